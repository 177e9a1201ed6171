package com.norrivo.first.to.bean;

/**
 * Type of ParamsInit.dictIndex; the dictionary answer carries no such object and nothing reads it.
 */
public class DictIndex {
}
