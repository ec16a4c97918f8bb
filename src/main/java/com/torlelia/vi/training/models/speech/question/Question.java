/*
 * Base for spoken questions answered with a numeric id plus the raw recognised text.
 * handleResponse maps the id through the subclass's idToType and passes the resulting constant and
 * the text to the callback in one step. An ignore-invalid flag, false unless the two-argument
 * constructor sets it, is only stored here and reported to callers through
 * shouldIgnoreInvalidResponse.
 */
package com.torlelia.vi.training.models.speech.question;

import com.torlelia.vi.training.models.speech.SpeechRequest;

public abstract class Question<E extends Enum & EnumWithId> implements SpeechRequest {

    public final OnResponseCallback<E> callback;
    private final boolean ignoreInvalidResponse;

    protected Question(final OnResponseCallback<E> callback) {
        this(callback, false);
    }

    protected Question(final OnResponseCallback<E> callback, final boolean ignoreInvalidResponse) {
        this.callback = callback;
        this.ignoreInvalidResponse = ignoreInvalidResponse;
    }

    @Override
    public void handleResponse(final long id, final String rawSpeechResponse) {
        callback.onResponse(idToType(id), rawSpeechResponse);
    }

    public interface OnResponseCallback<T extends Enum> {
        void onResponse(final T type, final String rawSpeechResponse);
    }

    public boolean shouldIgnoreInvalidResponse() {
        return ignoreInvalidResponse;
    }

    /**
     * Whatever this returns, null included, reaches the callback unchecked.
     */
    protected abstract E idToType(final long id);

}
