/*
 * Holds the observable text and flags for a race banner and runs a one-second countdown toward a
 * workout card's unlock date. setWorkoutCard must be called first. It fills the title and date
 * text and sets countdownVisible, which gates both startCountdown and resumeCountdown. Each tick
 * stores the remaining time, so calling stopTimer and then resumeCountdown continues close to
 * where the countdown stopped.
 */
package com.torlelia.android.vi.home.racebanner

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.WorkoutCard
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

class RaceBannerViewData {
    val countdownText: ObservableField<String> = ObservableField("")
    val unlockDateText: ObservableField<String> = ObservableField("")
    val titleText: ObservableField<String> = ObservableField("")
    val countdownVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * Starts as true and is set to false when a countdown starts with no time left or when the
     * timer finishes.
     */
    val timerActive: ObservableBoolean = ObservableBoolean(true)
    var millisRemaining: Long = 0
    private var countDownTimer: CountDownTimer? = null
    private var workoutCard: WorkoutCard? = null


    fun setWorkoutCard(card: WorkoutCard?) {
        bindCard(card)
    }


    fun startCountdown(unlockDate: DateTime) {
        stopTimer()
        if (countdownVisible.get()) {
            val millis = unlockDate.millis - DateTime.now().millis

            millisRemaining = millis
            startTimer(millis)
        }
    }

    fun resumeCountdown() {
        if (countdownVisible.get()) {
            startTimer(millisRemaining)
        }
    }

    fun stopTimer() {
        countDownTimer?.cancel()
    }

    fun getCardId(): String? {
        return workoutCard?.cardId
    }


    private fun bindCard(card: WorkoutCard?) {
        if (card == null) {
            stopTimer()
        }

        workoutCard = card

        // With no card or no start date, epoch 0 is formatted instead of the date text being
        // cleared.
        val millis = workoutCard?.getUnlockDateStart()?.millis ?: 0L
        unlockDateText.set(DATE_FORMATTER.print(millis))
        titleText.set(workoutCard?.title)

        // Visible only while the card's unlock end date lies in the future, and hidden when the
        // card or the date is null.
        countdownVisible.set(workoutCard?.getUnlockDateEnd()?.isAfterNow == true)
    }


    private fun formatTime(millis: Long): String {
        val days = millis / (1000 * 60 * 60 * 24)
        val hours = millis / (1000 * 60 * 60) % 24
        val minutes = millis / (1000 * 60) % 60
        // Example: 90,061,000 ms gives 1 day, 1 hour and 1 minute and prints 01:01:01, with the
        // seconds dropped.
        return String.format("%02d:%02d:%02d", days, hours, minutes)
    }

    private fun startTimer(millis: Long) {
        timerActive.set(millis > 0)

        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis, TimeUnit.SECONDS.toMillis(1)) {

            override fun onTick(millisUntilFinished: Long) {
                timerActive.set(true)
                millisRemaining = millisUntilFinished
                countdownText.set(formatTime(millisUntilFinished))
                AppLogger.debug(TAG, "Countdown timer tick: " + countdownText.get())
            }

            override fun onFinish() {
                AppLogger.debug(TAG, "Countdown timer finished")
                timerActive.set(false)
            }
        }

        // For zero or negative time the timer never starts, so countdownText keeps its last value
        // and onFinish does not run.
        if (millis <= 0) {
            countDownTimer?.cancel()
        } else {
            countDownTimer?.start()
        }
    }


    companion object {
        private const val TAG = "RaceBannerViewData"

        private val DATE_FORMATTER = DateTimeFormat.forPattern("MMMM d, yyyy")
    }
}
