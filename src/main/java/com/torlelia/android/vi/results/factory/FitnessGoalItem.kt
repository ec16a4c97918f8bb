/*
 * Bindable list entry for one fitness goal; setting isSelected notifies data binding through
 * BR.selected, so views bound to it refresh.
 */
package com.torlelia.android.vi.results.factory

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.torlelia.android.component.BR
import com.torlelia.android.vi.models.data.access.User

class FitnessGoalItem(val fitnessGoal: User.FitnessGoal, val titleRes: Int, val drawableRes: Int, selected: Boolean) : BaseObservable() {

    @get:Bindable
    var isSelected: Boolean = selected
        set(selected) {
            field = selected
            notifyPropertyChanged(BR.selected)
        }
}
