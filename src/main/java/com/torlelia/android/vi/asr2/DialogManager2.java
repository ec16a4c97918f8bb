/*
 * Coordinates spoken prompts and ASR listening sessions as a three-state machine: IDLE, LISTENING
 * and SPEAKING. A speech request comes either from submitRequest or from the question attached to
 * a prompt that has just finished. processPendingRequest runs on the handler right after a submit
 * and also every 300 ms. It first stops any current session and starts listening only when nothing
 * had to be stopped; when no request is pending, it plays the next queued prompt. Neckband button
 * presses go through handleAsrPress, which interrupts the current session or posts a sorry event.
 * Every state change passes through updateState, which sends the neckband the messages for
 * entering the new state and then notifies the DialogStateListener on the handler.
 */
package com.torlelia.android.vi.asr2;

import android.os.Handler;
import android.os.SystemClock;

import com.google.common.eventbus.EventBus;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.DeviceType;
import com.torlelia.android.vi.device.sensor.AsrController.AsrState;
import com.torlelia.android.vi.device.sensor.AsrController.Listener;
import com.torlelia.android.vi.device.sensor.AsrController.OptInAnswer;
import com.torlelia.android.vi.device.sensor.AsrController.PressType;
import com.torlelia.android.vi.device.sensor.AsrController.PromptPlayState;
import com.torlelia.android.vi.device.sensor.AsrController.QuestionState;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.util.HandlerTimer;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.speech.SpeechRequest;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.models.speech.question.YesNoQuestion;

/**
 * Receives callbacks from three sources: the neckband controller (Listener), the ASR session
 * (SessionListener) and the prompt queue (PromptListener).
 */
public class DialogManager2 implements Listener, AsrController.SessionListener, PromptQueue.PromptListener {

    /**
     * The asr2 AsrController runs the listening sessions. The neckbandController below is a
     * different AsrController type, used only to message the neckband.
     */
    private final AsrController asrController;
    private final PromptQueue promptPlayer;
    private final com.torlelia.android.vi.device.sensor.AsrController neckbandController;
    private final BleDeviceManager deviceFeatures;
    private final VerbosityManager trainingSpeechPlayer;
    private final EventBus eventBus;
    private final Handler handler;

    private DialogState state = DialogState.IDLE;
    /**
     * The request being listened for. It is cleared on every entry to IDLE.
     */
    private SpeechRequest activeRequest;
    /**
     * Only the latest request is kept. A second submit before the next pass replaces the first,
     * and the first is never heard.
     */
    private SpeechRequest pendingRequest;
    /**
     * The finished prompt whose question is pending. It is handed to startListening and then
     * cleared.
     */
    private EventPrompt pendingResult;
    /**
     * Remembered so that stopCurrentSession can resync the neckband after a short press while
     * idle. It is never cleared.
     */
    private PressType lastPressType;

    private DialogStateListener stateListener;


    public DialogManager2(AsrController asrController,
                          PromptQueue promptPlayer,
                          com.torlelia.android.vi.device.sensor.AsrController neckbandController,
                          BleDeviceManager deviceFeatures,
                          VerbosityManager trainingSpeechPlayer,
                          EventBus eventBus,
                          Handler handler) {
        this.asrController = asrController;
        this.promptPlayer = promptPlayer;
        this.neckbandController = neckbandController;
        this.deviceFeatures = deviceFeatures;
        this.trainingSpeechPlayer = trainingSpeechPlayer;
        this.eventBus = eventBus;
        this.handler = handler;

        // Registers as listener on all three collaborators, so their callbacks drive this state
        // machine.
        asrController.setSessionListener(this);
        promptPlayer.setListener(this);
        neckbandController.setListener(this);

        // This periodic poll is what plays queued prompts and what retries a request that an
        // earlier pass only managed to stop.
        HandlerTimer.schedulePeriodic(handler, this::processPendingRequest, 300);
    }

    public void setStateListener(DialogStateListener listener) {
        this.stateListener = listener;
    }

    public void clearStateListener() {
        this.stateListener = null;
    }

    /*
     * Public API
     */

    public void submitRequest(SpeechRequest request) {
        this.pendingRequest = request;
        // Posting, rather than calling directly, runs the pass on the handler after the current
        // callback returns.
        handler.post(this::processPendingRequest);
    }

    public void playPrompt(EventPrompt prompt) {
        promptPlayer.enqueuePrompt(prompt);
    }



    /*
     * Listener callbacks
     */

    @Override
    public void startRequest(final PressType pressType) {
        DialogManager2.this.handleAsrPress(pressType);
    }

    @Override
    public void cancelAsrSession() {
        asrController.cancel();
    }

    @Override
    public void forwardNeckbandEvent(OptInAnswer answer) {
        asrController.onDeviceEvent(answer);
    }

