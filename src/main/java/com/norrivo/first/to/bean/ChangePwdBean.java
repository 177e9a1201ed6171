package com.norrivo.first.to.bean;

/**
 * Answer of the password change.
 */
public class ChangePwdBean extends BaseModel {
}
