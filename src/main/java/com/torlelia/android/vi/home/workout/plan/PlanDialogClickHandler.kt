/*
 * Bindable handler that forwards the dialog's reset and skip clicks to the given callbacks; the
 * clicked View is ignored.
 */
package com.torlelia.android.vi.home.workout.plan

import android.view.View
import androidx.databinding.BaseObservable
import com.google.auto.factory.AutoFactory

@AutoFactory
class PlanDialogClickHandler(private val resetButtonClickListener: () -> Unit,
                             private val skipButtonClickListener: () -> Unit): BaseObservable() {
    fun onResetClick(v: View){
        resetButtonClickListener.invoke()
    }

    fun onSkipClick(v: View){
        skipButtonClickListener.invoke()
    }
}
