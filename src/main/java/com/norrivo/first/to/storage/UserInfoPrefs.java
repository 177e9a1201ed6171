/*
 * Stores the signed-in user's profile, account, membership flags and a copy of their match
 * preferences as strings in the "user_info" preferences group, with a getter per key. saveUser is
 * the bulk entry point: it hands the match preferences to SearchPrefs, then walks the User, its
 * MatcherInfo and its UserBase and routes each value through a setter. Most setters go through
 * putUserInfo, which drops null or empty values, so saving a partial User merges into what is
 * already stored rather than clearing fields. A few setters write directly and can store empty
 * values, and clearUserInfo targets the whole group.
 */
package com.norrivo.first.to.storage;

import android.text.TextUtils;

import com.norrivo.first.to.bean.Area;
import com.norrivo.first.to.bean.Image;
import com.norrivo.first.to.bean.MatcherInfo;
import com.norrivo.first.to.bean.User;
import com.norrivo.first.to.bean.UserBase;
import com.norrivo.first.to.utils.TimeUtils;
import com.norrivo.first.to.utils.Utils;
import com.library.util.ActivityUtils;
import com.library.util.PrefsUtils;

import java.util.List;

/**
 * 保存用户信息的类
 *
 */
public class UserInfoPrefs {


    /**
     * Group name shared by every key in this class. clearUserInfo passes it to PrefsUtils.clear2,
     * and SearchPrefs reads its fallback province name from this group.
     */
    private static final String TAG = "user_info";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_ISLOGIN = "isLogin";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_UID = "uid";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_AGE = "age";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_CONSTELLATION = "constellation";
    private static final String KEY_AVATAR = "avatarUrl";
    private static final String KEY_MONOLOGUE = "monologue";
    private static final String KEY_PHOTOCOUNT = "photoCount";
    private static final String KEY_INFOLEVEL = "infoLevel";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_PROVINCENAME = "provinceName";
    private static final String KEY_INCOME = "income";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_WORK = "work";
    private static final String KEY_EDUCARION = "education";
    private static final String KEY_MARRIAGE = "marriage";
    private static final String KEY_HAVEKIDS = "have_kids";
    private static final String KEY_WANTBABY = "wantBaby";
    private static final String KEY_SMOKE = "smoke";
    private static final String KEY_DRINK = "drink";
    private static final String KEY_FAITH = "faith";
    private static final String KEY_PETS = "pets";
    private static final String KEY_EXERCISEHABITS = "exercise_habits";
    private static final String KEY_HAIRCOLOR = "hairColor";
    private static final String KEY_HOWMANYKIDS = "howManyKids";
    private static final String KEY_EYECOLOR = "eyeColor";
    private static final String KEY_SPORT = "sport";
    private static final String KEY_PERSONAL = "personal";
    private static final String KEY_INTEREST = "interest";
    private static final String KEY_BOOKSCARTOON = "book_cartoon";
    private static final String KEY_TRAVEL = "travel";
    private static final String KEY_BEANCOUNT = "beanCount";
    private static final String KEY_LIKECOUNT = "likeCount";
    private static final String KEY_ETHNICITY = "ethnicity";
    private static final String KEY_INCOME_EH = "incomeEnglish";
    private static final String KEY_SPOKEN_LANGUAGE = "spoken_language";
    private static final String KEY_VIP = "isVip";
    private static final String KEY_MONTHLY = "isMonthly";
    private static final String KEY_BEAN_USER = "isBeanUser";
    private static final String KEY_PARAMS = "paramsInit";
    private static final String KEY_PAY_FAIL = "payFail";
    private static final String KEY_QUESTION_USER = "question_user";
    private static final String KEY_LOCAL_INFO_LEVEL = "localInfoLevel";
    private static final String KEY_BODY_TYPE = "bodytype";
    private static final String KEY_POLITICAL_VIEWS = "politicalViews";
    private static final String KEY_CHILD_STATUS = "childStatus";
    private static final String KEY_PLACE = "place";

