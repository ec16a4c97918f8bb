/*
 * Shares one system audio focus grant among many in-app listeners, keeping them in a stack whose
 * top is the listener meant to play. requestFocus checks a request against the top entry and asks
 * the system for focus unless the top's hint makes that unnecessary. It then either pushes the
 * listener on top or slips it in just below a duck-tolerant top. Every change, whether from the
 * system callback, a new request or an abandon, goes through dispatchFocusChange. That method
 * turns the change into a per-position hint and posts callbacks on the handler only to listeners
 * whose recorded state changes. When the last listener leaves, system focus is given back, either
 * at once or after one second.
 */
package com.torlelia.android.vi.audio;

import android.media.AudioManager;
import android.os.Handler;

import com.google.common.base.Preconditions;
import com.torlelia.android.vi.log.AppLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Runs every listener callback and the delayed abandon, so listeners are called on this
     * handler's thread rather than the caller's.
     */
    private final Handler handler;
    private final AudioManager audioManager;
    /**
     * Index 0 is the top: push adds at the front and duckListener inserts at index 1. It holds the
     * same listeners as the keys of entries.
     */
    private final LinkedList<AudioManager.OnAudioFocusChangeListener> listenerStack = new LinkedList<>();
    private final Map<AudioManager.OnAudioFocusChangeListener, FocusEntry> entries = new HashMap<>();
    /**
     * Whether system focus is held: set on a grant in requestSystemFocus, updated by every system
     * callback, and cleared on abandon.
     */
    private boolean hasFocus;

    public AudioFocusManager(AudioManager audioManager, Handler handler) {
        this.audioManager = audioManager;
        this.handler = handler;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // In AudioManager gains are positive and losses negative, so for example
        // AUDIOFOCUS_LOSS_TRANSIENT (-2) clears the flag while the stack itself is kept.
        hasFocus = focusChange > 0;
        dispatchFocusChange(focusChange);
    }

    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener listener) {
        return requestFocus(listener, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener listener, int durationHint) {
        // Zero and negative values are NONE or losses, which cannot be requested.
        if (durationHint <= 0) {
            AppLogger.wtf("AudioFocusManager", "Requested an audio focus loss for listener " + listener + " :wat:");
            return false;
        }

        // A repeat request keeps the listener's original position and hint and still reports
        // success.
        if (entries.containsKey(listener)) {
            AppLogger.warn("AudioFocusManager", "Received audio focus request from listener " + listener
                    + " that's already in the queue. Ignoring.");
            return true;
        }

        // While system focus is held and the top asked for exclusive focus, only another exclusive
        // request may stack on it.
        if (hasFocus
                && currentHint() == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
                && durationHint != AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
            AppLogger.debug("AudioFocusManager", "currentDurationHint is exclusive but listener " + listener
                    + " requested durationHint is not exclusive; denied.");
            return false;
        }

        // If the system refuses, the stack is left untouched.
        if (!requestSystemFocus(durationHint)) return false;

        // The new top's entry starts with its state equal to its hint, so the dispatch posts
        // nothing to it and only moves the listeners below it to a loss. Callers act on the true
        // return instead.
        if (!duckListener(listener, durationHint)) {
            listenerStack.push(listener);
            entries.put(listener, new FocusEntry(durationHint));
            dispatchFocusChange(durationHint);
        }

        return true;
    }

    /**
     * Applies only when the top asked for AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK and the newcomer asks
     * for another non-exclusive hint such as AUDIOFOCUS_GAIN. The newcomer goes to index 1 with
     * state NONE, and re-dispatching the top's hint posts it -3
     * (AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) from resolveHint. The stack is never empty here,
     * because currentHint is 0 for an empty stack.
     */
    private boolean duckListener(AudioManager.OnAudioFocusChangeListener listener, int durationHint) {
        if (currentHint() == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                && durationHint != AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                && durationHint != AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
            AppLogger.debug("AudioFocusManager", "currentDurationHint is AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK. Leaving it alone and ducking the new listener " + listener + " instead.");
            listenerStack.add(1, listener);
            entries.put(listener, new FocusEntry(durationHint, AudioManager.AUDIOFOCUS_NONE));
            dispatchFocusChange(currentHint());
            return true;
        }
        return false;
    }

    /**
     * Unknown listeners are ignored, so a second abandon for the same listener does nothing.
     */
    public void abandonFocus(AudioManager.OnAudioFocusChangeListener listener, boolean immediate) {
        if (!entries.containsKey(listener)) {
            return;
        }

        AppLogger.debug("AudioFocusManager", "Listener " + listener + " abandoning audio focus.");

        // Read before removal, because only the top's departure promotes the next listener.
        boolean wasTop = listenerStack.peek().equals(listener);
        listenerStack.remove(listener);
        entries.remove(listener);

        // The new top gets AUDIOFOCUS_GAIN, which resolveHint passes through at index 0, while
        // those below get the loss matching the new top's hint. Removing a lower listener
        // dispatches nothing.
        if (hasFocus
                && wasTop
                && !listenerStack.isEmpty()) {
            dispatchFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        } else if (listenerStack.isEmpty()) {
            // The delayed path leaves system focus held for a second; abandonIfIdle then gives it
            // up only if no listener has joined meanwhile.
            if (!immediate) {
                AppLogger.debug("AudioFocusManager", "No remaining listeners. Delaying system audio focus abandon for 1000 ms.");
                handler.postDelayed(() -> AudioFocusManager.this.abandonIfIdle(), 1000L);
            } else {
                AppLogger.debug("AudioFocusManager", "Abandoning system audio focus; may request it again if listeners remain.");
                abandonSystemFocus();
            }
        }
    }

    /**
     * Runs on the handler one second after the last listener left, and does nothing if the stack
     * has been refilled since.
     */
    private void abandonIfIdle() {
        if (listenerStack.isEmpty()) {
            AppLogger.debug("AudioFocusManager", "Abandoning system audio focus.");
            abandonSystemFocus();
        }
    }

    /**
     * Walks the stack from the top, giving each listener the hint resolveHint picks for its
     * position. The stored state is updated at once but the callback is posted, so a listener
     * removed before the post runs is skipped by dispatchTo.
     */
    private void dispatchFocusChange(int focusChange) {
        Preconditions.checkNotNull(focusChange != AudioManager.AUDIOFOCUS_NONE);
        int index = 0;
        for (AudioManager.OnAudioFocusChangeListener listener : listenerStack) {
            FocusEntry entry = entries.get(listener);
            int hint = resolveHint(index, focusChange);

            if (entry.getState() != hint) {
                entry.setState(hint);
                AppLogger.debug("AudioFocusManager", "Dispatching audio focus change " + hint + " to listener " + listener);
                handler.post(() -> dispatchTo(listener, hint));
            }
            ++index;
        }
    }

    private void dispatchTo(AudioManager.OnAudioFocusChangeListener listener, int focusChange) {
        if (entries.containsKey(listener)) {
            listener.onAudioFocusChange(focusChange);
        }
    }

    // The top listener gets the change as is; listeners below it get a matching loss.
    private int resolveHint(int listenerIndex, int incomingChange) {
        // For gains, index 1 gets the negated duration hint of the top. For example, a top holding
        // AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK (3) gives -3, so the listener ducks, while an
        // exclusive change pauses it with AUDIOFOCUS_LOSS_TRANSIENT.
        if (incomingChange > 0) {
            switch (listenerIndex) {
                case 0:return incomingChange;
                case 1: {
                    if (incomingChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
                        return AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                    }
                    return -currentHint();
                }
                // Index 2 and deeper always end up with -2 (AUDIOFOCUS_LOSS_TRANSIENT): 2 is the
                // only int strictly between 1 and 3, and its negation is also -2.
                default: {
                    if (incomingChange > AudioManager.AUDIOFOCUS_GAIN
                            && incomingChange < AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                        return -incomingChange;
                    }
                    return AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                }
            }
        } else {
            // For losses, the top gets the system's value as is, and lower listeners also get -1
            // or -2 unchanged. A duck request (-3), however, pauses them with -2 instead of
            // ducking them.
            if (listenerIndex == 0 || incomingChange > AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                return incomingChange;
            }
            return AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
        }
    }

    /**
     * Returns the top listener's requested duration hint, not what the system granted, or 0
     * (AUDIOFOCUS_NONE) for an empty stack.
     */
    private int currentHint() {
        return !listenerStack.isEmpty() ? entries.get(listenerStack.peek()).getDurationHint() : 0;
    }

    /**
     * Skips the system call for a repeat exclusive request, or for a non-exclusive hint not
     * smaller than the top's. For example, a top at AUDIOFOCUS_GAIN (1) lets a request for 3
     * through without a system call, but a top at 3 asking for 1 goes to the system.
     */
    private boolean requestSystemFocus(int durationHint) {
        int current = currentHint();
        if (current == durationHint
                && current == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
            AppLogger.debug("AudioFocusManager", "Received an exclusive durationHint and we already hold exclusive audio focus. Skipping system audio focus request.");
            return true;
        }

        if (current > AudioManager.AUDIOFOCUS_NONE
                && durationHint >= current
                && durationHint != AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
            AppLogger.debug("AudioFocusManager", "Received a durationHint " + durationHint + " that is implied by the audio focus we already hold " + current + ". Skipping system audio focus request.");
            return true;
        }

        AppLogger.debug("AudioFocusManager", "Requesting system audio focus " + durationHint);
        // Registers this manager as the system callback, so later system changes enter through
        // onAudioFocusChange.
        int system = audioManager.requestAudioFocus(this,
                                                    AudioManager.STREAM_MUSIC,
                                                    durationHint);
        if (system != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AppLogger.debug("AudioFocusManager", "System audio focus denied.");
            return false;
        }

        hasFocus = true;
        return true;
    }

    private void abandonSystemFocus() {
        audioManager.abandonAudioFocus(this);
        hasFocus = false;
    }

    /**
     * Per-listener record holding the hint the listener requested, fixed for its lifetime, and the
     * last hint dispatched to it. dispatchFocusChange compares against the latter so it posts only
     * changes.
     */
    private static class FocusEntry {
        private final int durationHint;
        private int state;

        /**
         * The state starts equal to the hint, so the listener counts as already holding it.
         */
        public FocusEntry(int durationHint) {
            this(durationHint, durationHint);
        }

        /**
         * Ducked newcomers pass AUDIOFOCUS_NONE, so their first dispatch is always posted.
         */
        public FocusEntry(int durationHint, int state) {
            this.durationHint = durationHint;
            this.state = state;
        }

        public int getDurationHint() {
            return durationHint;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
