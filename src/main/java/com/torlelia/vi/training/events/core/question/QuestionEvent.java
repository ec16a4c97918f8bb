/*
 * Named event with no hardware name, whose question is attached after construction.
 */
package com.torlelia.vi.training.events.core.question;

import com.google.common.base.Optional;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.speech.question.Question;

public class QuestionEvent extends NamedTrainingEvent {
    /**
     * Package-private, so code in this package can also set it directly without setQuestion.
     */
    Question question;

    public QuestionEvent(String name) {
        super(name);
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    @Override
    public Optional<Question> getQuestion() {
        return Optional.fromNullable(question);
    }
}
