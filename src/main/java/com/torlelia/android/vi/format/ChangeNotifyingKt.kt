/*
 * Creates a ChangeNotifyingProperty delegate on the receiving BaseObservable that starts with the
 * given value and notifies the listed binding property ids.
 */
package com.torlelia.android.vi.format

import androidx.databinding.BaseObservable
import kotlin.properties.ReadWriteProperty

fun <T, O: BaseObservable>  O.changeNotifying(value: T, vararg properties: Int): ReadWriteProperty<Any?, T> =
        ChangeNotifyingProperty(this, value, properties)
