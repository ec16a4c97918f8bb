package com.torlelia.android.vi.home

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.torlelia.android.vi.log.AppLogger
import java.util.LinkedList

/**
 * Queued dialog handler. Call [enqueue] with each dialog you want to show. Only one dialog will be shown at a
 * time, and all subsequent dialogs will be queued up until the [LifecycleOwner] is at least started. Queued dialogs
 * are dropped when the owner is destroyed.
 */
class DialogManager(private val lifecycleOwner: LifecycleOwner) : LifecycleObserver {
    /**
     * FIFO queue of dialogs not yet shown. Dialogs leave it only through poll in showNextDialog.
     */
    private val pendingDialogs = LinkedList<Dialog>()
    /**
     * Set just before the call to show and again by the show listener, and cleared by the dismiss
     * listener, not by the call to dismiss.
     */
    private var currentDialog: Dialog? = null

    init {
        AppLogger.debug(TAG, "init called for $lifecycleOwner")
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * This replaces any dismiss or show listener already set on the dialog, so pass callbacks here
     * instead. The queue advances only when the current dialog is dismissed.
     */
    fun enqueue(dialog: Dialog, onDismiss: (() -> Unit)? = null, onShow: (() -> Unit)? = null) {
        AppLogger.debug(TAG, "Queuing dialog: $dialog")
        with(dialog) {
            setOnDismissListener {
                AppLogger.debug(TAG, "onDismiss() called for dialog: $dialog")
                currentDialog = null
                onDismiss?.invoke()
                showNextDialog()
            }
            setOnShowListener {
                AppLogger.debug(TAG, "onShow() called for dialog: $dialog")
                currentDialog = dialog
                onShow?.invoke()
            }
        }

        pendingDialogs.add(dialog)
        showNextDialog()
    }

    /**
     * True while a dialog is on screen or any are still waiting in the queue.
     */
    fun hasPendingDialogs() = currentDialog?.isShowing ?: false || !pendingDialogs.isEmpty()

    private fun showNextDialog() {
        val activityState = lifecycleOwner.lifecycle.currentState
        AppLogger.debug(TAG, "maybe showing new dialog. Current dialog: $currentDialog. Current state: $activityState")
        // If we're waiting on current dialog, don't do anything
        if (currentDialog != null)
            return
        // Below STARTED the dialog stays queued, and onResume retries.
        if (activityState.isAtLeast(Lifecycle.State.STARTED)) {
            val newDialog = pendingDialogs.poll()
            if (newDialog != null) {
                currentDialog = newDialog
                newDialog.show()
                AppLogger.debug(TAG, "Dequeued dialog: $newDialog")
            }
        } else {
            AppLogger.debug(TAG, "Activity lifecycle prevented dialog display.")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        AppLogger.debug(TAG, "onResume called. Maybe show dialog.")
        showNextDialog()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        AppLogger.debug(TAG, "onDestroy called. Maybe dismiss active dialog.")
        // The state is DESTROYED by now, so the dismiss listener's call to showNextDialog shows
        // nothing.
        currentDialog?.dismiss()
        pendingDialogs.clear()
    }

    companion object {
        private const val TAG = "DialogManager"
    }
}
