/*
 * Turns the current user's workout achievements from Realm into grid items for display.
 * buildAchievements reads the current user and collects achievements using the configured distance
 * milestones and the user's unit setting. It drops any achievement whose name has no string
 * resource. Each remaining achievement becomes a GridItem of icon resource, formatted value and
 * localized name. formatAchievementValue picks the formatter from the achievement type derived
 * from the name.
 */
package com.torlelia.android.vi.profile;

import android.content.Context;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.WorkoutAchievement;
import com.torlelia.android.vi.util.AchievementUtils;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.widget.old.grid.GridItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class AchievementMapper {
    /**
     * Log tag used only by the two debug lines in the loop.
     */
    private static final String TAG = "com.torlelia.android.vi.profile.d";
    private final UnitFormatter unitFormatter;
    private final ViConfig viConfig;

    public AchievementMapper(UnitFormatter unitFormatter, ViConfig viConfig) {
        this.unitFormatter = unitFormatter;
        this.viConfig = viConfig;
    }

    public ArrayList<GridItem> buildAchievements(Context context, Realm realm) {
        // A current user must exist, because the next call reads its settings for the unit system.
        User user = CurrentUserHelper.getCurrentUser(realm);
        List<WorkoutAchievement> rawList = AchievementUtils.collectAchievements(realm,
                viConfig.getDistanceMilestones(), user.getSettings().getUnits());
        ArrayList<GridItem> achievements = new ArrayList<>();
        // Returns an empty list early when no achievements were collected.
        if (rawList.isEmpty())
            return new ArrayList<>();
        for (WorkoutAchievement it : rawList) {
            int nameRes = AchievementUtils.getAchievementResId(context, it.getName());
            // An id of 0 is treated as "no name string" and the achievement is skipped, because
            // getString(0) would throw Resources.NotFoundException.
            if (nameRes == 0) {
                continue;
            }
            String name = context.getResources().getString(nameRes);
            GridItem item = new GridItem(
                    AchievementUtils.getDistanceAchievementResId(context, it.getName()),
                    formatAchievementValue(it,
                            AchievementUtils.AchievementType.fromAchievementName(it.getName())),
                    name
            );
            achievements.add(item);
            AppLogger.debug(TAG, "MILESTONE MAKER NAME: " + it.getName());
            AppLogger.debug(TAG, "MILESTONE MAKER VALUE: " + it.getValue());
        }
        return achievements;
    }

    private String formatAchievementValue(WorkoutAchievement it, AchievementUtils.AchievementType type) {
        // A name with no matching type is formatted as a duration, with the value cast to int
        // seconds by the cast below.
        if (type == null) {
            return unitFormatter.formatSecondsDuration((int) it.getValue());
        }
        switch (type) {
            case CALORIES:
                return unitFormatter.formatCaloriesWithUnits(it.getValue(),
                        UnitFormatter.ValueFormat.NONE,
                        UnitFormatter.FormatStyle.NONE);
            case DISTANCE:
                return unitFormatter.formatDistanceAbbreviated(it.getValue());
            // Any type other than CALORIES or DISTANCE throws here, so a new AchievementType needs
            // its own case to be shown.
            default:
                throw new IllegalArgumentException("Unknown achievement " + type);
        }
    }
}
