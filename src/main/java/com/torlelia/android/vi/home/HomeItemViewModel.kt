package com.torlelia.android.vi.home

import android.view.View

/**
 * A button row in the Home list; the click goes to the given action.
 */
class HomeItemViewModel(private val action: () -> Unit) {
    fun onClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        action()
    }
}
