/*
 * A read-write delegate that holds one value and, on each write, notifies a BaseObservable of
 * every property id in the given array.
 */
package com.torlelia.android.vi.format

import androidx.databinding.BaseObservable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ChangeNotifyingProperty<T, O: BaseObservable>(private val observable: O,  private var value: T, private val properties: IntArray) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return this.value
    }

    /**
     * Notifies even when the new value equals the old one. Ids fire in array order, and an empty
     * array stores the value silently.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        properties.forEach {
            observable.notifyPropertyChanged(it)
        }
    }
}
