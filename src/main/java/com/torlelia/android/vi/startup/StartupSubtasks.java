/*
 * Runs separate startup steps for one user against a given Realm, the app preferences, analytics
 * and two background tasks. The caller invokes each public method as its own step. Only
 * runWorkoutMigrations calls another method, and no method enforces a call order. Several steps
 * write to the User, Workout or GoogleFitData Realm objects; others read preferences, report to
 * analytics or crash reporting, or start the injected tasks.
 */
package com.torlelia.android.vi.startup;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.base.Optional;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.GoogleFitData;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.tasks.InitialPromptDownloadTask;
import com.torlelia.android.vi.tasks.WorkoutCardsTask;
import com.torlelia.android.vi.util.DeviceInfo;
import com.torlelia.android.vi.util.RealmHelper;
import com.torlelia.android.vi.util.WorkoutQueries;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

import java.util.Date;

import org.joda.time.LocalDateTime;

@AutoFactory
public class StartupSubtasks {

    private final AppPreferences settingsStore;
    private final AnalyticsManager userSessionManager;
    private final WorkoutCardsTask setupCoordinator;
    private final InitialPromptDownloadTask sessionHelper;
    private final Context context;
    private final Realm realm;
    private final User user;

    public StartupSubtasks(@Provided AppPreferences settingsStore,
                           @Provided AnalyticsManager userSessionManager,
                           @Provided WorkoutCardsTask setupCoordinator,
                           @Provided InitialPromptDownloadTask sessionHelper, Context context, Realm realm, User user) {
        this.settingsStore = settingsStore;
        this.userSessionManager = userSessionManager;
        this.setupCoordinator = setupCoordinator;
        this.sessionHelper = sessionHelper;
        this.context = context;
        this.realm = realm;
        this.user = user;
    }

    public void identifyUser() {
        // Sends the stored user's id to the analytics identify call on every invocation.
        userSessionManager.identify(user.getUserId());
    }

    public void saveAppLaunchTime() {
        // Stores the current local date-time as this launch's start, replacing the value saved by
        // the previous call.
        settingsStore.setCurrentAppLaunchedAt(new LocalDateTime());
    }

    public void saveBranchAttributionData() {
        Optional<String> branchData = settingsStore.getBranchAttributionDataOptional();
        // The copy happens only when the user has no value yet and the preference holds one. An
        // existing user value is never overwritten, and an absent preference leaves the user
        // unchanged.
        if (user.getBranchAttributionData() == null && branchData.isPresent()) {
            AppLogger.info("StartupSubtasks", "Saving branch attribution data: " + branchData.get());
            user.setBranchAttributionData(branchData.get());
        }
    }

    public void saveIdentifierForVendor() {
        // Replaces the user's identifier-for-vendor with the value from DeviceInfo.getFcmToken on
        // every call.
        user.setIdentifierForVendor(DeviceInfo.getFcmToken());
    }

    public void runWorkoutMigrations() {
        migrateUserEnteredDistance();
    }

    // When no workout is yet marked unset (-1), every workout with a user-entered distance of 0 is marked unset.
    private void migrateUserEnteredDistance() {
        // Only active workouts are counted and changed. The count is redone on every call, so the
        // reset is skipped once any active workout holds -1.
        final long queryResultCount =
                WorkoutQueries.queryActiveWorkouts(realm).equalTo("userEnteredDistance", -1).count();
        if (queryResultCount == 0) {
            // The workouts come from a Realm query and so are managed objects, so this setter
            // needs the caller to be inside a Realm write transaction. Example: active distances
            // {0, 0, 5.2} have no -1, so they become {-1, -1, 5.2}; on the next call the count is
            // 2 and nothing changes.
            for (Workout workout : WorkoutQueries.queryActiveWorkouts(realm).equalTo("userEnteredDistance", 0).findAll()) workout.setUserEnteredDistance(-1);
        }
    }

    public void registerAppLaunch() {
        // Crash-report identity and the launch history are touched only once setup is complete;
        // before that, this call does nothing.
        if (user.isSetupComplete()) {
            Crashlytics.setUserIdentifier(user.getUserId());
            Crashlytics.setUserEmail(user.getEmail());
            // Java string concatenation turns a null first or last name into the text null, so a
            // missing last name gives "Ann null".
            Crashlytics.setUserName(user.getFirstName() + " " + user.getLastName());
            // The launch is recorded as milliseconds since the Unix epoch.
            user.getEventHistory().addAppLaunch(new Date().getTime());
        }
    }

    public void updateGoogleFitPollingInterval() {
        Optional<GoogleFitData> gfdOptional = RealmHelper.findFirstOptional(realm, GoogleFitData.class);
        if (gfdOptional.isPresent()) {
            GoogleFitData gfd = gfdOptional.get();
            // 1800000 ms is 30 minutes. This is set on every call when a GoogleFitData row exists;
            // with no row, nothing happens.
            gfd.setPollingIntervalMillis(1800000);
        }
    }

    public void refreshWorkoutCards() {
        // Each of the last two steps only hands off to its injected task.
        setupCoordinator.refresh();
    }

    public void startInitialPromptDownload() {
        sessionHelper.startPrefetch();
    }
}
