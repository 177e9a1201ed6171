package com.norrivo.first.to.bean;

/**
 * Answer of sending a chat photo.
 */
public class SendPhoto extends BaseModel {
}
