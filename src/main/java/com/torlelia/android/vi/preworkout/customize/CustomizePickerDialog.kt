/*
 * Presents the customize picker layout as a popup-themed dialog whose binding is driven by a view
 * model built by viewModelFactory from the distance and duration pickers and the optional indoor
 * option. That view model's completion callback acts only when onDone is set, closing the dialog
 * and handing over the selection.
 */
package com.torlelia.android.vi.preworkout.customize

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Window
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.vi.binding.CustomizePickerDialogBinding
import com.torlelia.android.vi.preworkout.common.IndoorOption
import com.torlelia.android.vi.widget.v2.PickerSection
import com.torlelia.android.vi.widget.v2.PickerSummary

@AutoFactory
class CustomizePickerDialog(
    @Provided context: Context,
    @Provided viewModelFactory: CustomizeDialogFactory,
    @Provided private val binding: CustomizePickerDialogBinding,
    private val distancePicker: PickerSummary,
    private val durationPicker: PickerSection,
    private val indoorOption: IndoorOption?,
    private val onDone: ((CustomizePickerSelection) -> Unit)?
) : Dialog(ContextThemeWrapper(context, com.torlelia.android.component.R.style.Theme_vi_v2_PopupDialogTheme)) {

    private val viewModel = viewModelFactory.create(distancePicker, durationPicker, indoorOption) {
        onDone?.let {
            // The selection is taken before dismiss, so the values are captured while the dialog
            // is still open.
            val selection = currentSelection()
            dismiss()
            it(selection)
        }
    }

    init {
        binding.viewModel = viewModel
        // Window features must be requested before setContentView runs in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun currentSelection(): CustomizePickerSelection {
        return viewModel.getSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view.rootView)
        setCanceledOnTouchOutside(false)
    }
}
