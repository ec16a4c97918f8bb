/*
 * Builds the bottom share sheet for a workout image. The sheet lists the intent's targets plus an
 * in-app Save entry and, when Facebook is installed, a Facebook entry. Targets whose package
 * starts with an excluded prefix are hidden, and ordering is handed to TargetSorter together with
 * the known activity list. Picking a target dismisses the sheet through the binding and passes the
 * chosen component to an integration that performs the share.
 */
package com.torlelia.android.vi.training.workoutdetails.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.TransactionTooLargeException;

import com.flipboard.bottomsheet.commons.IntentPickerSheetView;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.training.workoutdetails.share.integration.ShareIntegrationFactory;

import java.io.File;
import java.util.List;

public class ShareChooser {
    /**
     * Fully qualified activity class names handed to the sorter; they are matched against each
     * target's class name, not its package.
     */
    private static final List<String> KNOWN_SHARE_ACTIVITIES = new ImmutableList.Builder<String>()
            .add("com.torlelia.android.vi.training.workoutdetails.share.SaveActivity")
            .add("com.instagram.share.common.ShareHandlerActivity")
            .add("com.torlelia.android.vi.training.workoutdetails.share.FacebookShareActivity")
            .add("com.twitter.composer.ComposerShareActivity")
            .add("com.twitter.composer.SelfThreadComposerActivity")
            .add("com.facebook.messenger.intents.ShareIntentHandler")
            .add("com.whatsapp.ContactPicker")
            .add("com.snapchat.android.LandingPageActivity")
            .build();
    /**
     * Compared with startsWith against each target's package name; any match hides the target.
     */
    private static final List<String> EXCLUDED_PACKAGE_PREFIXES = new ImmutableList.Builder<String>()
            .add("com.facebook.timeline.stagingground.Fb4aProfilePictureShareActivityAlias")
            .add("com.facebook.katana")
            .build();

    private final ActivityWorkoutDetailsBinding analytics;
    private final PackageManager packageManager;

    public ShareChooser(ActivityWorkoutDetailsBinding analytics, PackageManager packageManager) {
        this.analytics = analytics;
        this.packageManager = packageManager;
    }

    public IntentPickerSheetView createSheet(Activity activity, Intent shareIntent, File imageToShare) {
        // One integration factory per sheet, bound to this intent and image, serves whichever
        // target is picked.
        ShareIntegrationFactory integrationFactory = ShareIntegrationFactory.create(activity, shareIntent, imageToShare);
        IntentPickerSheetView sheetView = new IntentPickerSheetView(
                activity,
                shareIntent,
                activity.getString(R.string.share_chooser_title),
                activityInfo -> shareToTarget(integrationFactory, activityInfo)
        );
        // The extra in-app entries built below are added alongside the targets found for the
        // intent.
        sheetView.setMixins(buildTargets(activity));
        sheetView.setFilter(ShareChooser::isAllowedTarget);
        sheetView.setSortMethod(new TargetSorter<>(KNOWN_SHARE_ACTIVITIES, ShareChooser::targetClassName));
        return sheetView;
    }


    private void shareToTarget(ShareIntegrationFactory integrationFactory, IntentPickerSheetView.ActivityInfo activityInfo) {
        // The sheet is dismissed first, before the integration starts its share.
        analytics.bottomSheet.dismissSheet();
        integrationFactory
                .createIntegration(activityInfo.componentName)
                .share();
    }

    private static boolean isAllowedTarget(IntentPickerSheetView.ActivityInfo activityInfo) {
        for (String packagePrefix : EXCLUDED_PACKAGE_PREFIXES) {
            // With the current list, a target in package com.facebook.katana, or in any package
            // whose name begins with that text, is excluded.
            if (activityInfo.componentName.getPackageName().startsWith(packagePrefix)) {
                return false;
            }
        }

        return true;
    }

    private static String targetClassName(IntentPickerSheetView.ActivityInfo activityInfo) {
        return activityInfo.componentName.getClassName();
    }

    private List<IntentPickerSheetView.ActivityInfo> buildTargets(Context context) {
        ImmutableList.Builder<IntentPickerSheetView.ActivityInfo> builder = new ImmutableList.Builder<>();
        // Save is always offered; its activity closes as soon as it is launched.
        builder.add(new IntentPickerSheetView.ActivityInfo(
                context.getDrawable(R.drawable.ic_download),
                context.getString(R.string.share_save_activity_title),
                context,
                SaveActivity.class));

        if (isFacebookInstalled()) {
            builder.add(new IntentPickerSheetView.ActivityInfo(
                    context.getDrawable(R.drawable.com_facebook_favicon_blue),
                    context.getString(R.string.share_facebook),
                    context,
                    FacebookShareActivity.class));
        }

        return builder.build();
    }

    private boolean isFacebookInstalled() {
        try {
            // Any non-null package info counts as installed; flags 0 asks for no extra details.
            return packageManager.getPackageInfo("com.facebook.katana", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            // No worries, we just create the intent without the FB option
        } catch (RuntimeException e) {
            // Other runtime failures also count as not installed, but only one caused by
            // TransactionTooLargeException is logged.
            if (e.getCause() instanceof TransactionTooLargeException) {
                AppLogger.warnWithThrowable("IntentPickerSheetViewFactory", "Failed to check if Facebook is installed.", e);
            }
        }

        return false;
    }
}
