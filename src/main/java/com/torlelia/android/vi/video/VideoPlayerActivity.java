/*
 * A full-screen activity that plays a video whose resource id comes from the launching Intent. It
 * builds its own Dagger component from the app-wide component and a module that wraps itself.
 * Injection fills the controller and binding fields, which are then handed to the base class as
 * presenter and binding. The nested module casts the activity and inflates the layout binding for
 * the component's factories.
 */
package com.torlelia.android.vi.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.VideoPlayerActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;
import com.torlelia.android.vi.util.UiUtils;

public class VideoPlayerActivity extends BaseActivity {

    /**
     * Package-private so the generated members injector in this package can set them; both are
     * null until injection has run.
     */
    VideoPlayerController controller;
    VideoPlayerActivityBinding binding;

    @Override
    protected ActivityComponent createComponent() {
        // Builds a new component on each call; this class does not keep one.
        return buildComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the base onCreate, so the full-screen theme is in place before anything the
        // base class does there.
        UiUtils.applyFullScreenTheme(this);
        super.onCreate(savedInstanceState);
    }

    protected VideoPlayerComponent buildComponent() {
        return DaggerVideoPlayerComponent.builder()
                .applicationComponent(AppComponentProvider.getInstance(this).getComponent())
                .activityModule(new VideoPlayerActivityModule(this))
                .build();
    }

    @Override
    protected BaseViewModel createPresenter() {
        // Returns the injected controller as it is, which is null if injection has not happened
        // yet.
        return controller;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }

    int getVideoResourceId() {
        // Reads the id from the intent extra; when the extra is missing the result is 0.
        return getIntent().getIntExtra("EXTRA_VIDEO_RESOURCE_ID", 0);
    }

    /**
     * Passes the AppCompatActivity to ActivityModule, which the shared activity-level factories
     * read.
     */
    public static class VideoPlayerActivityModule extends ActivityModule {

        public VideoPlayerActivityModule(androidx.appcompat.app.AppCompatActivity appCompatActivity) {
            super(appCompatActivity);
        }

        VideoPlayerActivity castActivity(final Activity activity) {
            // Throws ClassCastException if the activity held by the module is not a
            // VideoPlayerActivity.
            return (VideoPlayerActivity) activity;
        }

        protected VideoPlayerActivityBinding inflateBinding(final LayoutInflater inflater) {
            // Inflates a new binding on every call; the component's DoubleCheck wrapper is what
            // limits this to one.
            return VideoPlayerActivityBinding.inflate(inflater);
        }
    }

    /**
     * Adds no members of its own; it fixes the ActivityComponent type to VideoPlayerActivity, and
     * DaggerVideoPlayerComponent implements it.
     */
    public interface VideoPlayerComponent extends ActivityComponent<VideoPlayerActivity> {

    }
}
