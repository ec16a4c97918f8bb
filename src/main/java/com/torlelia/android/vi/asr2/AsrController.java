/*
 * Runs one speech-recognition request at a time. startListening records the request, takes
 * transient exclusive audio focus and starts recognition on the BluetoothAsrController, and the
 * AsrService itself starts later in onRecognitionChanged. While it runs, onStarted and onAudio
 * feed the AudioRecorder and schedule the ready state for the device, timed by firmware. A result
 * from onResult or a device answer goes through onRecognitionEnded, which tears down focus,
 * recording and pending callbacks before dispatchResult hands the text to the request and logs
 * analytics. currentRequest, optInInfo, stopRequested and listenStartMillis are per-request state
 * that dispatchResult and cancel reset together.
 */
package com.torlelia.android.vi.asr2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.google.common.eventbus.EventBus;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.torlelia.android.asr.Hypothesis;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.asr.AsrService;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.audio2.AudioRecorder;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.DeviceType;
import com.torlelia.android.vi.device.sensor.AsrController.AsrState;
import com.torlelia.android.vi.device.sensor.AsrController.OptInAnswer;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.music.events.QuestionResponseAction;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.DeviceInfo;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.models.speech.SpeechRequest;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.models.speech.question.YesNoQuestion;

import io.realm.Realm;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs ASR requests through the bound AsrService and reports the results
 * back to the speech request, the device and analytics.
 */