    @Override
    public void onSessionCancelled() {
        // Throws IllegalStateException if a cancel arrives while the state is not LISTENING.
        Preconditions.checkState(state == DialogState.LISTENING);
        updateState(DialogState.IDLE);
    }

    @Override
    public void onPromptEnded(EventPrompt prompt) {
        Preconditions.checkState(state == DialogState.SPEAKING);
        // Complete the prompt first & then any question it may queue
        updateState(DialogState.IDLE);
        // The prompt is recorded in pendingResult before the submit, so that completeQuestion can
        // pass it to startListening together with its question.
        Optional<Question> question = prompt.trainingItem.getQuestion();
        if (question.isPresent()) {
            pendingResult = prompt;
            submitRequest(question.get());
        }
    }

    @Override
    public void completeEarlyQuestion() {
        // Requires pendingResult, so questions submitted without a prompt never start through this
        // path. Because completeQuestion clears pendingResult, a second call does nothing.
        if (state == DialogState.LISTENING && activeRequest instanceof Question && pendingResult != null) {
            // Removes the delayed 800 ms call posted with activeRequest as its token, so listening
            // does not start twice.
            handler.removeCallbacksAndMessages(activeRequest);
            completeQuestion();
        }
    }


    /*
     * Internal methods
     */

    /**
     * Starts listening for a pending speech request, or plays the next queued prompt
     * when nothing is pending and the dialog is free.
     */
    private void processPendingRequest() {
        // A pending request preempts any listening or speaking session. It is cleared only once
        // listening starts; after stopping a session it is kept for the next pass.
        if (pendingRequest != null) {
            // Terminate current session, if any.
            boolean stopSession = stopCurrentSession();
            // The request is started only when nothing had to be stopped. For example, a submit
            // during SPEAKING only stops the prompt; the request stays pending until a later pass
            // finds nothing to stop.
            if (!stopSession) {
                activeRequest = pendingRequest;
                // The state changes before listening starts, so applyStateEntry can tell the
                // neckband the question type first.
                updateState(DialogState.LISTENING);
                // Without a supported question headset, listening starts at once; on ONE_MORE_BLE
                // a press is sent to the neckband first.
                if (!hasQuestionHeadset()) {
                    if (deviceFeatures.handleOneMoreResponse(DeviceType.ONE_MORE_BLE))
                        neckbandController.sendAsrPress();
                    completeQuestion();
                } else {
                    // Questions on a supported headset start listening after a short delay
                    handler.postAtTime(this::completeEarlyQuestion, activeRequest, SystemClock.uptimeMillis() + 800);
                }
                pendingRequest = null;
            }
        }
        // If no requests are pending, and no prompts are currently playing,
        // pop & play the next prompt
        else if ((state == DialogState.IDLE || (state == DialogState.LISTENING && checkAsrTimeout())) && promptPlayer.playNextInQueue()) {
            updateState(DialogState.SPEAKING);
        }
    }

    private boolean checkAsrTimeout() {
        long lastListenStartMillis = asrController.getListenStartMillis();
        long timeSinceLastRecMillis = SystemClock.uptimeMillis() - lastListenStartMillis;
        // A listen start of 0 never times out. For example, a start at 5000 and a current time of
        // 15000 give 10000, which is at least 10000, so the session times out.
        if (lastListenStartMillis > 0 && timeSinceLastRecMillis >= 10000) {
            AppLogger.warn("DIALOG", "last ASR request was 10 seconds ago and we are still in LISTENING state, something is wrong with NB & app current ASR State ¯\\_(ツ)_/¯");
            // Report ImmutableList empty result and stop listening to leave the stuck session
            asrController.onResult(ImmutableList.of());
            asrController.stopListening();
            return true;
        }
        return false;
    }


    /** Terminate any currently listening or speaking session (if any) */
    private boolean stopCurrentSession() {
        boolean stoppedSession = false;

        // Terminate any pending listening session.
        if (state == DialogState.LISTENING) {
            AppLogger.debug("DIALOG", "Stop ASR");
            asrController.stopListening();
            // checkAsrTimeout runs after stopListening, so a stuck session also gets ImmutableList empty
            // result.
            stoppedSession = !checkAsrTimeout();
        }

        // Stop any playing prompt.
        if (state == DialogState.SPEAKING) {
            AppLogger.debug("DIALOG", "Stop current prompt");
            trainingSpeechPlayer.onPromptStopped();
            promptPlayer.stopPrompt();
            stoppedSession = true;
        }

        // Only for NECKBAND_DV2_HR. Because lastPressType is never reset, this resync repeats on
        // each call while the state stays IDLE.
        if (lastPressType != null && lastPressType == PressType.AsrPressTypeShort && state == DialogState.IDLE) {
            AppLogger.warn("DIALOG", "The last ASR press was a Short press even though our current state is IDLE, NB state is not update Inform the NB we don't have active ASR session or active prompt ¯\\_(ツ)_/¯");
            if (deviceFeatures.handleOneMoreResponse(DeviceType.NECKBAND_DV2_HR)) {
                neckbandController.sendAsrState(AsrState.AsrStateTypeReadyForAnotherSession);
                neckbandController.sendPromptPlayState(PromptPlayState.PromptPlayStateEnded);
            }
        }

        return stoppedSession;
    }

