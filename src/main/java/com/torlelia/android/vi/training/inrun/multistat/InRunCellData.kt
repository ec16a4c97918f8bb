/*
 * Pairs one stat's live text with its label and drawable.
 */
package com.torlelia.android.vi.training.inrun.multistat

import androidx.databinding.ObservableField

data class InRunCellData(val data: ObservableField<String>, val label: String, val image:Int, val isAnimated: Boolean = false)