    /**
     * These keys hold a second copy of the match bounds, which saveUser writes as strings from the
     * user's MatcherInfo. SearchPrefs keeps its own int copy under different keys in another
     * group.
     */
    private static final String KEY_MIN_AGE = "minAge";
    private static final String KEY_MAX_AGE = "maxAge";
    private static final String KEY_MIN_HEIGHT = "minHeight";
    private static final String KEY_MAX_HEIGHT = "maxHeight";
    private static final String KEY_MIN_EH = "minEducationEnglish";
    private static final String KEY_AVATAR_STATUS = "avatarStatus";
    private static final String KEY_MATCHINFO = "matchInfo";

    /**
     * Key for the avatar thumbnail URL, which saveUser fills alongside the full avatar URL.
     */
    private static final String AVATAR_URL_C = "avatarUrlC";





    /**
     * Gatekeeper for most setters: a null or empty value is ignored, so the stored value stays as
     * it was instead of being cleared. For example, setNickname("") after "abc" was stored leaves
     * "abc" in place.
     */
    private static void putUserInfo(String key, String value) {
        if (!TextUtils.isEmpty(value) && !"".equals(value)) {
            PrefsUtils.putString2(Utils.getContext(), TAG, key, value);
        }
    }

    /**
     * 通过USER 保存相关信息
     *
     * @param user user实体类
     */
    public static void saveUser(User user) {
        // A null user writes nothing. The search filters are saved first through SearchPrefs,
        // which applies its own zero defaults, and the same MatcherInfo is copied again into this
        // group further down.
        if (user != null) {
            SearchPrefs.saveMatcherInfo(user.getMatcherInfo());
            // Counts are stored as ints directly, not through putUserInfo, so a zero count does
            // replace the previous value.
            setBeanCount(user.getBeanCurrencyCount());
            setLikeCount(user.getLikeValueCurrentCount());
            //保存 账户信息
            setUsername(user.getAccount());
            // The password goes through putUserInfo like the account, so an empty password on the
            // User keeps the stored one.
            setPassword(user.getPassword());
            List<Image> listImages = user.getListImage();
            //保存图片张数
            setPhotoCount(ActivityUtils.isListEmpty(listImages) ? "0" : String.valueOf(listImages.size()));
            //保存完整度
            setInfoLevel(String.valueOf(user.getInfoLevel()));
            setLevel(String.valueOf(user.getLevel()));
            setBirthday(user.getBirthday());
            setEthnicity(user.getEthnicity());

            // Numbers are turned into strings here. setWeight also ignores "0", so a zero weight
            // keeps the previously stored weight.
            setWeight(String.valueOf(user.getWeight()));
            setHaveKids(String.valueOf(user.getHaveKids()));
            setSmoke(String.valueOf(user.getSmoke()));
            setDrink(String.valueOf(user.getDrink()));
            setFaith(String.valueOf(user.getFaith()));
            setSmoke(String.valueOf(user.getSmoke()));
            setWantBaby(String.valueOf(user.getWantsKids()));
            // These profile fields are already strings on the User and are stored as given when
            // non-empty.
            setChildStatus(user.getChildStatus());
            setSport(user.getSports());
            setBookCartoon(user.getBooks());
            setTravel(user.getTravel());
            setPets(user.getPets());
            setExerciseHabits(String.valueOf(user.getExerciseHabits()));
            setInterest(user.getListHobby());
            setPersonal(user.getCharacteristics());
            setHairColor(user.getHairColor());
            setHowManyKids(user.getHowManyKids());
            setEyeColor(user.getEyeColor());
            setBodyType(user.getBodyType());
            setPoliticalViews(user.getPoliticalViews());


            // Copies the match bounds into this group as strings. Unlike SearchPrefs, zero bounds
            // are not replaced here, so a minAge of 0 is stored as "0".
            MatcherInfo matcherInfo = user.getMatcherInfo();

            if(matcherInfo != null){
                Area area = matcherInfo.getArea();

                // Without an area, the stored place is left untouched.
                if(area != null){
                    setPlace(area.getProvinceName());
                }

                setMinAge(String.valueOf(matcherInfo.getMinAge()));
                setMaxAge(String.valueOf(matcherInfo.getMaxAge()));
                // Height bounds come from getMinHeight and getMaxHeight, a different pair of
                // getters from the centimetre ones that SearchPrefs stores.
                setMinHeight(matcherInfo.getMinHeight());
                setMaxHeight(matcherInfo.getMaxHeight());
                setMinEducation(String.valueOf(matcherInfo.getMinimumEducation()));
                // Writes the MatcherInfo's getIncome under incomeEnglish, while SearchPrefs stores
                // getIncomeEnglish under its own income key.
                setIncomeEnglish(String.valueOf(matcherInfo.getIncome()));
            }

            // Identity and profile fields come from the UserBase. When it is null, none of them
            // are written, including uid, gender and the membership flags.
            UserBase userBaseEnglish = user.getUserBaseEnglish();
            if (userBaseEnglish != null) {
                Image image = userBaseEnglish.getImage();
                // Each avatar field is written only if it is non-empty, so a missing thumbnail
                // keeps an older thumbnail URL next to a new full URL.
                if(image != null){
                    putUserInfo(KEY_AVATAR,image.getImageUrl());
                    putUserInfo(AVATAR_URL_C,image.getThumbnailUrl());
                    putUserInfo(KEY_AVATAR_STATUS,image.getStatus());
                }

                // The uid comes only from the UserBase, so a UserBase without one leaves any
                // previously stored uid.
                setUid(userBaseEnglish.getId());
                setGender(String.valueOf(userBaseEnglish.getSex()));
                setAge(String.valueOf(userBaseEnglish.getAge()));
                // Membership flags are saved in their string form, and isVip, isMonthly and
                // isBeanUser treat only "1" as true.
                setVip(String.valueOf(userBaseEnglish.getIsVip()));
                setMonthly(String.valueOf(userBaseEnglish.getIsMonthly()));
                setBeanUser(String.valueOf(userBaseEnglish.getIsBeanUser()));
                setMonologue(userBaseEnglish.getMonologue());
                setNickname(userBaseEnglish.getNickName());
                setConstellation(String.valueOf(userBaseEnglish.getSign()));
                //设置国家信息
                setCountry(userBaseEnglish.getCountry());
                //设置语言信息
                setLanguage(userBaseEnglish.getLanguage());
                // The province name saved here is what SearchPrefs falls back to for its search
                // location.
                Area area = userBaseEnglish.getArea();
                if(area != null){
                    setProvinceName(area.getProvinceName());
                }
                setSpokenLanguage(userBaseEnglish.getSpokenLanguage());
                //设置身高信息
                setHeight(userBaseEnglish.getHeightCm());
                //设置学历信息
                setEducation(String.valueOf(userBaseEnglish.getEducation()));
                //设置职业信息
                setWork(String.valueOf(userBaseEnglish.getOccupation()));
                //设置收入信息
                setIncome(String.valueOf(userBaseEnglish.getIncome()));
            }


        }
    }


