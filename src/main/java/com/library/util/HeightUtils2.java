/*
 * Turns centimetre heights into labels that pair a feet-and-inches value with the original cm
 * value. It uses a fixed table from 140 to 220 cm. formatHeight looks up one height string, and
 * getHeightList formats every table key in sorted order for picker options. The table is built as
 * a new HashMap on every call, so each lookup pays that cost again.
 */
package com.library.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描    述：工具类
 */

public class HeightUtils2 {

    /**
     * 格式化cm值  --  没有对应的英制值时返回空串
     * @param height    cm
     * @return
     */
    public static String formatHeight(String height) {
        // The table is built before the empty check, so it is created even for empty input.
        Map<String, String> heightMap = getHeightMap();
        if (!TextUtils.isEmpty(height)){
            // Keys must match exactly: "170" matches, but "170.0", " 170" or "139" return null and
            // end in the empty result.
            String s = heightMap.get(height);
            if (!TextUtils.isEmpty(s)){
                // Example: "170" maps to 5'7" and gives the label 5'7" (170cm).
                return s + " (" + height + "cm)";
            }
        }
        return "";
    }

    /**
     * Maps each whole cm string to a feet'inches" string, rounded to the nearest inch (2.54 cm), so
     * two or three cm values share one inch, for example 169, 170 and 171 all give 5'7". 140 gives
     * 4'7" and 220 gives 7'3". Each call returns a new mutable map, so a caller's changes do not
     * carry over to later calls.
     */
    public static Map<String, String> getHeightMap(){
        Map<String, String> heightMap = new HashMap<>();
        heightMap.put("140", "4'7\"");
        heightMap.put("141", "4'8\"");
        heightMap.put("142", "4'8\"");
        heightMap.put("143", "4'8\"");
        heightMap.put("144", "4'9\"");
        heightMap.put("145", "4'9\"");
        heightMap.put("146", "4'9\"");
        heightMap.put("147", "4'10\"");
        heightMap.put("148", "4'10\"");
        heightMap.put("149", "4'11\"");
        heightMap.put("150", "4'11\"");
        heightMap.put("151", "4'11\"");
        heightMap.put("152", "5'0\"");
        heightMap.put("153", "5'0\"");
        heightMap.put("154", "5'1\"");
        heightMap.put("155", "5'1\"");
        heightMap.put("156", "5'1\"");
        heightMap.put("157", "5'2\"");
        heightMap.put("158", "5'2\"");
        heightMap.put("159", "5'3\"");
        heightMap.put("160", "5'3\"");
        heightMap.put("161", "5'3\"");
        heightMap.put("162", "5'4\"");
        heightMap.put("163", "5'4\"");
        heightMap.put("164", "5'5\"");
        heightMap.put("165", "5'5\"");
        heightMap.put("166", "5'5\"");
        heightMap.put("167", "5'6\"");
        heightMap.put("168", "5'6\"");
        heightMap.put("169", "5'7\"");
        heightMap.put("170", "5'7\"");
        heightMap.put("171", "5'7\"");
        heightMap.put("172", "5'8\"");
        heightMap.put("173", "5'8\"");
        heightMap.put("174", "5'9\"");
        heightMap.put("175", "5'9\"");
        heightMap.put("176", "5'9\"");
        heightMap.put("177", "5'10\"");
        heightMap.put("178", "5'10\"");
        heightMap.put("179", "5'10\"");
        heightMap.put("180", "5'11\"");
        heightMap.put("181", "5'11\"");
        heightMap.put("182", "6'0\"");
        heightMap.put("183", "6'0\"");
        heightMap.put("184", "6'0\"");
        heightMap.put("185", "6'1\"");
        heightMap.put("186", "6'1\"");
        heightMap.put("187", "6'2\"");
        heightMap.put("188", "6'2\"");
        heightMap.put("189", "6'2\"");
        heightMap.put("190", "6'3\"");
        heightMap.put("191", "6'3\"");
        heightMap.put("192", "6'4\"");
        heightMap.put("193", "6'4\"");
        heightMap.put("194", "6'4\"");
        heightMap.put("195", "6'5\"");
        heightMap.put("196", "6'5\"");
        heightMap.put("197", "6'6\"");
        heightMap.put("198", "6'6\"");
        heightMap.put("199", "6'6\"");
        heightMap.put("200", "6'7\"");
        heightMap.put("201", "6'7\"");
        heightMap.put("202", "6'8\"");
        heightMap.put("203", "6'8\"");
        heightMap.put("204", "6'8\"");
        heightMap.put("205", "6'9\"");
        heightMap.put("206", "6'9\"");
        heightMap.put("207", "6'9\"");
        heightMap.put("208", "6'10\"");
        heightMap.put("209", "6'10\"");
        heightMap.put("210", "6'11\"");
        heightMap.put("211", "6'11\"");
        heightMap.put("212", "6'11\"");
        heightMap.put("213", "7'0\"");
        heightMap.put("214", "7'0\"");
        heightMap.put("215", "7'1\"");
        heightMap.put("216", "7'1\"");
        heightMap.put("217", "7'1\"");
        heightMap.put("218", "7'2\"");
        heightMap.put("219", "7'2\"");
        heightMap.put("220", "7'3\"");
        return heightMap;
    }

    public static List<String> getHeightList() {

        Map<String, String> heightMap = getHeightMap();
        // A HashMap returns its entries in no fixed order, which is why the keys are sorted below.
        Set<Map.Entry<String, String>> entries = heightMap.entrySet();
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> entry : entries) {
            keys.add(entry.getKey());
        }
        // This is a string sort. It matches numeric order only because every key has three digits,
        // "140" to "220"; a two- or four-digit key would land in the wrong place.
        Collections.sort(keys);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            // Every key comes from the table, so each formats to a label and the list has 81
            // entries, from 4'7" (140cm) to 7'3" (220cm).
            String s = formatHeight(keys.get(i));
            if (!TextUtils.isEmpty(s)){
                list.add(s);
            }
        }
        return list;
    }
}
