/*
 * Runs one startup job on the handler's thread. The job opens a Realm for itself and closes it
 * when the job ends. The order is fixed: the user is identified and the launch time saved first,
 * then five steps run inside one Realm transaction, and the work-card refresh and prompt download
 * run only after that commit.
 */
package com.torlelia.android.vi.di2.tasks.startup;

import android.content.Context;
import android.os.Handler;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di2.ServiceTask;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.startup.StartupSubtasks;
import com.torlelia.android.vi.startup.StartupSubtasksFactory;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Runs the startup steps of StartupSubtasks once for the signed-in user. They run on the given
 * handler's thread, the thread WorkoutCardsTask posts its writes to; the steps that change the user
 * share one transaction.
 */
public class StartupTask extends ServiceTask {
    private static final String TAG = "StartupTask";

    public StartupTask(Context context, Provider<Realm> realmProvider, StartupSubtasksFactory startupSubtasksFactory,
                       UserHelper userHelper, ApiClient apiClient, Handler handler) {
        // The constructor only queues the job, so nothing here blocks the thread that builds the
        // task.
        handler.post(() -> runSubtasks(context, realmProvider, startupSubtasksFactory, userHelper));
    }

    private static void runSubtasks(Context context, Provider<Realm> realmProvider,
                                    StartupSubtasksFactory startupSubtasksFactory, UserHelper userHelper) {
        AppLogger.info(TAG, "Running startup subtasks.");
        // The Realm is opened inside the job, on the thread that uses it. Try-with-resources
        // closes it even when a step throws.
        try (Realm realm = realmProvider.get()) {
            StartupSubtasks subtasks = startupSubtasksFactory.create(context, realm, userHelper.getUser(realm));
            subtasks.identifyUser();
            subtasks.saveAppLaunchTime();
            // If a step throws, Realm cancels the whole transaction and rethrows, so none of the
            // five steps is kept and the last two steps are skipped.
            realm.executeTransaction(transactionRealm -> {
                subtasks.saveBranchAttributionData();
                subtasks.saveIdentifierForVendor();
                subtasks.runWorkoutMigrations();
                subtasks.registerAppLaunch();
                subtasks.updateGoogleFitPollingInterval();
            });
            // This runs after the commit, so the refresh sees the migrated workouts.
            subtasks.refreshWorkoutCards();
            subtasks.startInitialPromptDownload();
        }
    }
}