    /**
     * True only when the stored value is exactly "1". A missing key reads as "0", and any other
     * value, such as "true", reads as false.
     */
    public static boolean isVip() {
        return "1".equals(PrefsUtils.getString2(Utils.getContext(), TAG, KEY_VIP, "0"));
    }

    public static void setVip(String isVip) {
        putUserInfo(KEY_VIP, isVip);
    }

    public static boolean isMonthly() {
        return "1".equals(PrefsUtils.getString2(Utils.getContext(), TAG, KEY_MONTHLY, "0"));
    }

    public static void setMonthly(String isMonthly) {
        putUserInfo(KEY_MONTHLY, isMonthly);
    }

    public static boolean isBeanUser() {
        return "1".equals(PrefsUtils.getString2(Utils.getContext(), TAG, KEY_BEAN_USER, "0"));
    }

    public static void setBeanUser(String isBeanUser) {
        putUserInfo(KEY_BEAN_USER, isBeanUser);
    }


    /**
     * Writes through PrefsUtils.putInt2 whatever the value, so zero or negative counts are stored
     * as given.
     */
    public static void setBeanCount(int count) {
        PrefsUtils.putInt2(Utils.getContext(), TAG, KEY_BEANCOUNT, count);
    }

    public static void setLikeCount(int count) {
        PrefsUtils.putInt2(Utils.getContext(), TAG, KEY_LIKECOUNT, count);
    }

