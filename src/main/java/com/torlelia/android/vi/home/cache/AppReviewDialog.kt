/*
 * Shows the review prompt as a popup-themed dialog with no title, binding it to a view model built
 * by the factory with this dialog, so the view model can dismiss it; touching outside the dialog
 * does not close it.
 */
package com.torlelia.android.vi.home.cache

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Window
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.AppReviewDialogBinding

class AppReviewDialog(context: Context, viewModelFactory: CacheFactory, private val binding: AppReviewDialogBinding) : Dialog(ContextThemeWrapper(context, R.style.Theme_vi_v2_PopupDialogTheme)) {
    private val viewModel : AppReviewViewModel = viewModelFactory.create(this)

    init {
        binding.viewModel = viewModel
        // This runs in init, so it precedes the setContentView in onCreate, as Android requires
        // window features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root.rootView)
        setCanceledOnTouchOutside(false)
    }
}
