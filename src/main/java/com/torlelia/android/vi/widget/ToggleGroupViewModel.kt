package com.torlelia.android.vi.widget

import androidx.databinding.BaseObservable
import com.torlelia.android.vi.format.changeNotifying

/**
 * Backs the pill toggle with a caption: two options, the one picked, and a caption shown only when
 * there is one. Ids: 25 the selection, 9 the caption, 141 its visibility.
 */
class ToggleGroupViewModel(val options: Pair<ToggleOption, ToggleOption>, selected: ToggleOption?) : BaseObservable() {
    var selected by changeNotifying(selected, 25)
    var label: String? by changeNotifying(null, 9, 141)
    @get:JvmName("isLabelVisible") val labelVisible: Boolean
        get() = label != null

    fun onFirstButtonClicked() = pick(options.first)

    fun onSecondButtonClicked() = pick(options.second)

    private fun pick(option: ToggleOption) {
        if (option.enabled) selected = option
    }
}