public class AsrController implements ServiceConnection,
        AudioManager.OnAudioFocusChangeListener,
        AsrService.RecognitionListener,
        BluetoothAsrController.AsrListener
{
    /**
     * Told when a request's session is over. onRecognitionEnded calls it after every dispatched
     * result. cancel calls it when no result will follow, so it fires on normal ends as well as
     * cancellations.
     */
    public interface SessionListener
    {
        void onSessionCancelled();
    }

    private static final String TAG = "ASR";
    /**
     * Wait from onStarted to the ready state on devices that isLegacyDevice treats as legacy.
     */
    private static final long LEGACY_READY_DELAY_MILLIS = 500;
    /**
     * Target time from startListening to the ready state on non-legacy firmware that needs a
     * delay; onAudio subtracts the time already spent.
     */
    private static final long NEW_READY_DELAY_MILLIS = 800;
    /**
     * Keyed by exact request class. getRulePrompt looks up getClass(), so a subclass of
     * YesNoQuestion finds no entry and gets an empty prompt.
     */
    private static final Map<Class<? extends SpeechRequest>, Integer> PROMPT_RESOURCES = ImmutableMap.<Class<? extends SpeechRequest>, Integer>builder()
            .put(YesNoQuestion.class, Integer.valueOf(R.string.asr_rule_yesno_question))
            .build();

    private final Context context;
    private final BluetoothAsrController resultListener;
    private final AudioFocusManager audioFocusController;
    private final AudioManager audioManager;
    private final PromptQueue micRouter;
    private final BleDeviceManager deviceState;
    private final AudioRecorder audioSink;
    private final AsrResultSelector hypothesisHandler;
    private final com.torlelia.android.vi.device.sensor.AsrController deviceEventSender;
    private final AppPreferences speechTracker;
    private final Handler handler;
    private final EventBus eventBus;
    private final Provider<Realm> realmProvider;
    private final AnalyticsManager analytics;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected. While it is null,
     * startListening re-posts itself, and stopListening and onRecognitionChanged throw.
     */
    private AsrService asrService;
    private SessionListener sessionListener;
    /**
     * Non-null while a request is active; onRecognitionChanged, onRecognitionEnded and cancel use
     * it to decide whether there is anything to do.
     */
    private SpeechRequest currentRequest;
    /**
     * Opt-in prompt data for the request; it must be non-null whenever the request is a Question,
     * or reportResult and dispatchResult throw.
     */
    private EventPrompt optInInfo;
    /**
     * Uptime in ms when the current request started listening, and 0 when idle; the log messages
     * and the ready delay measure elapsed time from it.
     */
    private long listenStartMillis;
    /**
     * Set by stopListening; for requests that are not Questions it makes a no-input result go to
     * the request instead of failing on the device.
     */
    private boolean stopRequested;
    /**
     * Set in onStarted on non-legacy devices, so only the first onAudio chunk schedules the ready
     * state.
     */
    private boolean awaitingAudio;

    @Inject
    public AsrController(final Context context,
                         final BluetoothAsrController resultListener,
                         final AudioFocusManager audioFocusController,
                         final AudioManager audioManager,
                         final PromptQueue micRouter,
                         final BleDeviceManager deviceState,
                         final AudioRecorder audioSink,
                         final AsrResultSelector hypothesisHandler,
                         final com.torlelia.android.vi.device.sensor.AsrController deviceEventSender,
                         final ProximityHandler proximityHandler,
                         final VerbosityManager verbosityManager,
                         final AppPreferences speechTracker,
                         final Handler handler,
                         final EventBus eventBus,
                         final Provider<Realm> realmProvider,
                         final AnalyticsManager analytics)
    {
        this.context = context;
        this.resultListener = resultListener;
        this.audioFocusController = audioFocusController;
        this.audioManager = audioManager;
        this.micRouter = micRouter;
        this.deviceState = deviceState;
        this.audioSink = audioSink;
        this.hypothesisHandler = hypothesisHandler;
        this.deviceEventSender = deviceEventSender;
        this.speechTracker = speechTracker;
        this.handler = handler;
        this.eventBus = eventBus;
        this.realmProvider = realmProvider;
        this.analytics = analytics;

        // Binding is asynchronous, so asrService stays null until onServiceConnected runs.
        context.bindService(AsrService.createIntent(context), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service)
    {
        // Registers this controller for the service's recognition callbacks, then calls
        // stopRecognition on the BluetoothAsrController.
        asrService = ((AsrService.LocalBinder) service).getService();
        asrService.setListener(this);

        resultListener.stopRecognition();
    }

    @Override
    public void onServiceDisconnected(final ComponentName name)
    {
        // Fails fast if a disconnect arrives without a prior connection.
        Preconditions.checkState(asrService != null);
        asrService.setListener(null);
        asrService = null;
    }

    void setSessionListener(final SessionListener sessionListener)
    {
        this.sessionListener = sessionListener;
    }

    void startListening(final SpeechRequest request, final EventPrompt optInInfo)
    {
        // Until the service is bound, the same request is re-posted to the handler and retried on
        // a later loop pass, so a slow bind causes repeated posts rather than a dropped request.
        if (asrService == null)
        {
            AppLogger.warn(TAG, "AsrService is not yet connected.");
            handler.post(() -> restartListening(request, optInInfo));
            return;
        }

        AppLogger.debug(TAG, "Started listening.");
        currentRequest = request;
        this.optInInfo = optInInfo;
        // Uptime is monotonic, so the elapsed-time math below does not jump when the wall clock
        // changes.
        listenStartMillis = SystemClock.uptimeMillis();
        if (audioManager.isMusicActive())
        {
            micRouter.suppressNextPrompt();
        }
        else
        {
            micRouter.playSilence();
        }

        // Focus changes are not acted on, because onAudioFocusChange is empty; onRecognitionEnded
        // gives the focus back.
        audioFocusController.requestFocus(this, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        asrService.ensureInitialized();
        // Recognition on the AsrService is not started here. That happens in onRecognitionChanged,
        // which does nothing if cancel has cleared the request in the meantime.
        resultListener.startRecognition(this);
    }

    private void restartListening(final SpeechRequest request, final EventPrompt optInInfo)
    {
        startListening(request, optInInfo);
    }

    void stopListening()
    {
        AppLogger.debug(TAG, "Stopping.");
        // Throws if the service is not bound. The flag lets shouldIgnoreInvalid pass a later
        // no-input result to requests that are not Questions.
        Preconditions.checkNotNull(asrService).stopRecognition();
        stopRequested = true;
    }

    @SuppressWarnings("unused")
    public void onDeviceEvent(final OptInAnswer event)
    {
        // Only YesNoQuestion requests take a device answer. A hypothesis built from the answer id
        // ends recognition and is dispatched, and then the service is told to stop.
        if (currentRequest instanceof YesNoQuestion)
        {
            onRecognitionEnded(new Hypothesis(event.answer.getId()));
            stopListening();
        }
    }

    public void cancel()
    {
        // A cancelled request is logged to analytics as a timeout, even when no request is active.
        // This must run before the state is cleared, because reportResult reads currentRequest and
        // optInInfo.
        reportResult(null);
        if (currentRequest != null)
        {
            stopListening();
            // A not yet initialized recognizer has already ended the session through onResult.
            final boolean sessionOpen = currentRequest != null;
            // Clears the same per-request state as the end of dispatchResult.
            currentRequest = null;
            optInInfo = null;
            stopRequested = false;
            listenStartMillis = 0L;
            // The later result is no longer dispatched, so the session listener is told here.
            if (sessionOpen && sessionListener != null)
            {
                sessionListener.onSessionCancelled();
            }
        }
    }

    @Override
    public void onRecognitionChanged(final boolean headsetMicConnected)
    {
        // This callback can arrive after cancel; with no request the service is not started.
        if (currentRequest == null)
        {
            AppLogger.debug(TAG, "Headset voice recognition attempted, but the request was cancelled.");
            return;
        }

        if (!headsetMicConnected)
        {
            AppLogger.debug(TAG, "Could not start headset voice recognition. Continuing with handset mic.");
        }

        // The rule string is the prefix resource followed by the request's rule prompt. The prompt
        // is empty for request classes without an entry in PROMPT_RESOURCES.
        final String emptyRule = context.getString(R.string.asr_rule_prefix);
        Preconditions.checkNotNull(asrService).startRecognition(emptyRule + getRulePrompt());
    }

    @Override
    public void onStarted()
    {
        // Recording runs from here until onRecognitionEnded stops it.
        audioSink.startRecording();

        // Newer devices: wait for the first audio data before reporting ready
        if (!isLegacyDevice())
        {
            AppLogger.debug(TAG, "NOT a legacy ASR device. Waiting to receive audio data before sending AsrStateTypeReady.");
            awaitingAudio = true;
            return;
        }

        // Legacy devices: report ready after a fixed delay
        final long currentTimeMillis = SystemClock.uptimeMillis();
        AppLogger.debug(TAG, "LEGACY: Headset voice recognition and " +
                             "AsrEngine ready after " +
                             (currentTimeMillis - listenStartMillis) +
                             " ms; sending AsrStateTypeReady in " +
                             LEGACY_READY_DELAY_MILLIS + " ms.");
        // Posted with this as the token, so onRecognitionEnded drops it if recognition ends within
        // the 500 ms.
        handler.postAtTime(this::sendLegacyReady,
                           this,
                           currentTimeMillis + LEGACY_READY_DELAY_MILLIS);
    }

    private void sendLegacyReady()
    {
        AppLogger.debug(TAG, "LEGACY: Sending AsrStateTypeReady.");
        deviceEventSender.sendAsrState(AsrState.AsrStateTypeReady);
    }

    @Override
    public void onAudio(final byte[] audioData)
    {
        // Every chunk is recorded. Only the first chunk after onStarted on a non-legacy device
        // goes on to schedule the ready state.
        audioSink.appendAudioData(audioData);
        if (!awaitingAudio)
        {
            return;
        }

        awaitingAudio = false;
        final long currentTimeMillis = SystemClock.uptimeMillis();
        // Measured from startListening, not from onStarted.
        final long audioReceivedMillis = currentTimeMillis - listenStartMillis;
        AppLogger.debug(
                TAG,
                "Audio data received after " +
                audioReceivedMillis +
                " ms.");

        final long sendReadyDelayMillis;
        if (needsFirmwareDelay())
        {
            // Clamped at zero. For example, audio after 300 ms gives 800 - 300 = 500 ms of wait,
            // while audio after 1000 ms gives 0 and ready is posted for the current time.
            sendReadyDelayMillis = Math.max(0, NEW_READY_DELAY_MILLIS - audioReceivedMillis);
            AppLogger.debug(
                    TAG,
                    "FW requires additional delay; sending " +
                    "AsrStateTypeReady in " +
                    sendReadyDelayMillis +
                    " ms.");
        }
        else
        {
            sendReadyDelayMillis = 0L;
            AppLogger.debug(TAG, "FW does not require additional delay.");
        }

        // Uses this as the token, like the legacy path, so onRecognitionEnded cancels a ready
        // state that is still pending.
        handler.postAtTime(this::sendReady,
                           this,
                           currentTimeMillis + sendReadyDelayMillis);
    }

    private void sendReady()
    {
        AppLogger.debug(TAG, "Sending AsrStateTypeReady.");
        deviceEventSender.sendAsrState(AsrState.AsrStateTypeReady);
    }

    // True unless the user's device has firmware 01.02.00.04 or newer and is a
    // NECKBAND_DV2_HR or ONE_MORE_BLE device
    private boolean isLegacyDevice()
    {
        // A Realm is opened per call and closed by the try-with-resources.
        try (Realm realm = realmProvider.get())
        {
            final Optional<User> user = CurrentUserHelper.findCurrentUser(realm);
            if (!user.isPresent())
            {
                // With no current user or no stored firmware version, the device counts as legacy.
                return true;
            }
            final Optional<String> firmwareVersion = user.get().getViDevice().getFirmwareVersion();
            if (!firmwareVersion.isPresent())
            {
                return true;
            }
            return DeviceInfo.compareVersions(firmwareVersion.get(), "01.02.00.04") < 0 ||
                    (!deviceState.handleOneMoreResponse(DeviceType.NECKBAND_DV2_HR) &&
                     !deviceState.handleOneMoreResponse(DeviceType.ONE_MORE_BLE));
        }
    }

    private boolean needsFirmwareDelay()
    {
        try (Realm realm = realmProvider.get())
        {
            final Optional<String> firmwareVersion = CurrentUserHelper.getCurrentUser(realm).getViDevice()
                    .getFirmwareVersion();
            return firmwareVersion.isPresent() &&
                    DeviceInfo.compareVersions(firmwareVersion.get(), "02.02.00.00") < 0;
        }
    }

    @Override
    public void onAudioFocusChange(final int focusChange)
    {
    }

    @Override
    public void onResult(final List<Hypothesis> hypotheses)
    {
        // With no active request the selector gets a null rule prompt, since getRulePrompt would
        // throw.
        final Optional<String> rulePrompt = currentRequest == null ?
                Optional.<String>absent() :
                Optional.of(getRulePrompt());
        // The selector picks one hypothesis from the list, given the rule prompt and the
        // recorder's current sequence number.
        onRecognitionEnded(hypothesisHandler.selectHypothesis(hypotheses, rulePrompt.orNull(), audioSink.getSequenceNumber()));
    }

    public void onRecognitionEnded(final Hypothesis hypothesis)
    {
        // Only NECKBAND_DV2_HR devices are sent a session-ended state.
        if (deviceState.handleOneMoreResponse(DeviceType.NECKBAND_DV2_HR))
        {
            deviceEventSender.sendAsrState(AsrState.AsrStateTypeSessionEnded);
        }
        resultListener.stopRecognition();
        audioFocusController.abandonFocus(this, true);
        // Drops any ready state still pending from onStarted or onAudio, since both are posted
        // with this as the token.
        handler.removeCallbacksAndMessages(this);
        audioSink.stopRecording();

        // The teardown above runs even without a request, such as for a result arriving after
        // cancel. Only the dispatch and the listener call need an active request.
        if (currentRequest != null)
        {
            dispatchResult(hypothesis);

            if (sessionListener != null)
            {
                sessionListener.onSessionCancelled();
            }
        }
    }

    private void dispatchResult(final Hypothesis hypothesis)
    {
        Preconditions.checkNotNull(currentRequest);
        final long userId = hypothesis.userId;
        final String text = hypothesis.text;
        // No-input results fail on the device unless shouldIgnoreInvalid passes them to the
        // request. For Question requests the failure also posts an opt-in training event, which
        // needs optInInfo.
        if (isNoInputResult(userId))
        {
            if (shouldIgnoreInvalid())
            {
                currentRequest.handleResponse(userId, text);
            }
            else
            {
                deviceEventSender.sendAsrState(AsrState.AsrStateTypeFail);

                if (currentRequest instanceof Question)
                {
                    Preconditions.checkNotNull(optInInfo);
                    reportOptInEvent(optInInfo.trainingItem, userId, text);
                }
            }
        }
        else
        {
            currentRequest.handleResponse(userId, text);
        }

        // Runs before the state is cleared, because reportResult reads currentRequest and
        // optInInfo.
        reportResult(hypothesis);

        // Clearing the request ends it, so a later result skips the dispatch in
        // onRecognitionEnded.
        currentRequest = null;
        optInInfo = null;
        stopRequested = false;
        listenStartMillis = 0L;
    }

    private boolean shouldIgnoreInvalid()
    {
        // Question requests decide for themselves. Any other request accepts an invalid result
        // only after stopListening has set stopRequested.
        return currentRequest instanceof Question ?
                ((Question) currentRequest).shouldIgnoreInvalidResponse() :
                stopRequested;
    }

    private void reportOptInEvent(final TrainingEvent trainingEvent, final long userId, final String text)
    {
        // A failed answer after the first opt-in prompt is posted as the second one
        if (isFirstOptIn(trainingEvent))
        {
            eventBus.post(new QuestionResponseAction("ASR_Opt_In_2nd_LB", trainingEvent, userId, text));
        }
        else
        {
            // Any other case, such as a missing parent or a parent with another name, posts the
            // first opt-in event with no answer data.
            eventBus.post(new NamedTrainingEvent("ASR_Opt_In_1st_LB", trainingEvent));
        }
    }

    private boolean isFirstOptIn(final TrainingEvent trainingEvent)
    {
        final Optional<TrainingEvent> parent = trainingEvent.getParent();
        // True only when the event has a parent whose name is exactly ASR_Opt_In_1st_LB.
        return parent.isPresent() && parent.get().getName().equals("ASR_Opt_In_1st_LB");
    }

    private String getRulePrompt()
    {
        Preconditions.checkNotNull(currentRequest);
        final Integer resource = PROMPT_RESOURCES.get(currentRequest.getClass());
        // A class with no entry yields an empty prompt, not null.
        return resource == null ? "" : context.getString(resource);
    }

    public long getListenStartMillis()
    {
        // Returns 0 when no request is active, since dispatchResult and cancel reset it.
        return listenStartMillis;
    }

    private void reportResult(final Hypothesis hypothesis)
    {
        // A null hypothesis means timeout, as passed by cancel. The two no-input user ids get
        // fixed labels, and only a recognized result logs its text and confidence.
        final Map<String, Object> data = new HashMap<>();
        final String logValue;
        if (hypothesis != null)
        {
            if (hypothesis.userId == 4294967293L)
            {
                logValue = "zeroInput";
            }
            else if (hypothesis.userId == 4294967295L)
            {
                logValue = "noRecognition";
            }
            else
            {
                logValue = hypothesis.text;
                data.put("confidenceLevel", hypothesis.confidenceLevel);
            }
        }
        else
        {
            logValue = "timeout";
        }
        data.put("result", logValue);

        // Question requests also log the opt-in key and priority, and throw if optInInfo was not
        // set.
        if (currentRequest instanceof Question)
        {
            Preconditions.checkNotNull(optInInfo);
            data.put("optInName", optInInfo.key);
            data.put("optInVariationId", optInInfo.priority);
            data.put("origin", "optIn");
        }

        analytics.trackEvent("ASR", data);
    }

    private boolean isNoInputResult(final long userId)
    {
        // The same two user ids that reportResult labels zeroInput and noRecognition.
        return userId == 4294967293L ||
               userId == 4294967295L;
    }
}
