/*
 * Selection state of a product card, which starts at NONE before any choice.
 */
package com.torlelia.android.vi.paywall

enum class SelectionState {
    NONE, DESELECTED, SELECTED
}
