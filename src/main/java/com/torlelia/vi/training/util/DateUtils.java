/*
 * Calendar helpers for day and week boundaries in the default time zone. firstDay is a Calendar
 * day-of-week constant such as Calendar.MONDAY, and all week alignment depends on it.
 */
package com.torlelia.vi.training.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
  public static org.joda.time.DateTime startOfWeek(int firstDay) {
    Calendar cal = startOfToday();
    cal.setFirstDayOfWeek(firstDay);
    cal.set(Calendar.DAY_OF_WEEK, firstDay);
    return new org.joda.time.DateTime(cal.getTimeInMillis());
  }

  public static Calendar calendarWithFirstDay(int firstDay) {
    Calendar cal = Calendar.getInstance();
    cal.setFirstDayOfWeek(firstDay);
    return cal;
  }

  public static Calendar todayWithFirstDay(int firstDay) {
    Calendar today = startOfToday();
    today.setFirstDayOfWeek(firstDay);
    return today;
  }

  public static Calendar startOfToday() {
    Calendar today = Calendar.getInstance();
    truncateToDay(today);
    return today;
  }

  public static int weeksBetween(Date start, Date end, int firstDay) {
    // Swapping the arguments negates the count, so weeksBetween(b, a) equals -weeksBetween(a, b).
    if (end.before(start)) {
      return -weeksBetween(end, start, firstDay);
    }
    Calendar cal = Calendar.getInstance();
    cal.setFirstDayOfWeek(firstDay);

    cal.setTimeInMillis(start.getTime());
    cal.set(Calendar.DAY_OF_WEEK, firstDay);
    // Both ends are moved to firstDay within their own week and truncated to midnight, so any two
    // dates in the same week give 0.
    truncateToDay(cal);

    Calendar endCal = Calendar.getInstance();
    endCal.setFirstDayOfWeek(firstDay);
    endCal.setTimeInMillis(end.getTime());
    endCal.set(Calendar.DAY_OF_WEEK, firstDay);
    truncateToDay(endCal);
    int weeks = 0;
    // Counts whole-week steps until start reaches end's week start; with Monday first, a Wednesday
    // and the following Tuesday give 1.
    while (cal.getTime().before(endCal.getTime())) {
      cal.add(Calendar.WEEK_OF_YEAR, 1);
      weeks++;
    }
    return weeks;
  }

  public static void truncateToDay(Calendar cal) {
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.clear(Calendar.MINUTE);
    cal.clear(Calendar.SECOND);
    cal.clear(Calendar.MILLISECOND);
  }

  public static TimeZone utcTimeZone() {
    return TimeZone.getTimeZone("UTC");
  }
}
