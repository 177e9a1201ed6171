/*
 * Three-wheel picker for year, month and day. The year and month wheels start at the index that
 * matches the static selectedYear or selectedMonth, or at a fixed fallback index. setupThirdWheel
 * keeps the day wheel in dayWheel and sizes it from selectedMonth. A listener on the month wheel
 * then refills dayWheel from daysInMonth each time a month is chosen, so the second and third
 * wheels are linked through that field.
 */
package com.library.dialog;

import com.library.list.OptionLists;
import com.library.widgets.WheelView;

import java.util.HashMap;
import java.util.Map;

public class DateSelectDialog extends ThreeWheelDialog {

    private ThreeWheelListener listener;
    /**
     * Maps the month key, "01" to "12", to its day count. The constructor fills it once per
     * instance, and only the month listener reads it, with February fixed at 28.
     */
    private Map<String, Integer> daysInMonth = new HashMap<>();
    private WheelView dayWheel;

    /**
     * Static, so every instance shares these values; when they are non-null they choose the
     * starting index of the matching wheel and the day count.
     */
    private static String selectedYear, selectedMonth, selectedDay;

    public DateSelectDialog() {
        daysInMonth.put("01", 31);
        daysInMonth.put("02", 28);
        daysInMonth.put("03", 31);
        daysInMonth.put("04", 30);
        daysInMonth.put("05", 31);
        daysInMonth.put("06", 30);
        daysInMonth.put("07", 31);
        daysInMonth.put("08", 31);
        daysInMonth.put("09", 30);
        daysInMonth.put("10", 31);
        daysInMonth.put("11", 30);
        daysInMonth.put("12", 31);
    }

    public static DateSelectDialog newInstance(String title, String textConfirm, String textCancel,
                                               boolean isOutsideCancel, ThreeWheelListener listener) {
        DateSelectDialog dialog = new DateSelectDialog();
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, textConfirm, textCancel,
                isOutsideCancel));

        return dialog;
    }

    @Override
    protected void setupFirstWheel(WheelView wheelView) {
        wheelView.setData(OptionLists.getYears());

        if (selectedYear != null) {
            // Scans the whole list without breaking, so the last matching entry wins; if nothing
            // matches, no default index is set.
            for (int i = 0; i < OptionLists.getYears().size(); i++) {
                if (OptionLists.getYears().get(i).equals(selectedYear)) {
                    wheelView.setDefaultIndex(i);
                }
            }
        } else {
            // Falls back to index 5, the sixth year in the list.
            wheelView.setDefaultIndex(5); // manually select value
        }
    }

    @Override
    protected void setupSecondWheel(WheelView wheelView) {
        wheelView.setData(OptionLists.getMonths());

        if (selectedMonth != null) {
            for (int i = 0; i < OptionLists.getMonths().size(); i++) {
                if (OptionLists.getMonths().get(i).equals(selectedMonth)) {
                    wheelView.setDefaultIndex(i);
                }
            }
        } else {
            wheelView.setDefaultIndex(0); // manually select value
        }

        // Set listener to update days based on selected month
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // The month text must be one of the twelve keys; any other text makes get return
                // null, and unboxing it to int throws NullPointerException. Choosing "04" gives
                // 30, so the day wheel is refilled with getDaysUpTo(30).
                int daysInSelectedMonth = daysInMonth.get(item);
                // Relies on dayWheel having already been set by setupThirdWheel.
                dayWheel.setData(OptionLists.getDaysUpTo(daysInSelectedMonth));
            }
        });
    }

    @Override
    protected void setupThirdWheel(WheelView wheelView) {
        dayWheel = wheelView;

        int daysCount;
        // With no selectedMonth the count is 31. For 04, 06, 09 and 11 it is 30, for 02 it depends
        // on the year test below, and for every other month it is 31.
        if (selectedMonth != null) {
            if (selectedMonth.equals("04") || selectedMonth.equals("06") || selectedMonth.equals("09") || selectedMonth.equals("11")) {
                daysCount = 30;
            } else if (selectedMonth.equals("02")) {
                if (selectedYear != null && (Integer.parseInt(selectedYear) / 4 == 0)) {
                    daysCount = 29;
                } else {
                    daysCount = 28;
                }
            } else {
                daysCount = 31;
            }
        } else {
            daysCount = 31;
        }

        wheelView.setData(OptionLists.getDaysUpTo(daysCount));

        if (selectedDay != null) {
            // Matches selectedDay only against the list for this count, so a stored "31" with a
            // 30-day month finds nothing and no default index is set.
            for (int i = 0; i < OptionLists.getDaysUpTo(daysCount).size(); i++) {
                if (OptionLists.getDaysUpTo(daysCount).get(i).equals(selectedDay)) {
                    wheelView.setDefaultIndex(i);
                }
            }
        } else {
            wheelView.setDefaultIndex(0); // manually select value
        }
    }

    @Override
    protected ThreeWheelListener getListener() {
        return listener;
    }
}
