package com.norrivo.first.to.bean;

/**
 * Answer of the login: the logged-in user.
 */
public class LoginEntity extends BaseModel {
    public User userEnglish;
}
