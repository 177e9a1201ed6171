package com.norrivo.first.to.bean;

/**
 * Answer of a greeting.
 */
public class SayHello extends BaseModel {
}
