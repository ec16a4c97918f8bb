/*
 * Holds the picker dialog state for data binding. The selected volume type starts at TIME and
 * decides whether the volume comes from the duration section or from the distance summary. Confirm
 * is enabled only while that volume is above zero, and a change in either picker re-notifies
 * property 47 so bound views read it again. Confirming only runs onSelected, and the current
 * choice is read separately through getSelection.
 */
package com.torlelia.android.vi.preworkout.customize

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleOwner
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.vi.format.changeNotifying
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.preworkout.common.IndoorOption
import com.torlelia.android.vi.widget.v2.PickerSection
import com.torlelia.android.vi.widget.v2.PickerSummary
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

@AutoFactory
class CustomizePickerViewModel(
    @Provided private val context: Context,
    @Provided private val sharedPreferencesManager: AppPreferences,
    @Provided private val lifecycleOwner: LifecycleOwner,
    @get:JvmName("getSummary") val distancePickerViewModel: PickerSummary,
    @get:JvmName("getDurationSection") val durationPickerViewModel: PickerSection,
    val indoorOption: IndoorOption,
    private val onSelected: (() -> Unit)?
) : BaseObservable() {

    // 11 and 47 are generated data binding property ids
    @get:[Bindable JvmName("resolveVolumeType")]
    var selectedVolumeType by changeNotifying(VolumeType.TIME, 11, 47)

    init {
        distancePickerViewModel.valueChanged().observe(lifecycleOwner) { notifyPropertyChanged(47) }
        durationPickerViewModel.valueChanged().observe(lifecycleOwner) { notifyPropertyChanged(47) }
    }

    fun onVolumeTypeSelected(volumeType: VolumeType) {
        // Every type other than TIME is stored as DISTANCE, so getVolume only ever sees these two
        // values.
        selectedVolumeType = when (volumeType) {
            VolumeType.TIME -> VolumeType.TIME
            else -> VolumeType.DISTANCE
        }
    }

    fun onConfirmClicked(view: View) {
        onSelected?.invoke()
    }

    fun getSelection() = CustomizePickerSelection(selectedVolumeType, getVolume(selectedVolumeType))

    private fun getVolume(type: VolumeType) = when(type) {
        VolumeType.TIME -> durationPickerViewModel.getSelectedValue()
        else -> distancePickerViewModel.getSelectedValue()
    }

    /**
     * For example, TIME with a duration of 0 gives false, which disables confirm even if a
     * distance is picked.
     */
    @get:[Bindable JvmName("isConfirmEnabled")]
    val hasValidVolume: Boolean
        get() = getVolume(selectedVolumeType) > 0
}
