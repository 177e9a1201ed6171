package com.norrivo.first.to.file;

import java.util.Arrays;
import java.util.List;

/**
 * The places the search can be narrowed to, as Area.provinceName values. "all" (the value
 * SearchPrefs stores when none is chosen) means any place.
 */
public class ProvinceData {
    private static final String[] PROVINCES = {"all", "Alabama", "Alaska", "Arizona", "Arkansas", "California",
            "Colorado", "Connecticut", "Delaware", "Florida", "Georgia", "Hawaii", "Idaho", "Illinois", "Indiana",
            "Iowa", "Kansas", "Kentucky", "Louisiana", "Maine", "Maryland", "Massachusetts", "Michigan", "Minnesota",
            "Mississippi", "Missouri", "Montana", "Nebraska", "Nevada", "New Hampshire", "New Jersey", "New Mexico",
            "New York", "North Carolina", "North Dakota", "Ohio", "Oklahoma", "Oregon", "Pennsylvania", "Rhode Island",
            "South Carolina", "South Dakota", "Tennessee", "Texas", "Utah", "Vermont", "Virginia", "Washington",
            "West Virginia", "Wisconsin", "Wyoming"};

    public static List<String> getProvinceNames() {
        return Arrays.asList(PROVINCES);
    }
}
