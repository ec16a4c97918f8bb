/*
 * One duration range in seconds with its display label. Selected and pending both start from
 * selectedByDefault.
 */
package com.torlelia.android.vi.home.filter

import androidx.databinding.ObservableBoolean

class DurationOption(
    val durationStartSeconds: Int,
    val durationEndSeconds: Int,
    val label: String,
    selectedByDefault: Boolean
) : FilterOption {

    override val selected: ObservableBoolean =
        ObservableBoolean(selectedByDefault)
    override val pending: ObservableBoolean =
        ObservableBoolean(selectedByDefault)
}
