/*
 * Popup dialog that offers reset or skip for a plan. Each callback is wrapped with autoDismiss,
 * turned into a PlanDialogClickHandler by the injected creator and set on the binding, so the
 * layout's buttons reach it. The generated factory injects context, creator and binding, while
 * callers pass only the two callbacks.
 */
package com.torlelia.android.vi.home.workout.plan

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Window
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.PlanActionRequiredDialogBinding
import com.torlelia.android.vi.ui.util.autoDismiss

@AutoFactory
class PlanResetDialog(
        @Provided context: Context,
        @Provided viewModelFactory: PlanItemCreator,
        @Provided private val binding: PlanActionRequiredDialogBinding,
        resetButtonClickListener: () -> Unit,
        skipButtonClickListener: () -> Unit
) : Dialog(ContextThemeWrapper(context, R.style.Theme_vi_v2_PopupDialogTheme)){
    private val clickHandler: PlanDialogClickHandler

    init {
        val resetOrDismiss = autoDismiss(resetButtonClickListener)
        val skipOrDismiss = autoDismiss(skipButtonClickListener)
        clickHandler = viewModelFactory.createItem(resetOrDismiss, skipOrDismiss)
        binding.plan = clickHandler
        // Must run before the content view is set, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root.rootView)
        // Touches outside the dialog no longer cancel it.
        setCanceledOnTouchOutside(false)
    }
}
