/*
 * Holds the data behind the workout share card. The constructor builds the background image list
 * once and computes the displayed values; update can recompute those values later. Bindings read
 * everything through plain accessor methods, and onShare renders the card view held by the binding
 * to a file before opening the share sheet for it.
 */
package com.torlelia.android.vi.training.workoutdetails.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutAchievement;
import com.torlelia.android.vi.models.data.transfer.share.ShareConfig;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.AchievementUtils;
import com.torlelia.android.vi.util.FileUtils;
import com.torlelia.android.vi.util.WorkoutHelper;

import io.realm.Realm;

import java.io.File;
import java.text.DateFormat;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The share card of the workout details screen: background images picked from the share config by
 * what the workout achieved, and its distance, speed and date. Share renders the card to an image
 * and offers it through the share chooser sheet.
 */
public class ShareViewModel extends BaseObservable {
    private final Activity activity;
    private final ActivityWorkoutDetailsBinding binding;
    private final ImageSaver imageSaver;
    private final ShareChooser shareChooser;
    /**
     * Fixed at construction; update does not rebuild it. A changed achievement set only shows up
     * in a new instance.
     */
    private final List<ShareImagePath> images;
    private final ItemBinding<ShareImagePath> itemBinding =
            ItemBinding.of(20, R.layout.workout_details_share_item);

    private ShareOption distanceOption;
    private ShareOption speedOption;
    private ShareOption dateOption;

    /**
     * The realm, config and workout are used only while building images and values; none of them
     * is kept.
     */
    public ShareViewModel(Activity activity, Workout workout, UnitFormatter formatter,
                          ActivityWorkoutDetailsBinding binding, ImageSaver imageSaver, Realm realm,
                          ShareChooser shareChooser, ViConfig viConfig) {
        this.activity = activity;
        this.binding = binding;
        this.imageSaver = imageSaver;
        this.shareChooser = shareChooser;
        this.images = buildImages(workout, formatter, realm, viConfig);
        update(workout, formatter);
    }

    /**
     * Achievement images first (best distance, most calories, distance milestones), then the race
     * images for a completed race, then the generic ones.
     */
    private List<ShareImagePath> buildImages(Workout workout, UnitFormatter formatter, Realm realm, ViConfig viConfig) {
        ShareConfig config = viConfig.getShareConfig();
        ImmutableList.Builder<String> names = new ImmutableList.Builder<>();
        // Achievements are collected for the configured distance milestones in the formatter's
        // units. The loop then keeps only those whose workout equals this one.
        List<WorkoutAchievement> achievements = AchievementUtils.collectAchievements(
                realm, viConfig.getDistanceMilestones(), formatter.getUnitSystem().getUnits());
        for (WorkoutAchievement achievement : achievements) {
            if (!workout.equals(achievement.getWorkout())) {
                continue;
            }
            // Names are compared with the achievement types' names. Any other name is looked up as
            // a milestone key, and a missing key yields null, which addAll skips.
            if (AchievementUtils.AchievementType.DISTANCE.achievementName.equals(achievement.getName())) {
                addAll(names, config.best_distance);
            } else if (AchievementUtils.AchievementType.CALORIES.achievementName.equals(achievement.getName())) {
                addAll(names, config.most_calories);
            } else if (config.milestone != null) {
                addAll(names, config.milestone.get(achievement.getName()));
            }
        }
        // Worked example: a completed race that set the best distance yields the best_distance
        // names, then the virtual_race names, then the generic names, in that order.
        if (workout.isRaceCompleted()) {
            addAll(names, config.virtual_race);
        }
        // Generic images always come last whatever the workout achieved. The list is therefore
        // empty only when every consulted config list is null or empty, and a name present in two
        // lists appears twice.
        addAll(names, config.generic);

        ImmutableList.Builder<ShareImagePath> paths = new ImmutableList.Builder<>();
        for (String name : names.build()) {
            paths.add(new ShareImagePath(activity, name));
        }
        return paths.build();
    }

    /**
     * Guava's builder throws on a null collection, so this skips null lists and a category missing
     * from the config adds nothing.
     */
    private static void addAll(ImmutableList.Builder<String> names, List<String> list) {
        if (list != null) {
            names.addAll(list);
        }
    }

    /**
     * Recomputes the card's values, e.g. after a treadmill distance was entered.
     */
    public void update(Workout workout, UnitFormatter formatter) {
        // Distance is shown at full precision and speed in tenths, both with abbreviated units.
        // The date uses the default locale's medium style.
        distanceOption = new ShareOption(formatter.formatDistanceWithUnits(new WorkoutHelper().getDistance(workout),
                UnitFormatter.ValueFormat.PRECISE, UnitFormatter.FormatStyle.ABBREVIATED), R.string.share_distance);
        speedOption = new ShareOption(formatter.formatSpeedWithUnits(workout.getAverageSpeedKph(),
                UnitFormatter.ValueFormat.PRECISE_TENTHS, UnitFormatter.FormatStyle.ABBREVIATED), R.string.share_speed);
        dateOption = new ShareOption(DateFormat.getDateInstance(DateFormat.MEDIUM).format(workout.getStartTime()),
                R.string.share_date);
        // The options are exposed through methods rather than individual bindable properties, so
        // notifyChange refreshes every binding at once.
        notifyChange();
    }

    public ItemBinding<ShareImagePath> itemBinding() {
        return itemBinding;
    }

    public List<ShareImagePath> images() {
        return images;
    }

    public ShareOption distanceOption() {
        return distanceOption;
    }

    public ShareOption speedOption() {
        return speedOption;
    }

    public ShareOption dateOption() {
        return dateOption;
    }

    /**
     * Saves the card as an image and shows the share sheet for it; nothing happens when the image
     * could not be saved (ImageSaver reports that).
     */
    public void onShare(View view) {
        View card = binding.includeTop.getRoot();
        File image = imageSaver.saveViewAsImage(activity, card, card);
        if (image == null) {
            return;
        }
        // The file is shared through a content URI. FLAG_GRANT_READ_URI_PERMISSION lets whichever
        // app receives the intent read it.
        Uri uri = FileUtils.getUriForFile(activity, image);
        Intent shareIntent = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser sheet, built from the intent and the saved image, is shown inside the
        // binding's own bottom sheet view.
        binding.bottomSheet.showWithSheetView(shareChooser.createSheet(activity, shareIntent, image));
    }
}
