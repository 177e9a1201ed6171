package com.norrivo.first.to.bean;

/**
 * Answer of a photo upload.
 */
public class UpImage extends BaseModel {
}
