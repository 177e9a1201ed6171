/*
 * Carries one member's full profile as a mutable bean: int flags, counters and lookup ids,
 * free-text strings, and nested UserBase, MatcherInfo and Image data. Each field has a getter and
 * a setter that return or store it directly, with no validation, conversion or copying, so a list
 * or nested object handed in stays shared with the caller. No constructor is declared, so ints
 * start at 0 and references at null until a setter runs. Nothing is synchronized, and toString is
 * the only method that reads more than one field.
 */
package com.norrivo.first.to.bean;

import java.util.List;

/**
 * Several fields repeat ones in UserBase (level, isVip, isMonthly, isBeanUser, isAuthentication,
 * sign, occupation, bodyType). This class never copies between them, so the value here and the one
 * inside userBaseEnglish can differ, and callers must choose which one to read or update.
 */
public class User {
    /**
     * Plain int, not an enum: setLevel accepts any value, and an instance that was never set
     * reports 0.
     */
    private int level; // 用户级别
    /**
     * Independent of isVerifyIdentity, which carries the same label; setting one leaves the other
     * unchanged.
     */
    private int isAuthentication; // 是否认证
    private int onlineState; // 在线状态
    // 是否已关注
    private int isFollow;
    /**
     * These relation flags are ints rather than booleans, so a field that was never set (0) cannot
     * be told apart from an explicit 0.
     */
    private int isBlackList; // 是否在黑名单中
    private int isSayHello; // 是否招呼过
    private int isMatched; // 是否已配对
    /**
     * Count kept as an int; setFollowNum stores it as given, so negative values are not rejected.
     */
    private int followNum; // 关注人数
    /**
     * Balance held as an int with no overflow or lower-bound check in this class; any change is
     * computed by the caller and written back through setBeanCurrencyCount.
     */
    private int beanCurrencyCount; // 咖啡豆
    private int likeValueCurrentCount; // 好感值
    /**
     * A String, unlike monologueState below, which is an int, so the two review states are
     * compared differently: equals for this one, == for the other.
     */
    private String nameState; // 用户名审核状态
    private int monologueState; // 用户独白状态
    private int isMatchmakerUser; // 是否是红娘用户
    private int isVerifyIdentity; // 是否认证
    private int isVerifyServiceman; // 是否军人认证
    private int isShowLoveInsurance; // 是否能查看私语保险
    /**
     * Nothing here computes this from the other fields; it holds whatever was last set and does
     * not change when profile fields are filled in.
     */
    private int infoLevel; // 信息完善度

    /**
     * Separate from isShowLoveInsurance above; neither setter touches the other field.
     */
    private int isBuyInsurance;
    private int isVerifyQQ; // QQ认证
    private int isVerifyMobile; // 手机绑定验证

    /**
     * Null until setUserBaseEnglish runs, so a chained call such as
     * getUserBaseEnglish().getNickName() needs a null check first.
     */
    private UserBase userBaseEnglish; // 用户基本信息
    /**
     * Held by reference and also null until set; toString prints it through its own toString, or
     * as null.
     */
    private MatcherInfo matcherInfo;// 红娘用户信息
    /**
     * The setter keeps the caller's list instance and the getter hands back that same instance, so
     * adding or removing images through either reference changes what this User holds; both null
     * and an empty list are possible.
     */
    private List<Image> listImage; // 相册图片信息

    private String account; // 账号
    /**
     * getPassword returns the stored value unmasked; only toString replaces it with ***.
     */
    private String password; // 密码
    /**
     * Kept as text: no date parsing or format check is done, so any string, including an empty
     * one, is stored.
     */
    private String loginTime; // 登陆时间
    /**
     * Like password, readable in full through getCardNo and masked only in toString.
     */
    private String cardNo; // 身份证

    /**
     * Printed unmasked by toString, unlike cardNo and password.
     */
    private String mobile; // 手机号

    private String name; // 名字

    /**
     * Stored as text and independent of the age held in userBaseEnglish; changing one does not
     * recompute the other.
     */
    private String birthday; // 生日
    private int sign; // 星座/生肖
    private int occupation; // 职业
    /**
     * One String although the name suggests a list; the class neither splits nor joins it, so the
     * separator format is set by whoever writes it.
     */
    private String listHobby; // 爱好id

