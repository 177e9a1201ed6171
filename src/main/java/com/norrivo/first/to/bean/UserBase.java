/*
 * Holds the core profile that User nests as userBaseEnglish: identity, age, sex, height,
 * education, income, location text and membership flags, plus nested Image and Area beans. Each
 * field has a getter and a setter that store and return it unchanged with no checks, so ints
 * default to 0 and references to null until set. getSmoke stands apart because it reads no field
 * and returns the constant R.string.smoke. toString prints each field directly, with no masking.
 */
package com.norrivo.first.to.bean;

import com.jz.jiaoyou.R;

/**
 * Reached from User through getUserBaseEnglish, so its flags such as isVip and level are kept
 * apart from User's own fields of the same names.
 */
public class UserBase {

    private String id;
    /**
     * The only long field; no unit or conversion is applied here, and it stays 0 until setRegTime
     * runs.
     */
    private long regTime; // 注册时间
    private String nickName; // 昵称
    /**
     * Stored directly, not derived from any birthday, so it can disagree with User.birthday.
     */
    private int age; // 年龄
    private int sex; // 性别
    /**
     * Independent of heightCm below; setting one never updates the other, so both must be written
     * when they should match.
     */
    private String height; // 身高
    private String heightCm; // 身高(厘米)
    /**
     * Same name as User.bodyType, but the two fields are separate and are not kept in step.
     */
    private String bodyType;
    private int sign; // 星座
    private int education; // 学历
    private int occupation; // 职业ID
    private int income; // 收入
    private int maritalStatus; // 婚姻状况
    private String monologue; // 独白
    private int isBeanUser; // 是否是咖啡豆用户
    private int isMonthly; // 是否是包月用户
    private int isVip; // 是否是VIP用户
    private int level; // 会员等级
    private int isAuthentication; // 是否认证
    /**
     * Only a stored int; setting it does not block access or change any other field in this class.
     */
    private int isLock; // 是否被屏蔽
    private String country; // 国家
    private String stat; // 省、州
    private String district; // 市区
    private String language; // 语言
    private String spokenLanguage; // 会说的语言

    /**
     * Null until setImage runs; getImage returns the same instance that was set.
     */
    private Image image; // 头像信息
    private Area area; // 地区信息
    /**
     * Reads no field and has no setter: it returns the constant R.string.smoke for every instance,
     * whatever the profile holds. toString does not print it, and User's own getSmoke returns its
     * smoke field instead.
     */
    public int getSmoke(){
        return R.string.smoke;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeightCm() {
        return heightCm;
    }

    public void setHeightCm(String heightCm) {
        this.heightCm = heightCm;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getOccupation() {
        return occupation;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMonologue() {
        return monologue;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public int getIsBeanUser() {
        return isBeanUser;
    }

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

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSpokenLanguage() {
        return spokenLanguage;
    }

    public void setSpokenLanguage(String spokenLanguage) {
        this.spokenLanguage = spokenLanguage;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    @Override
    public String toString() {
        // Unlike User.toString, nothing is masked. Strings are quoted, so null shows as 'null' and
        // empty as '', while image and area print through their own toString without quotes.
        // getSmoke has no backing field and is not part of the output.
        return "UserBase{" + "id='" + id + '\'' + ", regTime=" + regTime + ", nickName='" + nickName + '\'' + ", age=" + age + ", sex=" + sex + ", height='"
                + height + '\'' + ", heightCm='" + heightCm + '\'' + ", bodyType='" + bodyType + '\'' + ", sign=" + sign + ", education=" + education
                + ", occupation=" + occupation + ", income=" + income + ", maritalStatus=" + maritalStatus + ", monologue='" + monologue + '\''
                + ", isBeanUser=" + isBeanUser + ", isMonthly=" + isMonthly + ", isVip=" + isVip + ", level=" + level + ", isAuthentication="
                + isAuthentication + ", isLock=" + isLock + ", country='" + country + '\'' + ", stat='" + stat + '\'' + ", district='" + district + '\''
                + ", language='" + language + '\'' + ", spokenLanguage='" + spokenLanguage + '\'' + ", image=" + image + ", area=" + area + '}';
    }
}
