/*
 * Decides whether the week's total distance beats the best weekly distance already stored. The
 * constructor runs the check once, and only when the insight is eligible and exactly one workout
 * is stored since the week start. The insight becomes valid only when the gain is strictly greater
 * than minWeeklyImprovedDistance and the history spans at least minWeeks weeks.
 * hasWeeklyImprovement is set on any positive gain, even when those thresholds then fail, and it
 * alone decides whether onOpen writes the new total as an achievement. createPrompt reports the
 * previous and new bests, and the remaining members delegate to the base insight.
 */
package com.torlelia.vi.training.insight.rules;

import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.achievements.AchievementStorage;
import com.torlelia.vi.training.models.data.access.achievements.TrainerAchievement;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.util.DateUtils;
import org.joda.time.DateTime;

public class BestWeekEverRule extends BaseInsight {
    private final SessionConfig dataSource;
    /**
     * Kept from the constructor's check so that onOpen rebuilds the total for the same week range.
     */
    private org.joda.time.DateTime workoutWeekStart;
    private int minWeeks;
    private int minWeeklyImprovedDistance;
    /**
     * Assigned only when the insight turns valid; otherwise it keeps its default of 0, which
     * createPrompt passes on unchanged.
     */
    private double bestDistance;
    private double previousBestDistance;
    /**
     * True on any positive gain over the stored best, whether or not the minimum-weeks and
     * minimum-gain thresholds pass.
     */
    private boolean hasWeeklyImprovement;


    public BestWeekEverRule(InsightFactory factory, SessionConfig dataSource) {
        super(factory);
        this.dataSource = dataSource;
        this.minWeeks = insight.getInt("minNumberOfWeeks");
        this.minWeeklyImprovedDistance = insight.getInt("minWeeklyImprovedDistance");
        checkWeeklyImprovement();
    }

    private void checkWeeklyImprovement() {
        // Both flags are cleared first, so every early return below leaves the insight invalid;
        // only reaching the end of the method makes it valid.
        hasWeeklyImprovement = false;
        insight.setValid(false);

        if (!isEligible()) {
            return;
        }

        // The same value is the first-day-of-week argument for both the week start and the count
        // of weeks since the first workout, so the two always agree.
        int firstDayOfWeek = dataSource.index;
        workoutWeekStart = DateUtils.startOfWeek(firstDayOfWeek);
        WorkoutStorage workoutStorage = insight.getStorage().workouts();
        // only evaluated on the first workout since the week start
        boolean isFirstWorkoutSinceWeekStart = isFirstWorkoutSince(workoutStorage, workoutWeekStart);
        if (!isFirstWorkoutSinceWeekStart) {
            return;
        }
        AchievementStorage achievementStorage = insight.getStorage().achievements();

        com.google.common.base.Optional<TrainerAchievement> currentBestWeekly = achievementStorage.findBestWeeklyDistance();
        TrainerAchievement bestDistanceThisWeek = buildWeeklyAchievement(workoutStorage, achievementStorage, workoutWeekStart);
        // With no stored best the baseline is 0, so any positive total counts as an improvement.
        // Example: stored best 20 and this week 27 give a diff of 7. With
        // minWeeklyImprovedDistance 5 and minWeeks 4 and 6 weeks of history, the insight is valid.
        // With a minimum of 7 the check fails because the comparison is `<=`, but
        // hasWeeklyImprovement stays true.
        double currentBestDistance = (currentBestWeekly.isPresent()) ? currentBestWeekly.get().getValue() : 0;
        double thisWeekBestValue = bestDistanceThisWeek.getValue();
        double diff = thisWeekBestValue - currentBestDistance;
        if (diff > 0) {
            hasWeeklyImprovement = true;
            long weeksSinceFirstWorkout = workoutStorage.weeksSinceFirstWorkout(firstDayOfWeek);
            if ( (weeksSinceFirstWorkout < minWeeks) ||
                    (diff <= minWeeklyImprovedDistance)){
                return ;
            }
        } else {
            return ;
        }

        // Reached only after a positive diff has passed both thresholds.
        insight.setValid(true);
        bestDistance = thisWeekBestValue;
        previousBestDistance = currentBestDistance;
    }

