/*
 * A data-binding row for one name. It holds the shown title, a nickname flag and an observable
 * selection flag, and passes clicks to its listener, which decides the selection.
 */
package com.torlelia.android.vi.profile.account.name

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.torlelia.android.component.BR

class NameItem(val title: String,
               val isNickname: Boolean,
               isSelected: Boolean,
               private val onNameClickedListener: OnNameClickListener) : BaseObservable() {
    @Bindable
    var isSelected = isSelected
        set(selected) {
            // Notifying BR.selected makes the bound row redraw whenever the flag changes.
            field = selected
            notifyPropertyChanged(BR.selected)
        }

    fun onClick(view: View) =
            onNameClickedListener.onNameClicked(this)

    interface OnNameClickListener {
        fun onNameClicked(item: NameItem)
    }
}
