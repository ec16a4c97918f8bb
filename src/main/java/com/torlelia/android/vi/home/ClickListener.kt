/*
 * Wraps a no-argument callback so a data-bound view click can run it; the View argument is
 * ignored.
 */
package com.torlelia.android.vi.home

import android.view.View
import androidx.databinding.BaseObservable

internal class ClickListener(
        private val onClickListener: () -> Unit
) : BaseObservable() {

    fun onClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        onClickListener()
    }
}
