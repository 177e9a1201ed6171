package com.library.list;

import com.library.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds string lists used as picker options: ages, day and month numbers padded to two digits,
 * and a range of years counting down.
 */
public class OptionLists {

    public static List<String> getAges(){
        List<String> list = new ArrayList<>();
        // Makes 45 entries, from "18" up to "62".
        for (int i = 0; i < 45; i++) {
            list.add(String.valueOf(18 + i));
        }
        return list;
    }

    /**
     * Returns "01" up to max padded to two digits, for example max 3 gives "01", "02", "03"; it is
     * empty when max is below 1.
     */
    public static List<String> getDaysUpTo(int max){
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= max; i++){
            list.add(DateUtils2.twoDigits(i));
        }
        return list;
    }

    public static List<String> getYears() {
        List<String> years = new ArrayList<>();
        // Newest first, from "1997" down to "1950", 48 entries.
        for (int i = 1997; i >= 1950; i--){
            years.add(String.valueOf(i));
        }
        return years;
    }

    public static List<String> getMonths(){
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++){
            months.add(DateUtils2.twoDigits(i));
        }
        return months;
    }
}
