/*
 * Pairs a full User, held as userEnglish, with a showWriteMsgIntercept string on top of BaseModel;
 * the accessors store and return values unchanged.
 */
package com.norrivo.first.to.bean;

public class UserDetail extends BaseModel {
    private User userEnglish;
    private String showWriteMsgIntercept;

    public User getUserEnglish() {
        return userEnglish;
    }

    public void setUserEnglish(User userEnglish) {
        this.userEnglish = userEnglish;
    }

    public String getShowWriteMsgIntercept() {
        return showWriteMsgIntercept;
    }

    public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
        this.showWriteMsgIntercept = showWriteMsgIntercept;
    }

    @Override
    public String toString() {
        // Does not call super.toString, so BaseModel state is not printed; the nested User prints
        // with password and cardNo masked.
        return "UserDetail{" +
                "userEnglish=" + userEnglish +
                ", showWriteMsgIntercept='" + showWriteMsgIntercept +
                '}';
    }
}
