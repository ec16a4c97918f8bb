/*
 * One difficulty choice: the value matched against WorkoutCard difficulty plus an icon. Both
 * states start from selectedByDefault, so a default choice already applies before any commit.
 */
package com.torlelia.android.vi.home.filter

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean

class DifficultyOption(
    val value: Int,
    @DrawableRes
    val drawableResId: Int,
    selectedByDefault: Boolean = false
) : FilterOption {
    override val selected: ObservableBoolean =
        ObservableBoolean(selectedByDefault)
    override val pending: ObservableBoolean =
        ObservableBoolean(selectedByDefault)
}
