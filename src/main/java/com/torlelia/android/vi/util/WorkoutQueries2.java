/*
 * Runs Realm queries over workouts, most built on nonCyclingQuery, which narrows
 * WorkoutQueries.queryActiveWorkouts by excluding the CYCLE and CUSTOM_CYCLE activity types. Index
 * lookups sort by startTime and take a position, so index 0 in descending order is the latest
 * workout and index 1 the one before. groupWorkoutsByWeek walks week-long windows forward from the
 * oldest workout's week or backward from the current week, running one query per window.
 * findLongestWeek picks the window with the largest distance sum.
 */
package com.torlelia.android.vi.util;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class WorkoutQueries2 {
  /**
   * Throws when no non-cycling workout exists, because Optional.get fails on absent.
   */
  public static Workout latestWorkout(Realm realm) {
    return findLatestWorkout(realm).get();
  }

  public static Optional<Workout> findLatestWorkout(Realm realm) {
    return findWorkoutByIndex(realm, 0);
  }

  public static Optional<Workout> findPreviousWorkout(Realm realm) {
    return findWorkoutByIndex(realm, 1);
  }

  public static Optional<Workout> findWorkoutByIndex(Realm realm, int index) {
    return findWorkoutAt(realm, index, Sort.DESCENDING);
  }

  /**
   * Runs the full sorted query and returns absent when index is not below the result size.
   */
  public static Optional<Workout> findWorkoutAt(Realm realm, int index, Sort order) {
    RealmResults<Workout> results = sortedWorkouts(realm, order);
    if (results.size() > index) {
      return Optional.of(results.get(index));
    } else {
      return Optional.absent();
    }
  }

  /**
   * Matches startTime strictly after the given date, newest first.
   */
  public static RealmResults<Workout> workoutsSince(Realm realm, Date startTime) {
    return nonCyclingQuery(realm).greaterThan("startTime", startTime).sort("startTime", Sort.DESCENDING).findAll();
  }

  public static RealmResults<Workout> allWorkoutsDescending(Realm realm) {
    return sortedWorkouts(realm, Sort.DESCENDING);
  }

  public static RealmResults<Workout> sortedWorkouts(Realm realm, Sort order) {
    return nonCyclingQuery(realm).sort("startTime", order).findAll();
  }

  public static long countWorkouts(Realm realm) {
    return nonCyclingQuery(realm).count();
  }

  public static Number aggregateField(Realm realm, String field) {
    return nonCyclingQuery(realm).sum(field);
  }

  /**
   * A maxWeeks of -1 places no cap on the number of weeks.
   */
  public static List<RealmResults<Workout>> weeklyGroups(Realm realm, int startDay) {
    return groupWorkoutsByWeek(realm, startDay, Sort.ASCENDING, -1);
  }

  public static List<RealmResults<Workout>> groupWorkoutsByWeek(Realm realm, int startDay, Sort order, int maxWeeks) {
    long workoutCount = countWorkouts(realm);
    // Returning early here also keeps first() below from running on empty results.
    if (workoutCount == 0) {
      return Collections.emptyList();
    }
    // The count and first workout come from nonCyclingQuery, while each week's contents come from
    // queryActiveWorkouts.
    Workout firstWorkout = sortedWorkouts(realm, Sort.ASCENDING).first();
    Calendar startDate = null;
    Calendar endDate = null;
    Calendar endDateRange = null;
    if (order == Sort.ASCENDING) {
      // The ascending walk starts at the startDay weekday of the oldest workout's week. It stops
      // once a window starts after endDateRange, one day past DateUtils.todayWithFirstDay.
      startDate = DateUtils.calendarWithFirstDay(startDay);
      startDate.setTime(firstWorkout.getStartTime());
      startDate.set(Calendar.DAY_OF_WEEK, startDay);
      DateUtils.truncateToDay(startDate);
      endDateRange = DateUtils.todayWithFirstDay(startDay);
      endDateRange.add(Calendar.DAY_OF_YEAR, 1);
    } else {
      // The descending walk starts at the startDay weekday of the current week. It stops once a
      // window ends before the oldest workout's week start.
      startDate = DateUtils.calendarWithFirstDay(startDay);
      startDate.setTime(new Date());
      startDate.set(Calendar.DAY_OF_WEEK, startDay);
      DateUtils.truncateToDay(startDate);
      endDateRange = DateUtils.calendarWithFirstDay(startDay);
      endDateRange.setTime(firstWorkout.getStartTime());
      endDateRange.set(Calendar.DAY_OF_WEEK, startDay);
      DateUtils.truncateToDay(endDateRange);
    }
    // Each window ends one week minus 1 ms after its start, so consecutive windows never share an
    // instant under Realm's inclusive between().
    endDate = (Calendar)startDate.clone();
    endDate.add(Calendar.WEEK_OF_YEAR, 1);
    endDate.add(Calendar.MILLISECOND, -1);
    List<RealmResults<Workout>> results = new ArrayList<>();
    // The range check runs before each query, so a maxWeeks of 0 gives an empty list. Weeks with
    // no workouts are still added as empty results.
    while (!isPastRange(results, startDate, endDate, endDateRange, order, maxWeeks)) {
      RealmResults<Workout> result = WorkoutQueries.queryActiveWorkouts(realm).between("startTime", startDate.getTime(), endDate.getTime()).findAll();
      results.add(result);

      // Both bounds move one week in the walk's direction, so the window length stays fixed.
      int week = order == Sort.ASCENDING ? 1 : -1;
      startDate.add(Calendar.WEEK_OF_YEAR, week);
      endDate.add(Calendar.WEEK_OF_YEAR, week);
    }

    return ImmutableList.copyOf(results);
  }

  /**
   * Weeks are walked oldest first, so with a cap only the earliest maxWeeks weeks are compared.
   * The strict comparison keeps the earlier week on ties. The result is absent when no week has a
   * positive distance sum.
   */
  public static Optional<RealmResults<Workout>> findLongestWeek(Realm realm, int startDay, int maxWeeks) {
    List<RealmResults<Workout>> weeks = groupWorkoutsByWeek(realm, startDay, Sort.ASCENDING, maxWeeks);
    double mostMiles = 0;
    RealmResults<Workout> longestWeek = null;
    for (RealmResults<Workout> week : weeks) {
      double weeklyMiles = ((io.realm.OrderedRealmCollection) week).sum("distance").doubleValue();
      if (weeklyMiles > mostMiles) {
        mostMiles = weeklyMiles;
        longestWeek = week;
      }
    }
    return Optional.fromNullable(longestWeek);
  }

  /**
   * Ascending stops when the window start is after endDateRange, and descending when the window
   * end is before it. Either direction also stops once maxWeeks windows are collected.
   */
  private static boolean isPastRange(List<RealmResults<Workout>> results, Calendar startDate, Calendar endDate,
                                     Calendar endDateRange, Sort order, int maxWeeks) {
    boolean isPast = false;
    if (order == Sort.ASCENDING) {
      isPast = startDate.getTime().after(endDateRange.getTime());
    } else {
      isPast = endDate.getTime().before(endDateRange.getTime());
    }

    boolean doesNotHaveCapacity = maxWeeks != -1 && results.size() >= maxWeeks;
    return isPast || doesNotHaveCapacity;
  }

  public static RealmQuery<Workout> nonCyclingQuery(Realm realm) {
    return WorkoutQueries.queryActiveWorkouts(realm).notEqualTo("activityType", ActivityType.CYCLE.name()).notEqualTo("activityType", ActivityType.CUSTOM_CYCLE.name());
  }

  /**
   * Keeps workouts whose distance is at least minRange, but orders them by startTime, not by
   * distance.
   */
  public static RealmResults<Workout> workoutsByDistance(Realm realm, int minRange, Sort order) {
    return nonCyclingQuery(realm).greaterThanOrEqualTo("distance", minRange).sort("startTime", order).findAll();
  }

}
