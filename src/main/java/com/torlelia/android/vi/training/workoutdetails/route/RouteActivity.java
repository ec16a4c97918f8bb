/*
 * Shows a workout's route. start() packs the workout id into an Intent extra; when a component is
 * requested, buildRouteComponent reads that extra back and builds DaggerRouteComponent with a
 * RouteModule holding the id. That component's inject stores the presenter and binding, which
 * createPresenter and createBinding then return, so both return null until injection has run.
 */
package com.torlelia.android.vi.training.workoutdetails.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.WorkoutRouteActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.UiUtils;
import com.torlelia.android.vi.util.WorkoutQueries;

import io.realm.Realm;

public class RouteActivity extends BaseActivity {

    /**
     * Package-private so RouteInjector, in the same package, can assign it; the same holds for
     * binding below.
     */
    RouteMapController presenter;

    WorkoutRouteActivityBinding binding;

    public static void start(Context context, String workoutId) {

        Intent intent = new Intent(context, RouteActivity.class);
        // The key must match the one read in buildRouteComponent; a mismatch leaves the id there
        // null.
        intent.putExtra("EXTRA_WORKOUT_ID", workoutId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.postponeEnterTransitionUntilDrawn(this);
    }

    @Override
    protected ActivityComponent createComponent() {
        return buildRouteComponent();
    }

    protected RouteComponent buildRouteComponent() {

        // Without the extra this yields null, which is passed on to RouteModule unchanged.
        String workoutId = getIntent().getStringExtra("EXTRA_WORKOUT_ID");

        return DaggerRouteComponent.builder()
                .setAppModule(AppComponentProvider.getInstance(this).getComponent())
                .setRouteModule(new RouteModule(this, workoutId))
                .build();
    }

    @Override
    protected BaseViewModel createPresenter() {
        // Returns whatever injection stored; null if called before the component's inject.
        return presenter;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }

    public interface RouteComponent extends ActivityComponent<RouteActivity> {
    }

    public static class RouteModule extends ActivityModule {
        private final String workoutId;

        /**
         * workoutId may be null when the intent lacked the extra; it is used only by loadWorkout.
         */
        public RouteModule(AppCompatActivity activity, String workoutId) {
            super(activity);
            this.workoutId = workoutId;
        }

        WorkoutRouteActivityBinding provideBinding(Activity activity, LayoutInflater inflater) {

            // Android requires requestWindowFeature before the activity's content is added,
            // otherwise it throws, so this binding has to be provided before the activity installs
            // its content view.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Inflated without a parent view.
            return WorkoutRouteActivityBinding.inflate(inflater);
        }

        public Workout loadWorkout(Realm realm) {

            // Narrows the active-workout query to the matching id and takes the first hit;
            // findFirst returns null when none matches, which RouteWorkoutFactory turns into a
            // NullPointerException.
            return WorkoutQueries.queryActiveWorkouts(realm).equalTo("workoutId", workoutId)
                    .findFirst();
        }
    }
}
