/*
 * Animates a view to a shrunken, faded look when it is deselected, or to a slightly enlarged,
 * opaque look when it is selected; any other state leaves the view unchanged.
 */
package com.torlelia.android.vi.paywall

import android.view.View

fun applySelectionState(view: View, selectedState: SelectionState) {
    if (selectedState == SelectionState.DESELECTED) {
        view.animate().scaleY(0.95f)?.scaleX(0.95f)?.alpha(0.7f)?.start()
    } else if (selectedState == SelectionState.SELECTED) {
        view.animate().scaleY(1.05f).scaleX(1.05f).alpha(1.0f).start()
    }
}
