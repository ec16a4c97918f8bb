/*
 * Decides when the leaderboard can be shown and builds the address it is loaded from.
 * waitForUpload watches the local Realm database for this workout in the uploaded state. It
 * reports the first match, or any error including a three-second timeout, on the main thread
 * through two small consumers that log and call back. buildLeaderboardUrl adds the user and card
 * ids to a base URL read from preferences.
 */
package com.torlelia.android.vi.training.workoutdetails.race

import android.net.Uri
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Workout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

class LeaderboardViewModel(private val userId: String, private val workoutId: String, private val cardId: String, private val sharedPreferencesManager: AppPreferences, private val realm: Realm) : BaseViewModel() {

    /**
     * findAllAsync starts unloaded and the flowable re-emits on each change. The filter skips
     * unloaded or empty results, and take(1) ends the stream at the first match, so success is
     * called at most once. If no match arrives within 3 seconds of subscribing, timeout signals an
     * error that goes to the failure callback instead.
     */
    fun waitForUpload(onWorkoutUploadSuccess: () -> Unit,
                      onWorkoutUploadFailed: () -> Unit): Disposable =
            realm.where(Workout::class.java)
                    .equalTo("workoutId", workoutId)
                    .equalTo("uploadStatus", Workout.UploadStatus.WORKOUT_UPLOADED.value)
                    .findAllAsync()
                    .asFlowable()
                    .filter { it.isLoaded && it.isNotEmpty() }
                    .take(1)
                    .timeout(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            UploadSuccessConsumer(callback = onWorkoutUploadSuccess),
                            UploadFailureConsumer(callback = onWorkoutUploadFailed)
                    )

    /**
     * With a stored base of B, the result is B?userId=U&raceOver=false&cardId=C, each value
     * percent-encoded; workoutId is not sent.
     */
    fun buildLeaderboardUrl() =
            Uri.parse(sharedPreferencesManager.leaderboardUrl)
                    .buildUpon()
                    .appendQueryParameter("userId", userId)
                    .appendQueryParameter("raceOver", "false")
                    .appendQueryParameter("cardId", cardId)
                    .toString()

    companion object {
        private const val TAG = "LeaderboardViewModel"
    }

    private class UploadSuccessConsumer(private val callback: () -> Unit) : Consumer<RealmResults<Workout>> {
        override fun accept(t: RealmResults<Workout>) {
            onUploadSuccess(t)
        }

        private fun onUploadSuccess(workouts: RealmResults<Workout>) {
            AppLogger.debug(TAG, "Workout uploaded. Ok to load url.")
            callback()
        }
    }

    /**
     * Any error from the stream lands here, not only the timeout that the log message names.
     */
    private class UploadFailureConsumer(private val callback: () -> Unit) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onUploadError(t)
        }

        private fun onUploadError(throwable: Throwable) {
            AppLogger.warnWithThrowable(TAG, "Workout upload failed. Likely timed-out.", throwable)
            callback()
        }
    }
}
