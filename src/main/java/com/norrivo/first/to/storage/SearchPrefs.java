/*
 * Keeps the user's match-search filters in the "search_matchinfo" preferences group.
 * saveMatcherInfo copies a MatcherInfo into separate int and string keys and replaces zero age and
 * height bounds with fixed defaults. loadMatcherInfo builds a new MatcherInfo and uses the same
 * defaults for missing keys, so both sides agree on 18 to 65 years and 160 to 180 cm when nothing
 * was chosen. When no location was ever saved, the location falls back to the province name held
 * by UserInfoPrefs.
 */
package com.norrivo.first.to.storage;

import android.text.TextUtils;

import com.norrivo.first.to.bean.Area;
import com.norrivo.first.to.bean.MatcherInfo;
import com.norrivo.first.to.utils.Utils;
import com.library.util.PrefsUtils;

public class SearchPrefs {
    private static final String TAG = "search_matchinfo";
    public static final String KEY_LOCATION = "key_LOCATION";
    public static final String KEY_WANT_KIDS = "key_WANT_KIDS";
    public static final String KEY_MARRIAGE = "key_MARRIAGE";
    public static final String KEY_INCOME = "key_INCOME";
    public static final String KEY_CONSTELLATION = "key_CONSTELLATION";
    public static final String KEY_EDUCATION = "key_EDUCATION";
    public static final String KEY_OCCUPATION = "key_OCCUPATION";
    public static final String KEY_MAX_HEIGHT = "key_MAX_HEIGHT";
    public static final String KEY_MIN_HEIGHT = "key_MIN_HEIGHT";
    public static final String KEY_MAX_AGE = "key_MAX_AGE";
    public static final String KEY_MIN_AGE = "key_MIN_AGE";
    public static final String KEY_ETHNICITY = "key_ETHNICITY";


    public static void saveMatcherInfo(MatcherInfo matcherInfo){

        // A null argument writes nothing and leaves every previously saved filter in place.
        if(matcherInfo != null){
            Area area = matcherInfo.getArea();
            // With no area the location is stored as "all", the same marker loadMatcherInfo uses
            // when there is neither a saved location nor a province name.
            PrefsUtils.putString2(Utils.getContext(),TAG,
                    KEY_LOCATION,
                    area != null ? area.getProvinceName():"all");
            // Zero counts as unset: for example minAge 0 and maxAge 40 are stored as 18 and 40, so
            // a zero bound never reaches storage for these four keys.
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_MIN_AGE,
                    matcherInfo.getMinAge() == 0?18:matcherInfo.getMinAge());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_MAX_AGE,
                    matcherInfo.getMaxAge() == 0?65:matcherInfo.getMaxAge());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_MIN_HEIGHT,
                    matcherInfo.getMinHeightCm() == 0 ? 160 :matcherInfo.getMinHeightCm());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_MAX_HEIGHT,
                    matcherInfo.getMaxHeightCm() == 0 ? 180:matcherInfo.getMaxHeightCm());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_OCCUPATION,
                    matcherInfo.getOccupation());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_EDUCATION,
                    matcherInfo.getMinimumEducation());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_CONSTELLATION,
                    matcherInfo.getSign());
            PrefsUtils.putString2(Utils.getContext(),TAG,KEY_INCOME,
                    matcherInfo.getIncomeEnglish());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_MARRIAGE,
                    matcherInfo.getRelationShip());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_WANT_KIDS,
                    matcherInfo.getWantKids());
            PrefsUtils.putInt2(Utils.getContext(),TAG,KEY_ETHNICITY,
                    matcherInfo.getEthnicity());
        }


    }

    /**
     * Returns a new object on every call, with a non-null Area, even on first run when the group
     * is still empty.
     */
    public static MatcherInfo loadMatcherInfo(){
        MatcherInfo matcherInfo = new MatcherInfo();
        Area area = new Area();
        // Default chain for the location: a saved location wins, then a non-empty province name
        // from UserInfoPrefs, then "all".
        String place = "all";
        String provinceName = UserInfoPrefs.getProvinceName();
        if(!TextUtils.isEmpty(provinceName) && !"".equals(provinceName)){
            place = provinceName;
        }
        area.setProvinceName(PrefsUtils.getString2(Utils.getContext(),TAG,
                KEY_LOCATION,place));
        matcherInfo.setArea(area);
        matcherInfo.setMinAge(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_MIN_AGE,18));
        matcherInfo.setMaxAge(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_MAX_AGE,65));
        matcherInfo.setMinHeightCm(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_MIN_HEIGHT,160));
        matcherInfo.setMaxHeightCm(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_MAX_HEIGHT,180));
        // Choice-style filters that were never saved come back as -1, while income, which is
        // stored as a string, comes back as null.
        matcherInfo.setOccupation(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_OCCUPATION,-1));
        matcherInfo.setMinimumEducation(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_EDUCATION,-1));
        matcherInfo.setSign(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_CONSTELLATION,-1));
        matcherInfo.setIncomeEnglish(PrefsUtils.getString2(Utils.getContext(),TAG,KEY_INCOME,null));
        matcherInfo.setRelationShip(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_MARRIAGE,-1));
        matcherInfo.setWantKids(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_WANT_KIDS,-1));
        matcherInfo.setEthnicity(PrefsUtils.getInt2(Utils.getContext(),TAG,KEY_ETHNICITY,-1));
        return matcherInfo;
    }


}