    /**
     * 获取用户名（当前登录账户）
     *
     * @return String
     */
    public static String getUsername() {
        // Null when no account has been saved, since putUserInfo never stores an empty account.
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_USERNAME, null);
    }

    /**
     * 获取用户登录状态
     */

    public static boolean isLogin(){
        // Defaults to false when never set. This method and setLogin use TimeUtils.mContext
        // instead of Utils.getContext() for the same group.
        return PrefsUtils.getBoolean2(TimeUtils.mContext,TAG,KEY_ISLOGIN,false);
    }

    public static void setLogin(){
        // Writes true unconditionally; no method in this class writes false to this key.
        PrefsUtils.putBoolean2(TimeUtils.mContext,TAG,KEY_ISLOGIN,true);
    }

    /**
     * 保存用户名
     *
     * @param username
     */
    public static void setUsername(String username) {
        putUserInfo(KEY_USERNAME, username);
    }

    /**
     * 获取密码
     *
     * @return String
     */
    public static String getPassword() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_PASSWORD, null);
    }

    /**
     * 保存密码
     *
     * @param password
     */
    public static void setPassword(String password) {
        putUserInfo(KEY_PASSWORD, password);
    }

    /**
     * 获取用户UID
     *
     * @return String
     */
    public static String getUid() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_UID, null);
    }

    /**
     * 保存UID
     *
     * @param uid
     */
    public static void setUid(String uid) {
        putUserInfo(KEY_UID, uid);
    }

    /**
     * 获取用户性别
     *
     * @return 返回性别索引，默认为0
     */
    public static String getGender() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_GENDER, "0");
    }

    /**
     * 保存用户性别
     *
     * @param gender 性别
     */
    public static void setGender(String gender) {
        putUserInfo(KEY_GENDER, gender);
    }

    /**
     * 获取用户年龄
     *
     * @return 年龄
     */
    public static String getAge() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_AGE, null);
    }

    /**
     * 保存年龄
     *
     * @param age 年龄
     */
    public static void setAge(String age) {
        putUserInfo(KEY_AGE, age);
    }

    /**
     * 获取用户内心独白
     *
     * @return String
     */
    public static String getMonologue() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_MONOLOGUE, null);
    }

    /**
     * 保存内心独白
     *
     * @param monologue 内心独白
     */
    public static void setMonologue(String monologue) {
        putUserInfo(KEY_MONOLOGUE, monologue);
    }

    /**
     * 获取用户昵称
     *
     * @return String
     */
    public static String getNickname() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_NICKNAME, null);
    }

    /**
     * 保存用户昵称
     *
     * @param nickname
     */
    public static void setNickname(String nickname) {
        putUserInfo(KEY_NICKNAME, nickname);
    }

    public static String getBirthday() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_BIRTHDAY, null);
    }

    public static void setBirthday(String birthday) {
        putUserInfo(KEY_BIRTHDAY, birthday);
    }


    public static String getConstellation() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_CONSTELLATION, null);
    }

    public static void setConstellation(String constellation) {
        putUserInfo(KEY_CONSTELLATION, constellation);
    }
    /**
     * 获取用户头像链接
     *
     * @return String
     */
    public static String getAvatarUrl() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_AVATAR, null);
    }

    /**
     * 保存用户头像链接
     *
     * @param avatarUrl 头像链接
     */
    public static void setAvatarUrl(String avatarUrl) {
        // Bypasses putUserInfo, so null or empty URLs are handed to storage as given, unlike the
        // avatar fields that saveUser writes.
        PrefsUtils.putString2(TimeUtils.mContext, TAG, KEY_AVATAR, avatarUrl);
    }

    public static void setPhotoCount(String photoCount) {
        putUserInfo(KEY_PHOTOCOUNT, photoCount);
    }

    public static String getInfoLevel() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_INFOLEVEL, null);
    }

    public static void setInfoLevel(String level) {
        putUserInfo(KEY_INFOLEVEL, level);
    }

    public static String getLocalInfoLevel() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_LOCAL_INFO_LEVEL, null);
    }

    public static void setLocalInfoLevel(String level) {
        // Also writes directly, so any value, empty included, replaces the local level. saveUser
        // never touches this key, which keeps it apart from infoLevel.
        PrefsUtils.putString2(TimeUtils.mContext, TAG, KEY_LOCAL_INFO_LEVEL, level);
    }

    public static void setLevel(String level) {
        putUserInfo(KEY_LEVEL, level);
    }

    public static void setCountry(String country) {
        putUserInfo(KEY_COUNTRY, country);
    }

    public static void setLanguage(String language) {
        putUserInfo(KEY_LANGUAGE, language);
    }

    public static String getProvinceName() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_PROVINCENAME, null);
    }

    public static void setProvinceName(String provinceName) {
        putUserInfo(KEY_PROVINCENAME, provinceName);
    }
    public static String getEthnicity() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_ETHNICITY, null);
    }

    public static void setEthnicity(String ethnicity) {
        putUserInfo(KEY_ETHNICITY, ethnicity);
    }

    public static String getSpokenLanguage() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_SPOKEN_LANGUAGE, null);
    }

    public static void setSpokenLanguage(String spokenLanguage) {
        putUserInfo(KEY_SPOKEN_LANGUAGE, spokenLanguage);
    }

    public static String getIncome() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_INCOME, null);
    }

    public static void setIncome(String income) {
        // Filled by saveUser from the UserBase income and kept separate from the incomeEnglish
        // key.
        putUserInfo(KEY_INCOME, income);
    }

    public static String getHeight() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_HEIGHT, null);
    }

    public static void setHeight(String height) {
        putUserInfo(KEY_HEIGHT, height);
    }

    public static String getWeight() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_WEIGHT, null);
    }

    public static void setWeight(String weight) {
        // A weight of "0" is treated like an empty value and skipped, so "0" leaves a stored "70"
        // in place.
        if (!"0".equals(weight))
            putUserInfo(KEY_WEIGHT, weight);
    }

    public static String getWork() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_WORK, null);
    }

    public static void setWork(String work) {
        putUserInfo(KEY_WORK, work);
    }

    public static String getEducation() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_EDUCARION, null);
    }

    public static void setEducation(String education) {
        putUserInfo(KEY_EDUCARION, education);
    }

    public static String getMarriage() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_MARRIAGE, null);
    }

    public static void setMarriage(String marriage) {
        putUserInfo(KEY_MARRIAGE, marriage);
    }

    public static String getHaveKids() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_HAVEKIDS, null);
    }

    public static void setHaveKids(String kids) {
        putUserInfo(KEY_HAVEKIDS, kids);
    }

    public static String getWantBaby() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_WANTBABY, null);
    }

    public static void setWantBaby(String wantBaby) {
        putUserInfo(KEY_WANTBABY, wantBaby);
    }

    public static String getSmoke() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_SMOKE, null);
    }

    public static void setSmoke(String smoke) {
        putUserInfo(KEY_SMOKE, smoke);
    }

    public static String getDrink() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_DRINK, null);
    }

    public static void setDrink(String drink) {
        putUserInfo(KEY_DRINK, drink);
    }

    public static String getFaith() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_FAITH, null);
    }

    public static void setFaith(String faith) {
        putUserInfo(KEY_FAITH, faith);
    }

    public static String getPets() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_PETS, null);
    }

    public static void setPets(String pets) {
        putUserInfo(KEY_PETS, pets);
    }

    public static String getExerciseHabits() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_EXERCISEHABITS, null);
    }

    public static void setExerciseHabits(String exerciseHabits) {
        putUserInfo(KEY_EXERCISEHABITS, exerciseHabits);
    }

    public static void setHairColor(String hairColor) {
        putUserInfo(KEY_HAIRCOLOR, hairColor);
    }

    public static void setHowManyKids(String howManyKids) {
        putUserInfo(KEY_HOWMANYKIDS, howManyKids);
    }

    public static void setEyeColor(String eyeColor) {
        putUserInfo(KEY_EYECOLOR, eyeColor);
    }

    public static String getSport() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_SPORT, null);
    }

    public static void setSport(String sport) {
        putUserInfo(KEY_SPORT, sport);
    }

    public static void setPersonal(String personal) {
        putUserInfo(KEY_PERSONAL, personal);
    }

    public static String getInterest() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_INTEREST, null);
    }

    public static void setInterest(String interest) {
        putUserInfo(KEY_INTEREST, interest);
    }

    public static void setBookCartoon(String bookCartoon) {
        putUserInfo(KEY_BOOKSCARTOON, bookCartoon);
    }

    public static void setTravel(String travel) {
        putUserInfo(KEY_TRAVEL, travel);
    }
    /**
     * Null until setParamsInit has stored a non-empty value.
     */
    public static String getParamsInit() {
        return PrefsUtils.getString2(Utils.getContext(), TAG, KEY_PARAMS, null);
    }

    public static void setParamsInit(String paramsInit) {
        putUserInfo(KEY_PARAMS, paramsInit);
    }


    public static void clearUserInfo() {
        // Every key in this class lives in the group passed here, including the login flag, the
        // pay-fail marker and the match-preference copy.
        PrefsUtils.clear2(TimeUtils.mContext, TAG);
    }

    public static void setQuestionUser(String question_user) {
        // Writes directly, so null or empty values are not filtered out.
        PrefsUtils.putString2(TimeUtils.mContext, TAG, KEY_QUESTION_USER, question_user);
    }

    /**
     * After removal, getPayFail returns null again, its default for a missing key.
     */
    public static void removePayFail() {
        PrefsUtils.remove2(TimeUtils.mContext, TAG, KEY_PAY_FAIL);
    }

    public static String getPayFail() {
        return PrefsUtils.getString2(TimeUtils.mContext, TAG, KEY_PAY_FAIL, null);
    }

    public static void setPayFail(String question_user) {
        // Writes directly without the empty check; getPayFail reads the value back and
        // removePayFail drops it.
        PrefsUtils.putString2(TimeUtils.mContext, TAG, KEY_PAY_FAIL, question_user);
    }

    public static void setBodyType(String bodyType) {
        putUserInfo(KEY_BODY_TYPE,bodyType);
    }

    public static void setPoliticalViews(String politicalViews) {
        putUserInfo(KEY_POLITICAL_VIEWS,politicalViews);
    }
    /**
     * Reads with TimeUtils.mContext, while setChildStatus writes through putUserInfo with
     * Utils.getContext(); both use the same group and key.
     */
    public static String getChildStatus() {
        return PrefsUtils.getString2(TimeUtils.mContext, TAG, KEY_CHILD_STATUS, null);
    }
    public static void setChildStatus(String childStatus) {
        putUserInfo(KEY_CHILD_STATUS,childStatus);
    }
    public static void setPlace(String place) {
        putUserInfo(KEY_PLACE,place);
    }


    /**
     * Receives the string form written by saveUser, for example "0" for an unset minimum, because
     * no default is substituted on this path.
     */
    public static void setMinAge(String minAge) {
        putUserInfo(KEY_MIN_AGE,minAge);
    }
    public static void setMaxAge(String maxAge) {
        putUserInfo(KEY_MAX_AGE,maxAge);
    }

    public static void setMinHeight(String minHeight) {
        putUserInfo(KEY_MIN_HEIGHT,minHeight);
    }
    public static void setMaxHeight(String maxHeight) {
        putUserInfo(KEY_MAX_HEIGHT,maxHeight);
    }
    public static void setMinEducation(String minEducation) {
        putUserInfo(KEY_MIN_EH,minEducation);
    }

    /**
     * Stored by saveUser from the MatcherInfo income as a string, separate from the income key
     * that is filled from the UserBase.
     */
    public static String getIncomeEnglish() {
        return PrefsUtils.getString2(TimeUtils.mContext, TAG, KEY_INCOME_EH, null);
    }
    public static void setIncomeEnglish(String incomeEnglish) {
        putUserInfo(KEY_INCOME_EH,incomeEnglish);
    }

    public static String getMatchInfo() {
        return PrefsUtils.getString2(TimeUtils.mContext, TAG, KEY_MATCHINFO, null);
    }
    public static void setMatchInfo(String matchInfo) {
        // Direct write with no empty check. saveUser does not fill this key, so it holds only what
        // callers pass here.
        PrefsUtils.putString2(TimeUtils.mContext,TAG,KEY_MATCHINFO,matchInfo);
    }
}
