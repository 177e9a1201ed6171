/*
 * Holds one set of search conditions as plain fields with getters and setters and no checks
 * between them. Nothing keeps minAge at or below maxAge, or the centimetre heights in step with
 * their text forms. The int fields start at 0, so every id condition is open on a new object, and
 * area is null until set.
 */
package com.norrivo.first.to.bean;

/**
 * Search/match conditions. Ids below 1 mean any; heights both as cm numbers and as display text.
 */
public class MatcherInfo {
    private Area area;
    /**
     * Age bounds; both are 0 until set, and the class does not order them.
     */
    private int minAge;
    private int maxAge;
    /**
     * Heights in centimetres; minHeight and maxHeight hold the text forms and must be set
     * separately.
     */
    private int minHeightCm;
    private int maxHeightCm;
    private String minHeight;
    private String maxHeight;
    private int minimumEducation;
    private int occupation;
    /**
     * Income as an id, with incomeEnglish as separate text; setting one does not change the other.
     */
    private int income;
    private String incomeEnglish;
    private int sign;
    private int relationShip;
    private int wantKids;
    private int ethnicity;

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMinHeightCm() {
        return minHeightCm;
    }

    public void setMinHeightCm(int minHeightCm) {
        this.minHeightCm = minHeightCm;
    }

    public int getMaxHeightCm() {
        return maxHeightCm;
    }

    public void setMaxHeightCm(int maxHeightCm) {
        this.maxHeightCm = maxHeightCm;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    public String getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(String maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMinimumEducation() {
        return minimumEducation;
    }

    public void setMinimumEducation(int minimumEducation) {
        this.minimumEducation = minimumEducation;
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

    public String getIncomeEnglish() {
        return incomeEnglish;
    }

    public void setIncomeEnglish(String incomeEnglish) {
        this.incomeEnglish = incomeEnglish;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(int relationShip) {
        this.relationShip = relationShip;
    }

    public int getWantKids() {
        return wantKids;
    }

    public void setWantKids(int wantKids) {
        this.wantKids = wantKids;
    }

    public int getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(int ethnicity) {
        this.ethnicity = ethnicity;
    }
}
