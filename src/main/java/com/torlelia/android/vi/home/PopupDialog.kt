/*
 * Shows the treadmill dialog binding as a themed popup with no title. HomeRouter creates the
 * dialog's view model from the OK-button callback. AutoFactory generates a factory that supplies
 * the context, router and binding, so the caller passes only that callback.
 */
package com.torlelia.android.vi.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Window
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.TreadmillDialogBinding
import com.torlelia.android.vi.ui.util.autoDismiss

@AutoFactory
class PopupDialog(
    @Provided context: Context,
    @Provided viewModelFactory: HomeRouter,
    @Provided private val binding: TreadmillDialogBinding,
    okButtonClickListener: () -> Unit
) : Dialog(ContextThemeWrapper(context, R.style.Theme_vi_v2_PopupDialogTheme)) {
    private val viewModel = viewModelFactory.create(autoDismiss(okButtonClickListener))

    init {
        binding.homeViewModel = viewModel
        // A window feature must be requested before content is set, and onCreate sets the content
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root.rootView)
        setCanceledOnTouchOutside(false)
    }
}
