/*
 * Holds one list of User objects, read and written through its getter and setter.
 */
package com.norrivo.first.to.bean;

import java.util.List;

/**
 * Page of the users I follow.
 */
public class CareUserListBean {
    private List<User> userEnglishList;

    public List<User> getUserEnglishList() {
        return userEnglishList;
    }

    public void setUserEnglishList(List<User> userEnglishList) {
        this.userEnglishList = userEnglishList;
    }
}