    private int relationship; // 恋爱关系
    private String homePlaceState; // 家乡
    private int bloodId; // 血型id
    private int loverTypeId; // 恋爱观id
    private int sexBefMarried; // 婚前性行为id
    private int houseId; // 房子/拥有住房id
    private int liveWithParentId; // 有无和父母同住id
    private int charm; // 魅力值
    private int diffAreaLoveId; // 异地恋id
    /**
     * Stored without unit or range checks; 0 means either never set or explicitly zero.
     */
    private int weight; // 体重
    private int isBeanUser; // 是否是咖啡豆用户
    private int isMonthly; // 是否是包月用户
    private int isVip;// 是否是VIP用户

    /**
     * The String fields from here down accept both null and empty values; toString shows them as
     * 'null' and '' respectively, so the two cases can be told apart.
     */
    private String pets; // 个性宠物
    private String sports; // 个性运动
    private int exerciseHabits; // 运动习惯 id
    /**
     * Backed by this field, unlike UserBase.getSmoke, which returns a fixed constant;
     * user.getSmoke() and user.getUserBaseEnglish().getSmoke() therefore need not agree.
     */
    private int smoke; // 是否抽烟
    private int drink;// 是否喝酒
    private int wantsKids; // 想养育孩子吗
    private int haveKids; // 是否有孩子
    /**
     * A String while haveKids is an int, so a count here gets no numeric check and must be parsed
     * before any arithmetic.
     */
    private String howManyKids; // 孩子数量
    private String eyeColor; // 眼睛颜色
    private String hairColor; // 头发颜色
    private String ethnicity; // 种族
    private int faith; // 宗教

    private String politicalViews; // 政治见解
    private String books; // 喜欢读的书
    private String characteristics; // 喜欢的人的特征
    private String foods; // 特别喜欢吃的食物
    private String movies; // 最喜欢的电影
    private String music; // 最喜欢的音乐风格
    private String travel; // 最喜欢的旅行
    private String bodyType; // 体形
    /**
     * Independent of wantsKids above; the class keeps no rule linking the two.
     */
    private String childStatus; // 是否希望有孩子

    public String getChildStatus() {
        return childStatus;
    }

    public void setChildStatus(String childStatus) {
        this.childStatus = childStatus;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }

    public MatcherInfo getMatcherInfo() {
        return matcherInfo;
    }

    public void setMatcherInfo(MatcherInfo matcherInfo) {
        this.matcherInfo = matcherInfo;
    }

    public List<Image> getListImage() {
        return listImage;
    }

