/*
 * Static helpers that write a User's profile into TextViews without keeping any state.
 * setConditions builds one sentence from the matcher's age range and height range, choosing
 * Chinese or English text from the default locale. The other methods split a "|"-separated code
 * string, look each code up in a ParamsUtils map and join the labels found into one line, dropping
 * codes that have no label. Each method writes its view only in the cases it handles and otherwise
 * leaves the previous text.
 */
package com.norrivo.first.to.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.norrivo.first.to.bean.MatcherInfo;
import com.norrivo.first.to.bean.User;
import com.norrivo.first.to.utils.HeightUtils;
import com.norrivo.first.to.utils.ParamsUtils;

import java.util.Locale;

public class ProfileFormatter {

    /**
     * userEnlish must carry a MatcherInfo, since its ages and heights are read without a null
     * check; heights are cm values converted by HeightUtils into display strings.
     */
    public static void setConditions(TextView tvUserinfoConditions, User userEnlish) {
        MatcherInfo matcherInfo = userEnlish.getMatcherInfo();
        int minAge = matcherInfo.getMinAge();
        int maxAge = matcherInfo.getMaxAge();
        String minStature = HeightUtils.getInchCmByCm(String.valueOf(matcherInfo.getMinHeightCm()));
        String maxStature = HeightUtils.getInchCmByCm(String.valueOf(matcherInfo.getMaxHeightCm()));
        // Only the language codes "zh" and "en" are handled; under any other default language the
        // TextView keeps whatever it showed before.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            // The age range appears only when both ages are positive, for example 25 and 30 giving
            // 25~30, and the height range is added to it only when both converted heights are
            // non-empty. If either age is zero or less, the height-only sentence is used.
            if (minAge > 0 && maxAge > 0) {
                if (!TextUtils.isEmpty(minStature)&&!TextUtils.isEmpty(maxStature)) {
                    tvUserinfoConditions.setText("年齡範圍在" + String.valueOf(minAge) + "~" + String.valueOf(maxAge) + "歲 身高範圍在" + minStature + "~" + maxStature + "的異性");
                } else {
                    tvUserinfoConditions.setText("年齡範圍在" + String.valueOf(minAge) + "~" + String.valueOf(maxAge) + "歲的異性");
                }
            } else {
                tvUserinfoConditions.setText("身高範圍在" + minStature + "~" + maxStature + "的異性");
            }
        } else if (Locale.getDefault().getLanguage().equals("en")) {
            if (minAge > 0 && maxAge > 0) {
                if (!TextUtils.isEmpty(minStature) && !TextUtils.isEmpty(maxStature)) {
                    tvUserinfoConditions.setText("I would like to find the opposite sex with" + String.valueOf(minAge) + "~" + String.valueOf(maxAge) + "years old and" + minStature + "~" + maxStature);
                } else {
                    tvUserinfoConditions.setText("I would like to find the opposite sex with" + String.valueOf(minAge) + "~" + String.valueOf(maxAge) + "years old");
                }
            } else {
                tvUserinfoConditions.setText("I would like to find the opposite sex with" + minStature + "~" + maxStature);
            }
        }


    }

    public static void setHobby(TextView tvUserinfoHobby, User userEnlish) {
        String listHobby = userEnlish.getListHobby();
        if (!TextUtils.isEmpty(listHobby)) {
            // split takes a regular expression, so the pipe is escaped; an unescaped "|" would
            // split between every character. For example "3|7" becomes the codes "3" and "7".
            String[] hobbyArray = userEnlish.getListHobby().split("\\|");
            int len = hobbyArray.length;

            StringBuilder hobbyBuilder = new StringBuilder();
            // A separator follows each found label except at the last index; hobbies use the
            // full-width comma, while pets, sports and political views use ", ".
            for (int i = 0; i < len; i++) {
                String hobby = ParamsUtils.getInterestMap().get(hobbyArray[i]);
                if (!TextUtils.isEmpty(hobby)) {
                    hobbyBuilder.append(hobby);
                    if (i < len - 1) {
                        hobbyBuilder.append("，");
                    }
                }
            }
            tvUserinfoHobby.setText(hobbyBuilder.toString());
        }
    }

    public static void setPets(TextView tvUserinfoPets, User userEnlish) {
        String pets = userEnlish.getPets();
        // Only a null pets value leaves the view untouched.
        if (pets != null) {
            String[] petsList = pets.split("\\|");
            int len = petsList.length;

            StringBuilder petsBuilder = new StringBuilder();
            for (int i = 0; i < len; i++) {
                String pet = ParamsUtils.getPetsMap().get(petsList[i]);
                if (!TextUtils.isEmpty(pet)) {
                    petsBuilder.append(pet);
                    if (i < len - 1) {
                        petsBuilder.append(", ");
                    }
                }
            }

            tvUserinfoPets.setText(petsBuilder.toString());
        }
    }

    public static void setSport(TextView tvUserinfoSport, User userEnlish) {
        if (!TextUtils.isEmpty(userEnlish.getSports())) {
            String sports = userEnlish.getSports();
            if (sports != null) {
                String[] sportsList = sports.split("\\|");
                int len = sportsList.length;

                StringBuilder sportBuilder = new StringBuilder();
                for (int i = 0; i < len; i++) {
                    String sport = ParamsUtils.getSportMap().get(sportsList[i]);
                    if (!TextUtils.isEmpty(sport)) {
                        sportBuilder.append(sport);
                        if (i < len - 1) {
                            sportBuilder.append(", ");
                        }
                    }
                }

                tvUserinfoSport.setText(sportBuilder.toString());
            }
        }
    }

    public static void setPoliticalViews(TextView tvUserinfoPoviews, User userEnlish) {
        // The value is turned into text with String.valueOf before splitting, and its labels come
        // from the political views map held by ParamsUtils.getParamsInit() rather than from a
        // static getter.
        String politicalViews = String.valueOf(userEnlish.getPoliticalViews());
        if (politicalViews != null) {
            String[] politicalViewsList = politicalViews.split("\\|");
            int len = politicalViewsList.length;

            StringBuilder politicalViewsBuilder = new StringBuilder();
            for (int i = 0; i < len; i++) {
                String poliViews = ParamsUtils.getParamsInit().getPoliticalViewsMap().get(politicalViewsList[i]);
                if (!TextUtils.isEmpty(poliViews)) {
                    politicalViewsBuilder.append(poliViews);
                    if (i < len - 1) {
                        politicalViewsBuilder.append(", ");
                    }
                }
            }

            tvUserinfoPoviews.setText(politicalViewsBuilder.toString());
        }
    }
}