    private boolean hasQuestionHeadset() {
        // True only for a Question while one of the two supported headset types is handled.
        return activeRequest instanceof Question && (deviceFeatures.handleOneMoreResponse(DeviceType.NECKBAND_DV2_HR) || deviceFeatures.handleOneMoreResponse(DeviceType.ONE_MORE_BLE));
    }

    private void completeQuestion() {
        // Throws NullPointerException if there is no active request.
        asrController.startListening(Preconditions.checkNotNull(activeRequest), pendingResult);
        pendingResult = null;
    }


    /**
     * Handles ImmutableList ASR button press reported by the neckband.
     *
     * @param pressType the kind of press
     */
    public void handleAsrPress(PressType pressType) {
        lastPressType = pressType;
        AppLogger.debug("DIALOG", "Prompt State (" + (promptPlayer.isPromptPlaying() ? "Playing prompt" : "Idle") + ") Dialog State (" + state.name() + ") Press Type (" + pressType.name() + ")");
        // A start-session press while already listening neither stops the session nor posts an
        // event.
        if (state == DialogState.LISTENING && pressType == PressType.AsrPressTypeStartSession) {
            AppLogger.debug("DIALOG", "AsrPressTypeStartSession received while already listening. Ignoring ¯\\_(ツ)_/¯");
            return;
        }
        // Nothing was interrupted by the press: tell the user it can't be handled.
        if (!stopCurrentSession() && (pressType == PressType.AsrPressTypeStartSession || pressType == PressType.AsrPressTypeShort)) {
            eventBus.post(new NamedTrainingEvent("ASR_Sorry_LB"));
        }
    }

    private void notifyStateListener(DialogState state) {
        if(stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }


    private void updateState(DialogState state) {
        // Runs before this.state is assigned, so applyStateEntry sees the old state as prevState.
        applyStateEntry((state));
        AppLogger.debug("DIALOG", "updateState: " + state);

        this.state = state;
        if(stateListener != null) {
            // The listener is read again when the post runs, so clearStateListener in between
            // suppresses the notification. The value sent is the new state.
            handler.post(() -> notifyStateListener(state));
        }
    }

    private void applyStateEntry(DialogState newState) {
        DialogState prevState = this.state;
        switch (newState) {
            case LISTENING:
                // YesNoQuestion is reported as ImmutableList opt-in question, and any other Question as a
                // plain question.
                if (activeRequest instanceof Question) {
                    // A YesNoQuestion is reported to the neckband as an opt-in; any other Question
                    // is reported as a plain question.
                    QuestionState qState = activeRequest instanceof YesNoQuestion
                            ? QuestionState.AsrQuestionStateOptIn
                            : QuestionState.AsrQuestionStateQuestion;
                    neckbandController.sendAsrQuestion(qState);
                }
                break;
            case SPEAKING:
                if (deviceFeatures.handleOneMoreResponse(DeviceType.NECKBAND_DV2_HR))
                    neckbandController.sendPromptPlayState(PromptPlayState.PromptPlayStateStarted);
                break;
            case IDLE:
                // A Question ends with an ended-question message. A plain listening session sends
                // session-ended and then ready-for-another-session.
                if (prevState == DialogState.LISTENING && activeRequest instanceof Question)
                    neckbandController.sendAsrQuestion(QuestionState.AsrQuestionStateEnded);
                else if (prevState == DialogState.LISTENING) {
                    neckbandController.sendAsrState(AsrState.AsrStateTypeSessionEnded);
                    neckbandController.sendAsrState(AsrState.AsrStateTypeReadyForAnotherSession);
                }
                else if (prevState == DialogState.SPEAKING) {
                    neckbandController.sendPromptPlayState(PromptPlayState.PromptPlayStateEnded);
                    if (deviceFeatures.handleOneMoreResponse(DeviceType.NECKBAND_DV2_HR))
                        neckbandController.sendAsrState(AsrState.AsrStateTypeReadyForAnotherSession);
                }
                // Clearing the active request on every IDLE entry makes completeEarlyQuestion's
                // checks fail afterwards.
                activeRequest = null;
                break;
        }
    }


    /**
     * Called on the handler, after the state field has already been updated.
     */
    public interface DialogStateListener {
        void onStateChanged(DialogState state);
    }

    public enum DialogState {
        IDLE, LISTENING, SPEAKING
    }
}