    @Override
    public void onOpen() {
        TrainingStorage storage = insight.getStorage();
        if(hasWeeklyImprovement){
            WorkoutStorage workoutStorage = storage.workouts();
            AchievementStorage achievementStorage = storage.achievements();
            TrainerAchievement bestDistanceThisWeek = buildWeeklyAchievement(workoutStorage, achievementStorage, workoutWeekStart);
            storage.executeTransaction(() -> insertAchievement(achievementStorage, bestDistanceThisWeek));
        }
    }

    /**
     * Returns null; only the insert's side effect matters to the transaction call.
     */
    private static Object insertAchievement(AchievementStorage achievementStorage, TrainerAchievement bestDistanceThisWeek) throws Exception {
        achievementStorage.insertBestWeeklyDistance(bestDistanceThisWeek);
        return null;
    }

    @Override
    public NamedTrainingEvent createPrompt(String username, String device_id) {
        // Passes the previous best first and the new best second, together with a fixed 2L.
        return new MeasuredEvent(username, device_id, previousBestDistance, bestDistance, 2L);
    }

    @Override
    public String getName() {
        return "BestWeekEver";
    }


    /**
     * True only when the list of workouts found since that week start's midnight has exactly one
     * entry; zero, two or more give false.
     */
    private boolean isFirstWorkoutSince(final WorkoutStorage workoutStorage, final DateTime weekStart) {
        return workoutStorage.findAllSince(weekStart.withTimeAtStartOfDay().toDate()).size() == 1;
    }

    /**
     * weekEnd lies seven days before weekStart, so the sum covers the range from weekEnd to
     * weekStart, and the achievement is dated weekEnd rather than weekStart.
     */
    private TrainerAchievement buildWeeklyAchievement(final WorkoutStorage workoutStorage, final AchievementStorage achievementStorage, final DateTime weekStart) {
        DateTime weekEnd = weekStart.minusDays(7);
        double sumDistances = workoutStorage.sumDistances(weekEnd.toDate(), weekStart.toDate());
        TrainerAchievement bestDistanceThisWeek = achievementStorage.achievementFactory().create();
        bestDistanceThisWeek.setDate(weekEnd.toDate());
        bestDistanceThisWeek.setValue(sumDistances);
        return bestDistanceThisWeek;
    }

    /**
     * The decision for each snapshot is left entirely to the insight; this rule adds no per-sample
     * logic.
     */
    @Override
    public boolean isValidFor(DataSnapshot ds) {
        return insight.isValidFor(ds);
    }

    @Override
    public boolean isValid() {
        return insight.isValid();
    }

    @Override
    public boolean isValidForFocus(String focus) {
        return insight.isValidForFocus(focus);
    }

    @Override
    public boolean isEligible() {
        return insight.isEligible();
    }

    @Override
    public boolean isShown() {
        return insight.isShown();
    }

    @Override
    public void setShown(boolean shown) {
        insight.setShown(shown);
    }

    @Override
    public boolean isFocus() {
        return insight.isFocus();
    }

    @Override
    public boolean isClosingThoughts() {
        return insight.isClosingThoughts();
    }

    @Override
    public boolean isStandAlone() {
        return insight.isStandAlone();
    }

    @Override
    public boolean isClosingThoughtsOptional() {
        return insight.isClosingThoughtsOptional();
    }

    @Override
    public InsightDefinitions.InsightConfig getDefinition() {
        return insight.getConfig();
    }

    /**
     * Only records the run; unlike onOpen, it adds no rule-specific work.
     */
    @Override
    public void onClose() {
        insight.recordRun();
    }
}
