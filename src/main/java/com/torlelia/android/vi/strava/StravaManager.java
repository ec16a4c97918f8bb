/*
 * Turns the result of the Strava login activity into a server-side authorization and reports the
 * outcome to one listener. onActivityResult either reports CANCELLED or passes the returned code
 * to authWithCode. authWithCode sends it through the API client asynchronously, and the client's
 * success or error callback ends in notifyListener. After notifyListener delivers a result, the
 * listener is cleared.
 */
package com.torlelia.android.vi.strava;

import android.app.Activity;
import android.content.Intent;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ViClientException;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.platform.request.StravaAuthRequest;
import com.torlelia.android.vi.models.data.transfer.platform.response.StravaAuthResponse;

public class StravaManager {
    private final ApiClient viClient;
    private final AnalyticsManager appStore;

    private AuthListener listener;

    public interface AuthListener {
        enum AuthResult {
            SUCCESS, ERROR, CANCELLED, LOGOUT
        }

        void onStravaAuthResult(AuthResult result);
    }

    public StravaManager(ApiClient viClient, AnalyticsManager appStore) {
        this.viClient = viClient;
        this.appStore = appStore;
    }

    /**
     * Any other request code, or any result other than RESULT_OK, is treated as a cancellation.
     * For example, request code 8 with RESULT_CANCELED reports CANCELLED.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8 is the request code of the Strava login activity
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("StravaLoginActivity.RESULT_CODE");
            AppLogger.debug("StravaManager", "onActivityResult: code: " + code);
            authWithCode(code);
        } else {
            // Unlike notifyListener, this path keeps the listener after calling it.
            if (listener != null) listener.onStravaAuthResult(AuthListener.AuthResult.CANCELLED);
        }
    }

    private void authWithCode(String code) {
        // The request is asynchronous. The two method references decide whether SUCCESS or ERROR
        // is reported.
        viClient.stravaAuth(new StravaAuthRequest(code), this::onAuthResponse, this::onAuthError);
    }

    private void onAuthResponse(StravaAuthResponse stravaAuthResponse) {
        AppLogger.info("StravaManager", "stravaAuthWithCode: " + stravaAuthResponse);
        notifyListener(AuthListener.AuthResult.SUCCESS);
    }

    private void onAuthError(final ViClientException error) {
        AppLogger.errorWithThrowable("StravaManager", "stravaAuthWithCode: ", error);
        notifyListener(AuthListener.AuthResult.ERROR);
    }

    /**
     * Delivers a single result and then drops the listener, so any later response or error only
     * logs an error.
     */
    private void notifyListener(AuthListener.AuthResult result) {
        if (listener == null) {
            AppLogger.error("StravaManager", "authResult: listener is null");
            return;
        }
        listener.onStravaAuthResult(result);
        listener = null;
    }
}
