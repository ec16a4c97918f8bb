package com.torlelia.android.vi.fitness.factory

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.torlelia.android.component.BR
import com.torlelia.vi.training.models.data.access.user.TrainerUser

/**
 * One fitness IQ answer of an [AccountListModel]; eventName is the onboarding event fired when the
 * answer is chosen.
 */
class ItemViewModel(val fitnessIq: TrainerUser.FitnessIq,
                    @StringRes val title: Int,
                    @StringRes val subtitle: Int,
                    @DrawableRes val icon: Int,
                    val eventName: String,
                    selected: Boolean) : BaseObservable() {

    @get:Bindable
    var isSelected: Boolean = selected
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
}
