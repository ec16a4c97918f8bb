/*
 * Holds the state of a workout rating screen: a star score, a fixed set of toggleable tags and
 * free-text feedback. Rating bar changes update the score, emit RATING_CHANGED and refresh the
 * bound title. Chip clicks flip a tag's flag in place. Submitting emits SUBMIT_CLICKED, saves a
 * new WorkoutRating on the workout inside a Realm transaction, and sends the same values to
 * analytics.
 */
package com.torlelia.android.vi.training.workoutdetails.rating

import android.view.View
import android.widget.RatingBar
import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.livedata.SingleLiveEvent
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.models.data.access.WorkoutRating
import io.realm.Realm
import javax.inject.Provider
import me.tatarka.bindingcollectionadapter2.ItemBinding

class RatingViewModel(
    private val workout: Workout,
    private val realmProvider: Provider<Realm>,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

        companion object {
            private val DEFAULT_TAGS = listOf(
                    "More intense",
                    "Less intense",
                    "More coaching",
                    "Less coaching",
                    "Better music"
            )
        }


    val events: SingleLiveEvent<RatingEvent> = SingleLiveEvent()

    /**
     * Previously saved score, truncated to Int, or 0 when the workout has no rating; kept apart
     * from the in-session rating field.
     */
    val userRating: Int
        get() = workout.workoutRating?.userScore?.toInt() ?: 0

    /**
     * Score picked in this session; it stays 0, and the title shows unrated, until the bar reports
     * at least one star.
     */
    private var rating: Int = 0

    val ratingTitleRes: Int
        get() = if (rating == 0) R.string.workout_details_rating_unrated else R.string.workout_details_rating_rated

    val tags = DEFAULT_TAGS.map {
        RatingTagItem(it, false)
    }

    /**
     * Flips the flag on the shared item, so selectedTagTexts sees the latest choices at submit
     * time.
     */
    private val chipClickListener = object : ChipClickListener {
        override fun onChipClick(ratingTagItem: RatingTagItem) {
            ratingTagItem.selected = !ratingTagItem.selected
        }
    }

    @Suppress("unused")
    val itemBinding = ItemBinding
            .of<RatingTagItem>(BR.item, R.layout.workout_details_rating_tag_item)
            .bindExtra(BR.chipClickListener, chipClickListener)

    var feedback: String? = null

    /**
     * Selected labels in DEFAULT_TAGS order; for example, selecting the second and fifth tags
     * gives [Less intense, Better music].
     */
    private val selectedTagTexts: List<String>
        get() = tags.asSequence().filter { it.selected }.map { it.text }.toList()

    fun onSubmitClicked(view: View) {
        events.value = RatingEvent.SUBMIT_CLICKED
        val stringTags = selectedTagTexts
        AppLogger.debug("RatingViewModel", "Feedback: '$feedback', Rating: '$rating', Tags: '$stringTags'")
        // The use block closes the Realm instance after the transaction, even if the transaction
        // throws.
        realmProvider.get().use {
            it.executeTransaction {
                // The rating is still 0 here if the bar was never moved; copyToRealm returns a
                // managed copy that is then linked to the workout.
                val workoutRating = it.copyToRealm(WorkoutRating(rating.toDouble(), stringTags, feedback))
                workout.workoutRating = workoutRating
            }
        }
        analyticsManager.track("Workout Rating", mapOf(
            "Qualitative Rating" to feedback,
            "Rating" to rating,
            "Multiple Choice Rating" to stringTags
        ))
    }
    
    @Suppress("unused")
    fun onRatingChanged(view: RatingBar, rating: Float, fromUser: Boolean) {
        // A rating below one star is not allowed; snap the bar back to one
        if (rating.toInt() < 1) {
            view.rating = 1f
            return
        }
        // Fractional stars are truncated; for example, 3.5 is stored as 3.
        this.rating = rating.toInt()
        events.value = RatingEvent.RATING_CHANGED
        // Re-reads ratingTitleRes, which switches to the rated title once rating is nonzero.
        notifyPropertyChanged(BR.ratingTitleRes)
    }
}
