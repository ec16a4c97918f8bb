/*
 * Runs a content opt-in dialogue when the "T_CURRENT_EVENT_OPTIN" route fires. handle posts a
 * yes/no QuestionEvent whose answer callback is askOptin. A yes or no answer posts the matching
 * named event. An unrecognised answer swaps the callback on the same question to
 * handleRepeatAnswer and posts a repeat prompt. handleRepeatAnswer never swaps the callback again,
 * so the second answer is final.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.question.QuestionEvent;
import com.torlelia.vi.training.models.speech.answer.YesNoAnswerType;
import com.torlelia.vi.training.models.speech.question.YesNoQuestion;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

public class OptinHandler implements RouteHandler {

    private final com.google.common.eventbus.EventBus sink;

    public OptinHandler(RouteRegistry eventBus, com.google.common.eventbus.EventBus sink) {
        // Registration happens during construction, so the handler can be reached by route as soon
        // as it is built.
        eventBus.register("T_CURRENT_EVENT_OPTIN", this);
        this.sink = sink;
    }

    @Override
    public void handle(Route route) {
        QuestionEvent question = new QuestionEvent("ContentOptin_Trainer");
        // The lambda captures this question so that askOptin can later replace its callback.
        question.setQuestion(new YesNoQuestion((t,s) -> askOptin(question, t, s), true));
        sink.post(question);
    }

    private void askOptin(QuestionEvent question, YesNoAnswerType answerType, String text) {
        final QuestionEvent flowQuestion = new QuestionEvent("ContentOptin_Trainer");

        switch (answerType) {
            case YesNoAnswerPositive:
                sink.post(new NamedTrainingEvent("ContentOptin_Yes_Trainer", flowQuestion));
                break;
            case YesNoAnswerNegative:
                sink.post(new NamedTrainingEvent("ContentOptin_No_Trainer", flowQuestion));
                break;
            // The callback is replaced before the repeat prompt is posted, so whatever answer
            // follows the prompt reaches handleRepeatAnswer instead of askOptin.
            case YesNoAnswerInvalid:
                QuestionEvent repeatEvent = new QuestionEvent("ContentOptin_Trainer");
                // the repeated answer is handled through the original question
                question.setQuestion(new YesNoQuestion((t,s) -> handleRepeatAnswer(flowQuestion, t, s), true));
                sink.post(new NamedTrainingEvent("ContentOptin_RepeatOptin_Trainer", question));
                break;
        }
    }

    private void handleRepeatAnswer(QuestionEvent question, YesNoAnswerType answerType, String text) {
        switch (answerType) {
            case YesNoAnswerPositive:
                sink.post(new NamedTrainingEvent("ContentOptin_Yes_Trainer", question));
                break;
            case YesNoAnswerNegative:
                sink.post(new NamedTrainingEvent("ContentOptin_No_Trainer", question));
                break;
            // On the repeated answer, an invalid reply is treated like a refusal and posts the No
            // event.
            case YesNoAnswerInvalid:
                sink.post(new NamedTrainingEvent("ContentOptin_No_Trainer", question));
                break;
        }
    }
}
