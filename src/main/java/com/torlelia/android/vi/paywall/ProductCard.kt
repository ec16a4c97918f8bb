/*
 * Bindable card for one product; it starts as NONE, and its binding is notified each time its
 * selection state changes.
 */
package com.torlelia.android.vi.paywall

import androidx.databinding.BaseObservable

class ProductCard(val title: String? = null, val badge: String? = null,
                  val ribbon: String? = null,
                  val message: String? = null, val additionalInfo: String? = null,
                  val id: String? = null) : BaseObservable() {

    var state: SelectionState? = SelectionState.NONE
        set(value) {
            field = value
            notifyPropertyChanged(84)
        }
}
