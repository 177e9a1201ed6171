/*
 * Reads the option dictionary's JSON from UserInfoPrefs and parses it into a ParamsInit, reparsing
 * only when the stored string differs from the last one parsed. It then hands out that object's
 * id-to-label maps. Two helpers derive from a map: values gives its labels as a list for pickers,
 * and keyByValue finds a label's id. Every getter except getParamsInit calls a method on the
 * parsed object, so call them only once a dictionary is stored; with none, getParamsInit returns
 * null.
 */
package com.norrivo.first.to.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.norrivo.first.to.bean.ParamsInit;
import com.norrivo.first.to.storage.UserInfoPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The option dictionary stored by CommonRequestUtil.initParamsDict. Each xxxMap maps an id (as
 * text) to its label, in the server's order; xxxMapValue lists the labels for a picker and
 * xxxMapKeyByValue gives back a label's id.
 */
public class ParamsUtils {

    /**
     * This is a cache of the last JSON string parsed and its result. Comparing with equals means
     * any change to the stored string triggers one new parse on the next call.
     */
    private static String parsedJson;
    private static ParamsInit parsed;

    /** The stored dictionary, or null when none is stored. Parsed again only when it changes. */
    public static synchronized ParamsInit getParamsInit() {
        String json = UserInfoPrefs.getParamsInit();
        if (json == null) {
            return null;
        }
        if (!json.equals(parsedJson)) {
            // OrderedField asks fastjson to keep keys in the order they appear in the JSON, which
            // the label lists below depend on.
            parsed = JSON.parseObject(json, ParamsInit.class, Feature.OrderedField);
            // The string is recorded only after the parse returns, so a parse that throws leaves
            // the old cache in place and the next call tries again.
            parsedJson = json;
        }
        return parsed;
    }

    private static List<String> values(Map<String, String> map) {
        // Returns a new list on each call, in the map's iteration order. For example, {"1":"High
        // school","2":"College"} gives [High school, College].
        return new ArrayList<>(map.values());
    }

    /**
     * A linear scan that returns the first key whose label equals value. If two ids share a label,
     * the earlier one wins. Labels must be non-null because equals is called on each one.
     */
    private static String keyByValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        // Returns null when no label matches, for example when the text comes from an older
        // dictionary.
        return null;
    }

    public static Map<String, String> getIncomeMap() {
        // The income options are the dictionary's work-money map.
        return getParamsInit().getWorkMoneyMap();
    }

    public static List<String> getIncomeMapValue() {
        return values(getIncomeMap());
    }

    public static String getIncomeMapKeyByValue(String value) {
        return keyByValue(getIncomeMap(), value);
    }

    public static Map<String, String> getEducationMap() {
        return getParamsInit().getEducationMap();
    }

    public static List<String> getEducationMapValue() {
        return values(getEducationMap());
    }

    public static String getEducationMapKeyByValue(String value) {
        return keyByValue(getEducationMap(), value);
    }

    public static Map<String, String> getEthnicityMap() {
        return getParamsInit().getEthnicityMap();
    }

    public static List<String> getEthnicityMapValue() {
        return values(getEthnicityMap());
    }

    public static String getEthnicityMapKeyByValue(String value) {
        return keyByValue(getEthnicityMap(), value);
    }

    /**
     * Political views have only the label-list getter here, with no map or reverse lookup.
     */
    public static List<String> getPoliticalViewMapValue() {
        return values(getParamsInit().getPoliticalViewsMap());
    }

    public static Map<String, String> getWorkMap() {
        return getParamsInit().getWorkMap();
    }

    public static Map<String, String> getMarriageMap() {
        return getParamsInit().getMarriageMap();
    }

    public static Map<String, String> getExerciseHabitsMap() {
        return getParamsInit().getExerciseHabitsMap();
    }

    public static Map<String, String> getHairColorMap() {
        return getParamsInit().getHairMap();
    }

    public static Map<String, String> getFaithMap() {
        return getParamsInit().getFaithMap();
    }

    public static Map<String, String> getEyeColor() {
        return getParamsInit().getEyesMap();
    }

    public static Map<String, String> getDrinkMap() {
        return getParamsInit().getDrinkMap();
    }

    public static Map<String, String> getConstellationMap() {
        return getParamsInit().getConstellationMap();
    }

    public static Map<String, String> getWantBabyMap() {
        // The wanted-baby options come from the getNeedBabeMap field.
        return getParamsInit().getNeedBabeMap();
    }

    public static Map<String, String> getSmokeMap() {
        return getParamsInit().getSmokeMap();
    }

    public static Map<String, String> getHaveKidsMap() {
        return getParamsInit().getHaveKidsMap();
    }

    public static Map<String, String> getBodyType() {
        return getParamsInit().getBodyTypeMap();
    }

    public static Map<String, String> getInterestMap() {
        return getParamsInit().getInterestMap();
    }

    public static Map<String, String> getPetsMap() {
        return getParamsInit().getPetsMap();
    }

    public static Map<String, String> getSportMap() {
        return getParamsInit().getSportMap();
    }
}
