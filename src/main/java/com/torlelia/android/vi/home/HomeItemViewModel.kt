package com.torlelia.android.vi.home

import android.view.View
import androidx.databinding.BaseObservable

/**
 * A button row in the Home list; the click goes to the given action.
 */
class HomeItemViewModel(private val action: () -> Unit) : BaseObservable() {
    fun onClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        action()
    }
}
