/*
 * Holds an OK-button callback for data binding; @AutoFactory generates a factory to create it, and
 * the clicked View is ignored.
 */
package com.torlelia.android.vi.home

import android.view.View
import androidx.databinding.BaseObservable
import com.google.auto.factory.AutoFactory

@AutoFactory
internal class OkClickHandler(
        private val okButtonClickListener: () -> Unit
) : BaseObservable() {

    fun onOkClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        okButtonClickListener()
    }

    companion object
}
