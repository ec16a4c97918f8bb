/*
 * One-shot signals that the rating view model emits to its observer.
 */
package com.torlelia.android.vi.training.workoutdetails.rating

enum class RatingEvent {
    RATING_CHANGED,
    SUBMIT_CLICKED
}
