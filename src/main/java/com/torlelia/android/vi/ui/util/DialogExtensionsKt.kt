package com.torlelia.android.vi.ui.util

import android.app.Dialog

/**
 * Nothing runs until the returned lambda is invoked; then the optional action runs before the
 * dialog dismisses.
 */
fun Dialog.autoDismiss(action: (() -> Unit)?): () -> Unit = {
    action?.invoke()
    dismiss()
}
