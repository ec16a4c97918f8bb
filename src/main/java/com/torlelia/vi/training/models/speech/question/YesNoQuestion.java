/*
 * Yes/no question that forwards both constructors unchanged and resolves answer ids with
 * YesNoAnswerType.fromId, whose result goes straight to the callback.
 */
package com.torlelia.vi.training.models.speech.question;

import com.torlelia.vi.training.models.speech.answer.YesNoAnswerType;

public class YesNoQuestion extends Question<YesNoAnswerType> {

    public YesNoQuestion(final OnResponseCallback<YesNoAnswerType> callback) {
        super(callback);
    }

    public YesNoQuestion(final OnResponseCallback<YesNoAnswerType> callback, final boolean ignoreInvalidResponse) {
        super(callback, ignoreInvalidResponse);
    }

    @Override
    protected YesNoAnswerType idToType(final long id) {
        return YesNoAnswerType.fromId(id);
    }

}
