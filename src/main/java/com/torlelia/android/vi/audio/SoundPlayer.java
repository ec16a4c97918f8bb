package com.torlelia.android.vi.audio;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Plays one bundled audio asset. The instance is the MediaPlayer's prepared and completion
 * listener and the client of its own FocusedPlayer.
 */
@AutoFactory
@SuppressWarnings("all")
public class SoundPlayer implements MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, AudioPlayer {
  private final String path;
  private final boolean loop;
  private final FocusedPlayer audioFocus;
  private final AssetManager assets;
  private MediaPlayer player;
  private final Listener listener;
  private final boolean autoPlay;
  private final String audioDirectory;

  private float volume;
  private static final String TAG = "com.torlelia.android.vi.i.b.m";

  public SoundPlayer ( @Provided Context context, @Provided AssetManager assets,
                       @Provided FocusedPlayerFactory audioFocus, @Provided Listener listener, String path,
                       boolean loop, boolean autoPlay, float volume) {
    this.assets = assets;
    // The focus object receives this player before the fields below are assigned.
    this.audioFocus = audioFocus.create(this);
    this.listener = listener;
    this.path = path;
    this.loop = loop;
    this.autoPlay = autoPlay;
    // Read once. openAsset joins it with path, so "audio" and "beep.mp3" give "audio/beep.mp3".
    this.audioDirectory = context.getString(R.string.audio_directory);
    this.volume = volume;

  }

  /**
   * Initializes the {@link MediaPlayer} and {@link FocusedPlayer}.
   *
   * @return true if the audio file is successfully queued to play, false otherwise.
   */
  public boolean prepare() {
    // Only a looping auto-play sound is passive. A sound with autoPlay true and loop false still
    // asks for active playback.
    boolean playPassively =  autoPlay && loop;
    // 2 requests passive playback, 3 active playback.
    int playbackType = playPassively
        ? 2
        : 3;
    // Refused focus returns before any MediaPlayer exists, so player stays null and play, pause,
    // setVolume and stop throw NullPointerException.
    if (!audioFocus.requestFocus(playbackType)) {
      return false;
    }
    if (!loop) {
      // Only loop sessions hold focus until complete, which will be released via
      // stop().
      audioFocus.abandonFocus(true);
    }

    // Setup MediaPlayer with current sound path.
    try {
      setUpPlayer();
    } catch (IOException ex) {
      AppLogger.errorWithThrowable(TAG, "Failed to load sound file: " + path, ex);
      // setUpPlayer assigns player first, so stop() has one to release. The listener is then told
      // playback completed.
      stop();
      return false;
    }
    // prepareAsync returns at once and playback starts in onPrepared, so true means queued, not
    // playing.
    checkNotNull(player).prepareAsync();
    return true;
  }

  private void setUpPlayer() throws IOException {
    // A new MediaPlayer is created on every call. Its listeners are attached here, before prepare
    // calls prepareAsync.
    player = new MediaPlayer();

    // MediaPlayer can only set the data source to a physical file path or a FileDescriptor
    // (not AssetFileDescriptor), therefore the asset must be stored uncompressed and we must
    // call openFd.

    if (!openAsset()) {
      // This is an IOException, so prepare handles a missing asset the same way as an unreadable
      // one.
      throw new FileNotFoundException("Could not find bundled audio file " + path);
    }
    player.setVolume(volume,volume);
    player.setLooping(loop);
    player.setOnPreparedListener(this);
    player.setOnCompletionListener(this);
  }

  /**
   * @return true if the asset was successfully found and opened, false otherwise.
   */
  private boolean openAsset() throws IOException {
    // MediaPlayer lets the caller close the descriptor once setDataSource returns, so
    // try-with-resources may close it. The offset and length select the asset inside the package
    // file. Only a missing file maps to false. Other IOExceptions propagate.
    try (AssetFileDescriptor descriptor =
        assets.openFd(audioDirectory + "/" + path)) {
      checkNotNull(player).setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
          descriptor.getLength());
    } catch (FileNotFoundException ignored) {
      return false;
    }
    return true;
  }

  public String getPath() {
    return path;
  }

  public boolean isAutoPlay() {
    return autoPlay;
  }

  @Override
  public void play() {
    checkNotNull(player).start();
  }

  @Override
  public void setVolume(float volume) {
    // Leaves the volume field unchanged, so a later prepare uses the constructor's volume.
    checkNotNull(player).setVolume(volume, volume);
  }

  @Override
  public void pause() {
    checkNotNull(player).pause();
  }

  @Override
  public void stop() {
    checkNotNull(player);
    // A manual stop takes the completion path: it releases the player, abandons focus and notifies
    // the listener.
    onCompletion(player);
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    mediaPlayer.start();
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    // A looping MediaPlayer does not report completion, so a looping sound reaches this point only
    // through stop().
    checkNotNull(player).release();
    audioFocus.abandonFocus(true);
    listener.onPlaybackComplete(this, true);
  }

  @Override
  public String toString() {
    return "SoundPlayer(" + path + ")";
  }

}
