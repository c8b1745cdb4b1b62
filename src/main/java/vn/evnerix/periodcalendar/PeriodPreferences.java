/*
 * Reads and writes the three welcome settings in one private preferences file. Cycle length
 * defaults to 28 and period length to 5; there is no default start date. From these and today's
 * date it derives the figures a widget shows. All of them go through dayOfCycle, so without a
 * stored start date every figure is null.
 */
package vn.evnerix.periodcalendar;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The welcome settings, kept in SharedPreferences, and the cycle figures computed from them. The
 * start date is stored as "year-month-day" with a zero-based month.
 */
public class PeriodPreferences {

    private static final String CYCLE_LENGTH = "cycle_length";
    private static final String PERIOD_LENGTH = "period_length";
    private static final String START_DATE = "start_date";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("period_preferences", Context.MODE_PRIVATE);
    }

    public static int getCycleLength(Context context) {
        return preferences(context).getInt(CYCLE_LENGTH, 28);
    }

    public static void setCycleLength(Context context, int cycleLength) {
        preferences(context).edit().putInt(CYCLE_LENGTH, cycleLength).apply();
    }

    public static int getPeriodLength(Context context) {
        return preferences(context).getInt(PERIOD_LENGTH, 5);
    }

    public static void setPeriodLength(Context context, int periodLength) {
        preferences(context).edit().putInt(PERIOD_LENGTH, periodLength).apply();
    }

    public static String getStartDate(Context context) {
        return preferences(context).getString(START_DATE, null);
    }

    public static void setStartDate(Context context, String startDate) {
        preferences(context).edit().putString(START_DATE, startDate).apply();
    }

    /**
     * Today's day of the cycle, from 1, counted in calendar days; 0 when no start date is stored.
     */
    private static int dayOfCycle(Context context) {
        String startDate = getStartDate(context);
        if (startDate == null) {
            return 0;
        }
        // The stored text must be three dash-separated integers, or parseInt or the array index
        // throws.
        String[] date = startDate.split("-");
        // Adding 1 turns the stored zero-based month into the 1-based month LocalDate expects;
        // "2025-11-3" becomes December 3.
        LocalDate start = LocalDate.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]) + 1,
                Integer.parseInt(date[2]));
        long days = ChronoUnit.DAYS.between(start, LocalDate.now());
        // floorMod keeps the result in 1..cycle even for a start date in the future. With days =
        // -1 and cycle 28, floorMod gives 27, so this is day 28.
        return (int) Math.floorMod(days, (long) getCycleLength(context)) + 1;
    }

    public static String[] getMainInfo(Context context) {
        int day = dayOfCycle(context);
        if (day == 0) {
            return null;
        }
        // The label is the period text only while today falls within the first period-length days;
        // otherwise it is empty.
        String label = day <= getPeriodLength(context) ? context.getString(R.string.main_info_period) : "";
        return new String[] { String.valueOf(day), label };
    }

    public static String getNextPeriodInfo(Context context) {
        int day = dayOfCycle(context);
        // Counts the days left until day 1 of the next cycle. Day 3 of 28 gives 28 - 3 + 1 = 26.
        return day == 0 ? null : String.valueOf(getCycleLength(context) - day + 1);
    }

    /**
     * Ovulation is cycle day cycle - 14; the fertile window runs from five days before it to one after.
     */
    public static String getNextFertileInfo(Context context) {
        int day = dayOfCycle(context);
        if (day == 0) {
            return null;
        }
        int cycle = getCycleLength(context);
        int ovulation = cycle - 14;
        int windowStart = ovulation - 5;
        if (day == ovulation) {
            return "OVULATION";
        }
        if (day >= windowStart && day <= ovulation + 1) {
            return "FERTILE_WINDOW";
        }
        // Before the window this counts the days up to its start; after it, the days left in this
        // cycle plus the days to next cycle's window. With cycle 28 the window starts on day 9, so
        // day 3 gives 6 and day 16 gives 28 - 16 + 9 = 21.
        return String.valueOf(day < windowStart ? windowStart - day : cycle - day + windowStart);
    }
}
