/*
 * Drives the app's dialog manager against Robolectric's media player and the recognizer's queued
 * hypotheses, checking how a yes/no question is answered. Each test plays a prompt built from one
 * parsed feature and condition, then advances the main looper while sleeping briefly so the
 * background work can finish. Answers are collected in a list the question's callback appends to;
 * listening sessions are counted from ASR log lines, always as a difference from an earlier count.
 * Hypotheses must be queued with NativeRecognizer.hear before the prompt plays.
 */
package com.torlelia.android.vi.asr2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.asr.Hypothesis;
import com.torlelia.android.asr.NativeRecognizer;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.core.PromptCandidate;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.vi.training.events.core.question.QuestionEvent;
import com.torlelia.vi.training.models.speech.answer.YesNoAnswerType;
import com.torlelia.vi.training.models.speech.question.YesNoQuestion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * An opt-in question prompt plays, the dialog manager then listens through AsrController and the
 * speech recognizer, and the recognised hypothesis answers the question; a hypothesis under the
 * rule's threshold is no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogQuestionTest {
    /**
     * Thread-safe because the question's callback adds to it while the polling loops read its
     * size.
     */
    private final List<YesNoAnswerType> answers = new CopyOnWriteArrayList<>();
    private AppComponent component;
    private DialogManager2 dialog;
    private UxFeature feature;
    private EventCondition condition;

    @Before
    public void openTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every clip lasts 300 ms and is prepared at once, so a prompt finishes within a few
        // looper steps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        component = AppComponentProvider.getInstance(app).getComponent();
        dialog = component.getDeviceWorker();
        // The feature and the condition both name ContentOptin_Trainer, the event every prompt in
        // this class uses.
        feature = component.getObjectMapper().readValue(
                "{\"featureName\":\"ContentOptin_Trainer\",\"attributes\":{\"allowDuringCall\":true,\"allowDuringPause\":true}}",
                UxFeature.class);
        condition = component.getObjectMapper().readValue(
                "{\"trainerEventName\":\"ContentOptin_Trainer\",\"attributes\":{\"eventEnable\":true}}",
                EventCondition.class);
    }

    /**
     * Polls at most 200 rounds, each moving the main looper on 100 ms and sleeping 20 ms of real
     * time, then requires exactly count answers, so a duplicate answer fails as well as a missing
     * one.
     */
    private void settleUntil(int count) throws InterruptedException {
        for (int i = 0; i < 200 && answers.size() < count; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(count, answers.size());
    }

    private EventPrompt questionPrompt() {
        QuestionEvent event = new QuestionEvent("ContentOptin_Trainer");
        // The callback records only the answer type and ignores the recognised text.
        event.setQuestion(new YesNoQuestion((answer, text) -> answers.add(answer), true));
        return new EventPrompt("ContentOptin_Trainer", event, condition, feature,
                new PromptCandidate(ImmutableList.of("0003_a_casual"), ImmutableList.of(), ImmutableList.of(), "", true, 1), 0, 1);
    }

    /** Listening sessions that AsrController has seen start so far (ShadowLog outlives a test). */
    private static long listeningStarts() {
        // Log entries carry over between tests, so callers compare against a count taken before
        // they act.
        return ShadowLog.getLogsForTag("ASR").stream()
                .filter(item -> item.msg.startsWith("NOT a legacy") || item.msg.startsWith("LEGACY: Headset")).count();
    }

    @Test
    public void aQuestionTheHeadsetTimesOutGetsNoAnswerAndTheNextIsHeard() throws Exception {
        // Nothing is heard, and the headset reports the listening session timed out.
        long started = listeningStarts();
        dialog.playPrompt(questionPrompt());
        // No hypothesis is queued, so the loop only waits for the listening session to start.
        for (int i = 0; i < 200 && listeningStarts() == started; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(listeningStarts() > started);
        // The session that started is cancelled before the next play, so the queued yes goes to
        // the second question.
        dialog.cancelAsrSession();

        // Scored 8000, the yes is accepted and gives a positive answer.
        NativeRecognizer.hear(new Hypothesis(0x00000000L, "yes", 8000));
        dialog.playPrompt(questionPrompt());
        settleUntil(1);
        assertEquals(YesNoAnswerType.YesNoAnswerPositive, answers.get(0));
    }

    @Test
    public void aRequestSubmittedWhileAPromptPlaysStopsThePromptAndIsListenedFor() throws Exception {
        // A 60-second clip keeps the prompt playing while the request comes in.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PromptQueue prompts = component.getDeviceConnector();
        dialog.playPrompt(new EventPrompt("ContentOptin_Trainer", new QuestionEvent("ContentOptin_Trainer"), condition, feature,
                new PromptCandidate(ImmutableList.of("0003_a_casual"), ImmutableList.of(), ImmutableList.of(), "", true, 1), 0, 1));
        for (int i = 0; i < 200 && !prompts.isPromptPlaying(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(prompts.isPromptPlaying());

        long started = listeningStarts();
        dialog.submitRequest((id, text) -> { });
        // Only 50 rounds are allowed here, so listening must begin soon after the request.
        for (int i = 0; i < 50 && listeningStarts() == started; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertFalse(prompts.isPromptPlaying());
        assertTrue(listeningStarts() > started);
    }

    @Test
    public void aRecognisedYesAnswersTheQuestionPrompt() throws Exception {
        // Scored 1500, the yes falls under the rule's threshold and the answer is
        // YesNoAnswerInvalid, not positive.
        NativeRecognizer.hear(new Hypothesis(0x00000000L, "yes", 1500));
        dialog.playPrompt(questionPrompt());
        settleUntil(1);
        assertEquals(YesNoAnswerType.YesNoAnswerInvalid, answers.get(0));

        // With a no scored 2000 and a yes scored 8000 both queued, the second answer is positive.
        NativeRecognizer.hear(new Hypothesis(0x00000001L, "no", 2000), new Hypothesis(0x00000000L, "yes", 8000));
        dialog.playPrompt(questionPrompt());
        settleUntil(2);
        assertEquals(YesNoAnswerType.YesNoAnswerPositive, answers.get(1));
        // Each play is counted once in the prompt's history.
        try (Realm realm = component.getRealm()) {
            // Two plays of the same event leave one history row whose occurrence count is 2.
            assertEquals(2, realm.where(PromptHistory.class).equalTo("eventName", "ContentOptin_Trainer")
                    .findFirst().getOccurrences());
        }
    }
}
