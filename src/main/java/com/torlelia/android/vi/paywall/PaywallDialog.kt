/*
 * Full-screen dialog with no title that binds a view model built from the activity, the triggers
 * and the dialog itself, and lets a caller replace back-press handling.
 */
package com.torlelia.android.vi.paywall

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.PaywallDialogBinding
import com.torlelia.android.vi.models.data.transfer.platform.response.PaywallTriggers

@AutoFactory
class PaywallDialog(@Provided val binding: PaywallDialogBinding,
                    @Provided private val viewModelFactory: PaywallPresenterFactory,
                    private val activity: Activity,
                    private val paywallTriggers: PaywallTriggers?,
                    private val backPressOverride: (() -> Unit)?) : Dialog(activity, R.style.Theme_vi_v2_FullscreenDialogTheme) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is built here in onCreate, so it exists only once the dialog has been
        // created.
        binding.viewModel = viewModelFactory.create(activity, paywallTriggers, this)

        val view = binding.getRoot()
        setContentView(view.rootView)
    }

    override fun onBackPressed() {
        // invoke() returns Unit and never null, so the default back behavior runs only when no
        // override was given.
        backPressOverride?.invoke() ?: super.onBackPressed()
    }
}
