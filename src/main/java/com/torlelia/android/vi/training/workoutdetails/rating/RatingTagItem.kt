/*
 * Pairs a rating tag's label with a selection flag that chip clicks toggle.
 */
package com.torlelia.android.vi.training.workoutdetails.rating

data class RatingTagItem(
    val text: String,
    var selected: Boolean
)
