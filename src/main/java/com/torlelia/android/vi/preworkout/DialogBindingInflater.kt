/*
 * Wraps the generated inflate calls for the poor-GPS dialog binding and the treadmill dialog
 * binding, so callers get either binding from a LayoutInflater.
 */
package com.torlelia.android.vi.preworkout

import android.view.LayoutInflater
import com.torlelia.android.vi.binding.TreadmillDialogBinding as AceTreadmillDialogBinding
import com.torlelia.android.vi.binding.PoorGpsDialogBinding

class DialogBindingInflater {
    fun inflatePoorGpsDialog(inflater: LayoutInflater): PoorGpsDialogBinding = PoorGpsDialogBinding.inflate(inflater)
    fun inflateAceTreadmillDialog(inflater: LayoutInflater): AceTreadmillDialogBinding = AceTreadmillDialogBinding.inflate(inflater)
}