    public void setListImage(List<Image> listImage) {
        this.listImage = listImage;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value exactly as passed; no hashing or trimming happens here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getOccupation() {
        return occupation;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public String getListHobby() {
        return listHobby;
    }

    public void setListHobby(String listHobby) {
        this.listHobby = listHobby;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public String getHomePlaceState() {
        return homePlaceState;
    }

    public void setHomePlaceState(String homePlaceState) {
        this.homePlaceState = homePlaceState;
    }

    public int getBloodId() {
        return bloodId;
    }

    public void setBloodId(int bloodId) {
        this.bloodId = bloodId;
    }

    public int getLoverTypeId() {
        return loverTypeId;
    }

    public void setLoverTypeId(int loverTypeId) {
        this.loverTypeId = loverTypeId;
    }

    public int getSexBefMarried() {
        return sexBefMarried;
    }

    public void setSexBefMarried(int sexBefMarried) {
        this.sexBefMarried = sexBefMarried;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getLiveWithParentId() {
        return liveWithParentId;
    }

    public void setLiveWithParentId(int liveWithParentId) {
        this.liveWithParentId = liveWithParentId;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public int getDiffAreaLoveId() {
        return diffAreaLoveId;
    }

    public void setDiffAreaLoveId(int diffAreaLoveId) {
        this.diffAreaLoveId = diffAreaLoveId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getIsBeanUser() {
        return isBeanUser;
    }

    /**
     * Updates only this object's flag; userBaseEnglish keeps its own isBeanUser.
     */
    public void setIsBeanUser(int isBeanUser) {
        this.isBeanUser = isBeanUser;
    }

    public int getIsMonthly() {
        return isMonthly;
    }

    public void setIsMonthly(int isMonthly) {
        this.isMonthly = isMonthly;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsBlackList() {
        return isBlackList;
    }

    public void setIsBlackList(int isBlackList) {
        this.isBlackList = isBlackList;
    }

    public int getIsSayHello() {
        return isSayHello;
    }

    public void setIsSayHello(int isSayHello) {
        this.isSayHello = isSayHello;
    }

    public int getIsMatched() {
        return isMatched;
    }

    public void setIsMatched(int isMatched) {
        this.isMatched = isMatched;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getBeanCurrencyCount() {
        return beanCurrencyCount;
    }

    /**
     * Overwrites the balance outright. There is no add or subtract helper, so a caller reads the
     * balance, computes the new value and writes it back, with no locking between those steps.
     */
    public void setBeanCurrencyCount(int beanCurrencyCount) {
        this.beanCurrencyCount = beanCurrencyCount;
    }

    public int getLikeValueCurrentCount() {
        return likeValueCurrentCount;
    }

    public void setLikeValueCurrentCount(int likeValueCurrentCount) {
        this.likeValueCurrentCount = likeValueCurrentCount;
    }

    public String getNameState() {
        return nameState;
    }

    public void setNameState(String nameState) {
        this.nameState = nameState;
    }

    public int getMonologueState() {
        return monologueState;
    }

    public void setMonologueState(int monologueState) {
        this.monologueState = monologueState;
    }

    public int getIsMatchmakerUser() {
        return isMatchmakerUser;
    }

    public void setIsMatchmakerUser(int isMatchmakerUser) {
        this.isMatchmakerUser = isMatchmakerUser;
    }

    public int getIsVerifyIdentity() {
        return isVerifyIdentity;
    }

    public void setIsVerifyIdentity(int isVerifyIdentity) {
        this.isVerifyIdentity = isVerifyIdentity;
    }

    public int getIsVerifyServiceman() {
        return isVerifyServiceman;
    }

    public void setIsVerifyServiceman(int isVerifyServiceman) {
        this.isVerifyServiceman = isVerifyServiceman;
    }

    public int getIsShowLoveInsurance() {
        return isShowLoveInsurance;
    }

    public void setIsShowLoveInsurance(int isShowLoveInsurance) {
        this.isShowLoveInsurance = isShowLoveInsurance;
    }

    public int getInfoLevel() {
        return infoLevel;
    }

    public void setInfoLevel(int infoLevel) {
        this.infoLevel = infoLevel;
    }

    public int getIsBuyInsurance() {
        return isBuyInsurance;
    }

    public void setIsBuyInsurance(int isBuyInsurance) {
        this.isBuyInsurance = isBuyInsurance;
    }

    public int getIsVerifyQQ() {
        return isVerifyQQ;
    }

    public void setIsVerifyQQ(int isVerifyQQ) {
        this.isVerifyQQ = isVerifyQQ;
    }

    public int getIsVerifyMobile() {
        return isVerifyMobile;
    }

    public void setIsVerifyMobile(int isVerifyMobile) {
        this.isVerifyMobile = isVerifyMobile;
    }

    public String getPets() {
        return pets;
    }

    public void setPets(String pets) {
        this.pets = pets;
    }

    public String getSports() {
        return sports;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    public int getExerciseHabits() {
        return exerciseHabits;
    }

    public void setExerciseHabits(int exerciseHabits) {
        this.exerciseHabits = exerciseHabits;
    }

    public int getSmoke() {
        return smoke;
    }

    public void setSmoke(int smoke) {
        this.smoke = smoke;
    }

    public int getDrink() {
        return drink;
    }

    public void setDrink(int drink) {
        this.drink = drink;
    }

    public int getWantsKids() {
        return wantsKids;
    }

    public void setWantsKids(int wantsKids) {
        this.wantsKids = wantsKids;
    }

    public int getHaveKids() {
        return haveKids;
    }

    public void setHaveKids(int haveKids) {
        this.haveKids = haveKids;
    }

    public String getHowManyKids() {
        return howManyKids;
    }

    public void setHowManyKids(String howManyKids) {
        this.howManyKids = howManyKids;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public void setEyeColor(String eyeColor) {
        this.eyeColor = eyeColor;
    }

    public String getHairColor() {
        return hairColor;
    }

    public void setHairColor(String hairColor) {
        this.hairColor = hairColor;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public int getFaith() {
        return faith;
    }

    public void setFaith(int faith) {
        this.faith = faith;
    }

    public String getPoliticalViews() {
        return politicalViews;
    }

    public void setPoliticalViews(String politicalViews) {
        this.politicalViews = politicalViews;
    }

    public String getBooks() {
        return books;
    }

    public void setBooks(String books) {
        this.books = books;
    }

    public String getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(String characteristics) {
        this.characteristics = characteristics;
    }

    public String getFoods() {
        return foods;
    }

    public void setFoods(String foods) {
        this.foods = foods;
    }

    public String getMovies() {
        return movies;
    }

    public void setMovies(String movies) {
        this.movies = movies;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getTravel() {
        return travel;
    }

    public void setTravel(String travel) {
        this.travel = travel;
    }

    /**
     * Lists every field, though not in declaration order. Nested userBaseEnglish, matcherInfo and
     * listImage are printed through their own toString. Null references print as "null", and an
     * unset int prints as 0. String values are wrapped in single quotes so an empty string stays
     * visible as ''. A set password or cardNo prints as '***', never its value. Any field added
     * to the class must also be added here by hand, or it will be missing from the output.
     */
    @Override
    public String toString() {
        // The parentheses around each ternary matter: + binds tighter than ==, so without them the
        // whole text built so far would be compared with null and replaced. For example, a null
        // password prints password='null', while an empty password prints password='***', so
        // masking also hides whether the value is empty. Nested objects print without surrounding
        // quotes, so userBaseEnglish appears inline as UserBase{...}. Only password and cardNo are
        // masked; mobile and every other string appear as stored.
        return "User{" + "userBaseEnglish=" + userBaseEnglish + ", matcherInfo=" + matcherInfo + ", listImage=" + listImage + ", account='" + account
                + '\'' + ", password='" + (password == null ? null : "***") + '\'' + ", loginTime='" + loginTime + '\'' + ", cardNo='"
                + (cardNo == null ? null : "***") + '\'' + ", mobile='" + mobile + '\''
                + ", name='" + name + '\'' + ", birthday='" + birthday + '\'' + ", sign=" + sign + ", occupation=" + occupation + ", listHobby='" + listHobby
                + '\'' + ", relationship=" + relationship + ", homePlaceState='" + homePlaceState + '\'' + ", bloodId=" + bloodId + ", loverTypeId="
                + loverTypeId + ", sexBefMarried=" + sexBefMarried + ", houseId=" + houseId + ", liveWithParentId=" + liveWithParentId + ", charm=" + charm
                + ", diffAreaLoveId=" + diffAreaLoveId + ", weight=" + weight + ", isBeanUser=" + isBeanUser + ", isMonthly=" + isMonthly + ", isVip="
                + isVip + ", level=" + level + ", isAuthentication=" + isAuthentication + ", onlineState=" + onlineState + ", isFollow=" + isFollow
                + ", isBlackList=" + isBlackList + ", isSayHello=" + isSayHello + ", isMatched=" + isMatched + ", followNum=" + followNum
                + ", beanCurrencyCount=" + beanCurrencyCount + ", likeValueCurrentCount=" + likeValueCurrentCount + ", nameState='" + nameState + '\''
                + ", monologueState=" + monologueState + ", isMatchmakerUser=" + isMatchmakerUser + ", isVerifyIdentity=" + isVerifyIdentity
                + ", isVerifyServiceman=" + isVerifyServiceman + ", isShowLoveInsurance=" + isShowLoveInsurance + ", infoLevel=" + infoLevel
                + ", isBuyInsurance=" + isBuyInsurance + ", isVerifyQQ=" + isVerifyQQ + ", isVerifyMobile=" + isVerifyMobile + ", pets='" + pets + '\''
                + ", sports='" + sports + '\'' + ", exerciseHabits=" + exerciseHabits + ", smoke=" + smoke + ", drink=" + drink + ", wantsKids="
                + wantsKids + ", haveKids=" + haveKids + ", howManyKids='" + howManyKids + '\'' + ", eyeColor='" + eyeColor + '\'' + ", hairColor='"
                + hairColor + '\'' + ", ethnicity='" + ethnicity + '\'' + ", faith=" + faith + ", politicalViews='" + politicalViews + '\''
                + ", books='" + books + '\'' + ", characteristics='" + characteristics + '\'' + ", foods='" + foods + '\'' + ", movies='" + movies + '\''
                + ", music='" + music + '\'' + ", travel='" + travel + '\'' + ", bodyType='" + bodyType + '\'' + ", childStatus='" + childStatus + '\''
                + '}';
    }
}
