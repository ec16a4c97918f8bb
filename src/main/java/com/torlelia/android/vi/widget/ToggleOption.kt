package com.torlelia.android.vi.widget

import androidx.databinding.BaseObservable
import com.torlelia.android.vi.format.changeNotifying

/**
 * One side of a two-way pill toggle: the text it shows and whether it can be picked.
 */
class ToggleOption(val label: String, enabled: Boolean = true) : BaseObservable() {
    // 39 is the data binding id of "enabled"
    @get:JvmName("isEnabled") var enabled by changeNotifying(enabled, 39)
}
