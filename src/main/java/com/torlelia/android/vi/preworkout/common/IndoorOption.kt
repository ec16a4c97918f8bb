/*
 * Two-state indoor toggle whose labelResId picks the on or off label string for display.
 */
package com.torlelia.android.vi.preworkout.common

import com.torlelia.android.component.R

enum class IndoorOption {
    INDOOR,
    OUTDOOR;

    val labelResId: Int
        get() {
            return when (this) {
                INDOOR -> R.string.indoor_option_on
                OUTDOOR -> R.string.indoor_option_off
            }
        }
}
