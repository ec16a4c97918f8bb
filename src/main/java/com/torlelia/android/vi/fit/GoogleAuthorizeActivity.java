/*
 * Screen that runs Google Fit authorization and reports the outcome to its caller through the
 * activity result. onCreate builds the component, injects the helper factory, then starts
 * authorization. Success finishes with RESULT_OK, and failure finishes with result code 3,
 * carrying the ConnectionResult under EXTRA_CONNECTION_RESULT.
 */
package com.torlelia.android.vi.fit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;

import javax.inject.Inject;

/**
 * Activity that authorizes google fit
 */
public class GoogleAuthorizeActivity extends androidx.appcompat.app.AppCompatActivity implements com.torlelia.android.vi.common.Supplier {
    @Inject
    GoogleFitHelperFactory authorizer;

    private GoogleAuthorizeComponent component;

    /**
     * Exposes the component through Supplier; because getComponent caches it, callers get the same
     * instance that injected this activity.
     */
    @Override
    public Object get() {
        return getComponent();
    }

    public static class ActivityModule extends com.torlelia.android.vi.common.inject.ActivityModule {
        public ActivityModule(androidx.appcompat.app.AppCompatActivity activity) {
            super(activity);
        }
    }

    public interface GoogleAuthorizeComponent extends AppComponent, com.torlelia.android.vi.common.inject.ActivityComponent {
        void injectInto(GoogleAuthorizeActivity googleAuthorizeActivity);
    }

    /**
     * The caller gets requestCode back in onActivityResult, together with RESULT_OK or 3.
     */
    public static void start(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, GoogleAuthorizeActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next statement, otherwise authorizer is still null when
        // create() is called on it.
        getComponent().injectInto(this);
        GoogleAuthorizeActivity activity = this;
        // The first callback handles success and the second handles failure with a
        // ConnectionResult; both end the activity.
        authorizer.create().authorize(this, () ->
                activity.finishOk(), connectionResult ->
                activity.finishWithConnectionResult(connectionResult));
    }

    private void finishOk() {
        setResult(RESULT_OK);
        finish();
    }

    private void finishWithConnectionResult(com.google.android.gms.common.ConnectionResult connectionResult) {
        Intent data = new Intent();
        // Callers that received result code 3 read the failure from this extra key.
        data.putExtra("EXTRA_CONNECTION_RESULT", connectionResult);
        setResult(3, data);
        finish();
    }

    /**
     * Built on first call and cached, so onCreate and later get() calls share one instance; a
     * recreated activity builds a new component.
     */
    public GoogleAuthorizeComponent getComponent() {
        if (component == null) {
            component = DaggerGoogleAuthorizeComponent.builder()
                    .setAppModule(AppComponentProvider.getInstance(this).getComponent())
                    .setActivityModule(new ActivityModule(this))
                    .build();
        }
        return component;
    }
}
