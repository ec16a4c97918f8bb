package com.torlelia.android.vi.widget.old;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.setup.common.util.DelayedAction;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plays frames loaded from an assets folder by setting them as the background. Each frame is
 * scheduled on a single-thread executor, then shown on the UI thread after frameDelay is passed to
 * DelayedAction.
 */
public class ViAnimatedView extends AppCompatImageView {

  private static final String TAG = ViAnimatedView.class.getCanonicalName();

  // All frames of the animation
  private List<Drawable> frames = Collections.emptyList();

  // Run animation in a separate thread
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  // Starting frame
  private int startFrame;

  // Current (showing) frame
  private int currentFrame = this.startFrame;

  // Ending frame
  private int endFrame;

  // Determines if animation is on or off
  private boolean running;

  // Wait between showing frames
  private int frameDelay;

  // Wait after finishing animation before firing complete listener
  private int freezeEndDuration;

  // Should animation be continuous
  private boolean loop;

  // Called when animation is complete
  private OnCompleteAnimationListener completeListener;

  public ViAnimatedView(Context context) {
    super(context);
  }

  public ViAnimatedView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ViAnimatedView(Context context,
                        AttributeSet attrs,
                        int defStyle) {
    super(context, attrs, defStyle);
  }

  public boolean isRunning() {
    return this.running;
  }

  public void setFreezeEndDuration(int freezeEndDuration) {
    this.freezeEndDuration = freezeEndDuration;
  }

  public void setFrameDelay(int delay) {
    this.frameDelay = delay;
  }

  public void setOnCompleteAnimationListener(OnCompleteAnimationListener completeListener) {
    this.completeListener = completeListener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Guards against no frames, or a currentFrame beyond a smaller set of frames.
    if (this.frames.size() > this.currentFrame) {
      // Populate background to what it was the last time we were
      // attached to window.
      this.setBackground(this.frames.get(this.currentFrame));
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();

    // Once detached, completion is not reported until a new listener is set.
    this.completeListener = null;
  }

  private void resetFrameRange() {
    this.startFrame = 0;
    // With no frames, endFrame is -1.
    this.endFrame = this.frames.size() - 1;
  }

  /**
   * Playback continues from the current value of currentFrame. After a non-looping run it sits
   * past the last frame, so playback starts over from the first frame.
   */
  public void start(Activity activity, boolean loop) {
    this.loop = loop;
    this.running = true;

    this.resetFrameRange();
    if (this.currentFrame > this.endFrame) {
      this.currentFrame = this.startFrame;
    }
    this.scheduleNextFrame(activity);
  }

  private void scheduleNextFrame(Activity activity) {
    // Each task captures the frame index at scheduling time.
    this.executor.submit(new FrameAnimationTask(activity,this, this.currentFrame));
  }

  private void advanceFrame(Activity activity) {
    if (this.running) {
      this.currentFrame++;
      // Without loop, currentFrame is left at endFrame + 1 and no further task is scheduled.
      if (this.currentFrame <= this.endFrame) {
        this.scheduleNextFrame(activity);
      } else if (this.loop) {
        // Start over from the first frame
        this.currentFrame = this.startFrame;
        this.scheduleNextFrame(activity);
      }
    }
  }

  /**
   * Set asset folder that holds all the frame images.
   *
   * @param assetsFolder folder inside the app's assets
   */
  public void setAssetsFrameFolder(String assetsFolder) {
    try {
        AssetManager assetManager = getContext().getResources().getAssets();
        try {
          String[] files = assetManager.list(assetsFolder);
          // Only the file count is compared. A different folder with the same number of files
          // keeps the frames already loaded.
          if (files.length == frames.size()) {
            return;
          }

          frames = new ArrayList<>();
          // Frames follow the order in which list() returns the names.
          for (String file : files) {
            try (InputStream ims = assetManager.open(assetsFolder + "/" + file)) {

              Bitmap bitmap = BitmapFactory.decodeStream(ims);
              Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
              frames.add(drawable);
            }
          }
        } catch (IOException e) {
          AppLogger.errorWithThrowable(TAG, "Failed to load animation images", e);
          // On a read error all frames are dropped rather than keeping a partial set.
          frames.clear();
        }
        resetFrameRange();
    } catch (OutOfMemoryError e) {
      // frames keeps whatever loaded before memory ran out, and resetFrameRange is skipped.
      AppLogger.error(TAG, "OUT OF MEMORY TRYING TO LOAD ANIMATION IMAGES");
    }
  }

  public interface OnCompleteAnimationListener {

    void onAnimationComplete();
  }

  private class FrameAnimationTask implements Runnable {
    private final WeakReference<ViAnimatedView> viewRef;
    private int                                 frameIndex;
    private Activity                            activity;

    public FrameAnimationTask(Activity activity, ViAnimatedView view, int frameIndex) {
      this.viewRef = new WeakReference<>(view);
      this.frameIndex = frameIndex;
      this.activity = activity;
    }

    @Override
    public void run() {
      // A task ends the chain if the view is gone, stop() was called, or the activity is
      // destroyed.
      if (viewRef.get() == null || !viewRef.get().isRunning() || activity.isDestroyed()) {
        return;
      }

      // setBackground must run on the UI thread.
      activity.runOnUiThread(() -> showFrame());
    }

    private void showFrame() {
      new DelayedAction(frameDelay) {
        @Override
        public void execute() {
          // The index can exceed the frames after a reload with fewer files or a restart past the
          // end.
          if (frameIndex < frames.size()) {
            viewRef.get().setBackground(frames.get(frameIndex));
          }
          viewRef.get().advanceFrame(FrameAnimationTask.this.activity);

          finishFrame();
        }
      };

    }

    private void finishFrame() {
      // Completion fires only after the last frame of a non-looping run, after a further
      // freezeEndDuration.
      if (!loop && frameIndex == frames.size() - 1) {
        new DelayedAction(freezeEndDuration) {

          @Override
          public void execute() {
            // We have finished non looping animation.
            if (completeListener != null) {
              completeListener.onAnimationComplete();
            }
            // Leaves currentFrame unchanged.
            resetFrameRange();
          }
        };
      }
    }
  }

  public void stop() {
    this.running = false;
    // With no frames endFrame is -1, so no frame is shown.
    if (this.endFrame >= 0 && this.endFrame < this.frames.size()) {
      this.setBackground(this.frames.get(this.endFrame));
    }
  }
}
