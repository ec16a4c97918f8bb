package com.torlelia.android.vi.home.filter

import android.view.View
import androidx.databinding.ObservableBoolean

interface FilterOption {
    // State shown in the UI; toggled by clicks
    val selected: ObservableBoolean
    // State taken over from selected on commit and used for querying
    val pending: ObservableBoolean

    /**
     * Changes only the visible state; pending follows when the filter commits.
     */
    fun onClick(v: View) {
        selected.set(!selected.get())
    }
}
