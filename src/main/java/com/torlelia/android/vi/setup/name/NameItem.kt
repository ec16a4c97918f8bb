/*
 * Holds a name title plus a selected flag that notifies data-binding observers each time it is
 * assigned.
 */
package com.torlelia.android.vi.setup.name

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class NameItem(val title: String,
               selected: Boolean) : BaseObservable() {

    @get:Bindable
    var selected = selected
        set(value) {
            field = value
            notifyPropertyChanged(83)
        }

    companion object
}
