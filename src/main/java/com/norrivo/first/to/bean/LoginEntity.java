package com.norrivo.first.to.bean;

/**
 * Answer of the login: the logged-in user and its token.
 */
public class LoginEntity extends BaseModel {
    public User userEnglish;
    public String token;
}
