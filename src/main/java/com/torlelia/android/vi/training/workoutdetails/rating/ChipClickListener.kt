/*
 * Callback given to each rating tag chip, reporting which tag was clicked.
 */
package com.torlelia.android.vi.training.workoutdetails.rating

interface ChipClickListener {
    fun onChipClick(ratingTagItem: RatingTagItem)
}
