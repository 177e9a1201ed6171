/*
 * Stand-in for the image selector's (com.yuyh.library.imgsel) ImgSelConfig: carries no settings,
 * the stand-in ImgSelActivity always lets the user pick one image.
 */
package com.yuyh.library.imgsel;

public class ImgSelConfig {
}
