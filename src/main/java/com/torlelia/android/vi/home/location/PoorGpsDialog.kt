package com.torlelia.android.vi.home.location

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Window
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.PoorGpsDialogBinding
import com.torlelia.android.vi.ui.util.autoDismiss

/**
 * Warns before an outdoor start without a good GPS fix; OK closes it and lets the start go on.
 */
class PoorGpsDialog(
    context: Context,
    viewModelFactory: LocationHelperFactory,
    private val binding: PoorGpsDialogBinding,
    onDismiss: () -> Unit
) : Dialog(ContextThemeWrapper(context, R.style.Theme_vi_v2_PopupDialogTheme)) {

    init {
        binding.setLocation(viewModelFactory.create(autoDismiss(onDismiss)))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root.rootView)
        setCanceledOnTouchOutside(false)
    }
}
