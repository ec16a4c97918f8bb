/*
 * Subclasses implement only doInBackground. The result is handed to the callback given at
 * construction, on the thread where AsyncTask runs onPostExecute.
 */
package com.torlelia.android.vi.util;

import android.os.AsyncTask;

/** AsyncTask that hands its result to a callback on completion */
public abstract class CallbackTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public interface ResultCallback<Result> {
        void onResult(Result result);
    }

    private final ResultCallback<Result> callback;

    protected CallbackTask(ResultCallback<Result> callback) {
        this.callback = callback;
    }

    /**
     * Not reached for a cancelled task, because AsyncTask then calls onCancelled instead.
     */
    @Override protected void onPostExecute(Result result) {
        callback.onResult(result);
    }
}
