/*
 * Holds one fitness level answer with its title string and an observable selected flag; setting
 * the flag notifies data binding so the bound row updates.
 */
package com.torlelia.android.vi.setup.firstrun

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.torlelia.vi.training.models.data.access.user.TrainerUser.CuratedFirstRunFitnessLevel

class CuratedFitnessLevelItem(
        val curatedFirstRunFitnessLevel: CuratedFirstRunFitnessLevel,
        @StringRes val titleRes: Int,
        selected: Boolean = false
) : BaseObservable() {
    @get:Bindable
    var selected: Boolean = selected
        set(value) {
            field = value
            // Notifies on every set, even when the value has not changed.
            notifyPropertyChanged(83)
        }
}
