/*
 * Plays an EventPrompt's recipe of audio clips back to back as one announcement. start opens one
 * MediaPlayer per clip and prepares the first batch asynchronously. Once that batch is prepared,
 * startPlayback optionally waits a second, requests focus and begins at clip 0. From there,
 * playCurrent schedules advance on the handler just before each clip ends, while onCompletion
 * releases finished clips and prepares the next one. finish tears everything down, gives up focus
 * and reports to the listener.
 */
package com.torlelia.android.vi.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.preferences2.AudioFormat;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

@AutoFactory
public class PromptPlayer
        implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, AudioPlayer {
    /**
     * One player per recipe clip, in recipe order, so indexes here are clip positions. Released
     * players stay in the list until finish.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Players whose onPrepared has fired and that have not been released; only these are started,
     * paused or given a volume.
     */
    private final List<MediaPlayer> preparedPlayers = new ArrayList<>();
    /**
     * Resolved file name per player; playCurrent reads its extension.
     */
    private final Map<MediaPlayer, String> playerNames = new HashMap<>();
    private final Context context;
    private final AssetManager assets;
    private final FocusedPlayer focusedPlayer;
    private final AudioPlayer.Listener listener;
    private final Handler handler;
    private final EventPrompt prompt;
    private final File bundledDir;
    private final File downloadsDir;
    private final String audioDirName;
    /**
     * Stays -1 until playback starts; finish reports success only if it has moved off -1.
     */
    private int currentIndex = -1;
    /**
     * Next player to prepare; onCompletion moves it past the initial batch.
     */
    private int prepareIndex = -1;
    /**
     * Size of the initial batch whose preparation triggers playback.
     */
    private int playerCount;
    /**
     * allPrepared makes playback start only once; delayed requests the one-second wait before the
     * first clip.
     */
    private boolean allPrepared, delayed;
    /**
     * Last requested volume, applied to each player as it finishes preparing.
     */
    private float volume = 1.0f;

    public PromptPlayer(
            @Provided Context context,
            @Provided AssetManager assets,
            @Provided FocusedPlayerFactory focusedPlayerFactory,
            @Provided AudioPlayer.Listener listener,
            @Provided Handler handler,
            EventPrompt prompt, boolean delayed) {
        this.context = context;
        this.assets = assets;
        this.focusedPlayer = focusedPlayerFactory.create(this);
        this.listener = listener;
        this.handler = handler;
        this.prompt = prompt;
        this.delayed = delayed;
        // Clip files live under this subdirectory of the files directory, and the asset lookup
        // uses the same name as its folder.
        this.audioDirName = context.getString(R.string.audio_directory);
        this.bundledDir = new File(context.getFilesDir(), audioDirName);
        this.downloadsDir = new File(context.getFilesDir(), context.getString(R.string.name_downloads_directory));
    }

    /**
     * Returns false when a clip cannot be found or the recipe is empty. In the failure case every
     * player opened so far is released and nothing is prepared.
     */
    public boolean start() {
        for (String clip : prompt.candidate.recipe) {
            try {
                // Names are reduced to a bare base because each location is searched over every
                // AudioFormat extension; for example, s_intro.ogg becomes s_intro and then intro.
                clip = stripExtension(clip);
                if (clip.startsWith("s_")) {
                    clip = clip.replaceFirst(Pattern.quote("s_"), "");
                }
                players.add(openPlayer(clip));
            } catch (IOException e) {
                AppLogger.error("OUTPUT", "Failed to load audio file " + clip + " for prompt "
                        + prompt.key + ". Reason: " + e.getMessage());
                for (MediaPlayer player : players) {
                    player.release();
                }
                players.clear();
                return false;
            }
        }

        // At most 4 players are prepared at once; the rest are prepared as earlier ones complete.
        playerCount = Math.min(players.size(), 4);

        for (prepareIndex = 0; prepareIndex < playerCount; ++prepareIndex) {
            prepare(players.get(prepareIndex));
        }
        return !players.isEmpty();
    }

    /**
     * Only a RuntimeException whose cause is an InvocationTargetException wrapping an IOException
     * is logged and handled as if the clip had completed. Any other RuntimeException is caught
     * with no further action.
     */
    private void prepare(MediaPlayer player) {
        try {
            player.prepareAsync();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof InvocationTargetException
                    && e.getCause().getCause() instanceof IOException) {
                AppLogger.errorWithThrowable("OUTPUT", "Unexpected IOException when attempting to prepareAsync.", e);
                onCompletion(player);
            }
        }
    }

    /**
     * Each finder sets the data source on the given player as soon as a file matches, so the first
     * location and first extension that match win.
     */
    protected MediaPlayer openPlayer(String clip) throws IOException {
        MediaPlayer player = new MediaPlayer();

        try {
            // attempt to load the audio file from the downloads directory.
            Optional<String> filename = findInDownloads(player, clip);
            if (!filename.isPresent()) {
                // if no audio file from the downloads directory was found, try loading from the
                // bundled audio directory.
                filename = findInBundled(player, clip);
            }
            if (!filename.isPresent()) {
                // if no audio file was found in the bundle, attempt to load from the assets.
                filename = findInAssets(player, clip);
            }
            if (!filename.isPresent()) {
                // give up. There's no other place to look.
                throw new FileNotFoundException("Could not find downloaded or bundled audio file: " + clip);
            }
            // remember the resolved file name; its extension decides the scheduling buffer.
            playerNames.put(player, filename.get());
        } catch (IOException e) {
            // release the player so it doesn't leak
            player.release();
            throw e;
        }

        // Reached only after a source was found; MediaPlayer holds a partial wake lock while
        // playing.
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        return player;
    }

    private Optional<String> findInDownloads(MediaPlayer player, String audioClip) throws IOException {
        return findInDir(player, downloadsDir, audioClip);
    }

    private Optional<String> findInBundled(MediaPlayer player, String audioClip) throws IOException {
        return findInDir(player, bundledDir, audioClip);
    }

    /**
     * Tries extensions in AudioFormat declaration order. An IOException from setDataSource on an
     * existing file propagates instead of moving on to the next extension.
     */
    private Optional<String> findInDir(MediaPlayer player, File audioDir, String audioClip)
            throws IOException {
        Optional<String> filename = Optional.absent();
        for (AudioFormat format : AudioFormat.values()) {
            filename = tryLoadFile(player, audioDir, audioClip, format.getExtension());
            if (filename.isPresent()) {
                break;
            }
        }

        return filename;
    }

    /**
     * Looks up audioDirName/clip plus each extension, so asset clips must sit in a folder with the
     * same name as the files subdirectory.
     */
    private Optional<String> findInAssets(MediaPlayer player, String audioClip) throws IOException {
        final String baseFilename = audioDirName + "/" + audioClip;
        Optional<String> filename = Optional.absent();
        for (AudioFormat format : AudioFormat.values()) {
            filename = openAsset(player, baseFilename, format.getExtension());
            if (filename.isPresent()) {
                break;
            }
        }
        return filename;
    }

    /**
     * Returns only the file's name, not its path, because the caller stores it just for its
     * extension.
     */
    private Optional<String> tryLoadFile(MediaPlayer player, File directory, String baseFilename,
                                        String extension)
            throws IOException {
        File downloadedFile = new File(directory, joinName(baseFilename, extension));
        if (downloadedFile.exists()) {
            AppLogger.debug("OUTPUT", "Playing downloaded audio file: " + baseFilename);
            player.setDataSource(downloadedFile.getAbsolutePath());
            FileUtils.touch(downloadedFile);
            return Optional.of(downloadedFile.getName());
        }
        return Optional.absent();
    }

    /**
     * Only FileNotFoundException counts as a miss. Other IOExceptions from openFd or setDataSource
     * reach openPlayer, which releases the player. The descriptor is closed when the block exits.
     */
    private Optional<String> openAsset(MediaPlayer player, String baseFilename, String extension)
            throws IOException {
        String fullFilename = joinName(baseFilename, extension);
        try (AssetFileDescriptor afd = assets.openFd(fullFilename)) {
            AppLogger.debug("OUTPUT", "Playing asset audio file: " + fullFilename);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            return Optional.of(fullFilename);
        } catch (FileNotFoundException e) {
            /* The caller tries the next extension. */
        }
        return Optional.absent();
    }

    public EventPrompt getPrompt() {
        return prompt;
    }

    /**
     * Also resumes after a pause or a focus gain: it drops any scheduled advance and restarts the
     * current clip, which reschedules advance from the time remaining.
     */
    @Override
    public void play() {
        cancelPending();
        playCurrent();
    }

    @Override
    public void setVolume(float volume) {
        // Stored first so players that finish preparing later pick up the same level in
        // onPrepared.
        this.volume = volume;
        for (MediaPlayer player : preparedPlayers) {
            player.setVolume(volume, volume);
        }
    }

    @Override
    public void pause() {
        // Cancelling the scheduled advance keeps the next clip from starting while this one is
        // paused.
        cancelPending();
        // Before playback starts, currentIndex is -1 and there is nothing to pause.
        if (!players.isEmpty() && currentIndex != -1) {
            MediaPlayer current = players.get(currentIndex);
            if (preparedPlayers.contains(current)) {
                current.pause();
            }
        }
    }

    /**
     * Ends the whole prompt, not just the current clip.
     */
    @Override
    public void stop() {
        finish();
    }

    /**
     * Called both by MediaPlayer and by prepare after a failed prepareAsync.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After finish the list is empty, so late callbacks do nothing.
        if (players.isEmpty()) {
            return;
        }

        if (preparedPlayers.contains(mediaPlayer)) {
            preparedPlayers.remove(mediaPlayer);
            mediaPlayer.release();
        }
        // Checked by position, so only the last clip's completion ends the prompt; earlier
        // completions start preparing the next unprepared player.
        if (players.indexOf(mediaPlayer) == players.size() - 1) {
            finish();
        } else if (prepareIndex >= 0 && prepareIndex < players.size()) {
            try {
                players.get(prepareIndex++).prepareAsync();
            } catch (IllegalStateException e) {
                AppLogger.errorWithThrowable("OUTPUT", "MediaPlayer prepareAsync() failed", e);
            }
        }
    }

    /**
     * Removes only messages posted with this as the token, which are the scheduled advance calls;
     * the delayed start is posted without a token and stays.
     */
    private void cancelPending() {
        handler.removeCallbacksAndMessages(this);
    }

    /**
     * The lists are cleared before the players are released, so any callback arriving during or
     * after teardown sees an empty players list and returns; the copy keeps the players to
     * release.
     */
    private void finish() {
        List<MediaPlayer> thisRequestPlayers = ImmutableList.copyOf(players);
        cancelPending();
        players.clear();
        preparedPlayers.clear();

        for (MediaPlayer player : thisRequestPlayers) {
            player.release();
        }

        focusedPlayer.release();
        // Success means playback reached clip 0; a refused focus or an early stop reports false.
        listener.onPlaybackComplete(this, currentIndex != -1);
    }

    /**
     * Players prepared after the initial batch only join preparedPlayers; the allPrepared flag
     * keeps startPlayback from running twice.
     */
    @Override
    public void onPrepared(MediaPlayer prepared) {
        if (players.isEmpty()) {
            // playback has already finished; ignore late callbacks.
            return;
        }

        prepared.setVolume(volume, volume);
        preparedPlayers.add(prepared);
        if (!allPrepared && preparedPlayers.size() == playerCount) {
            allPrepared = true;

            startPlayback();
        }
    }

    /**
     * When delayed is set, this only posts resumeAfterDelay, which clears the flag and comes back
     * here a second later.
     */
    private void startPlayback() {
        if (delayed) {
            handler.postDelayed(this::resumeAfterDelay, 1000L);
        } else {
            // This check is needed because finish does not cancel the delayed post.
            if (players.isEmpty()) {
                return; // playback has already finished.
            }

            // A granted request posts no callback to the new top, so play is called directly here.
            // A prompt whose feature allows playback during a call plays even when focus is
            // refused.
            if (focusedPlayer.requestFocus()
                    || isAllowedDuringCall()) {
                currentIndex = 0;
                play();
            } else {
                AppLogger.error("OUTPUT",
                        "Failed to obtain audio focus. Aborting playback.");
                stop();
            }
        }
    }

    private void resumeAfterDelay() {
        delayed = false;
        startPlayback();
    }

    /**
     * Missing attributes count as not allowed.
     */
    private boolean isAllowedDuringCall() {
        UxFeature.Attributes attributes = prompt.feature.getAttributes();
        return attributes != null && attributes.isAllowDuringCall();
    }

    /**
     * A clip that was not prepared in time is not started, but the scheduling below still reads
     * its duration.
     */
    private void playCurrent() {
        if (players.isEmpty()) {
            AppLogger.warn("OUTPUT", "playAndPostNext called while mediaPlayers is empty");
            return;
        }
        MediaPlayer player = players.get(currentIndex);
        if (preparedPlayers.contains(player)) {
            player.start();
        } else {
            AppLogger.warn("OUTPUT", "MediaPlayer " + currentIndex + " was not prepared in time. Skipping.");
        }

        // The last clip schedules nothing; its onCompletion calls finish.
        if (currentIndex != players.size() - 1) {      // if this isn't the last file
            try {
                long duration = player.getDuration();
                long position = player.getCurrentPosition();
                long interval = duration - position;
                String name = playerNames.get(player);
                String extension = getExtension(name);
                // Start the next clip slightly before this one ends; MP3 clips get a larger lead.
                long buffer = 50L;
                if (Objects.equals(AudioFormat.MP3.getExtension(), extension)) {
                    buffer += 50L;
                }
                // E.g. a 3000 ms clip at position 200 gives interval 2800; ImmutableList MP3 advances after
                // 2700 ms, other formats after 2750. A negative result runs advance as soon as
                // possible.
                long scheduleTime = interval - buffer;

                // Posted with this as the token so cancelPending can remove it; the time is on the
                // uptime clock that postAtTime expects.
                handler.postAtTime(this::advance, this,
                                   SystemClock.uptimeMillis() + scheduleTime);
            } catch (IllegalStateException e) {
                AppLogger.errorWithThrowable("OUTPUT", "FAILED TO GET CURRENT MEDIA ITEM'S DURATION!", e);
            }
        }
    }

    /**
     * Moves to the next clip without stopping the current one, which plays on to its own
     * completion.
     */
    private void advance() {
        currentIndex++;
        playCurrent();
    }

    /**
     * Cuts at the last dot only: a.b.ogg becomes a.b, and names without a dot come back unchanged.
     */
    private String stripExtension(String filename) {
        int extensionIndex = filename.lastIndexOf('.');
        return extensionIndex != -1
                ? filename.substring(0, extensionIndex)
                : filename;
    }

    /**
     * For example, clip.mp3 gives mp3, which playCurrent compares against AudioFormat.MP3's
     * extension.
     */
    private String getExtension(String filename) {
        int extensionIndex = filename.lastIndexOf('.');
        // No dot, or a trailing dot, gives ImmutableList empty extension.
        return extensionIndex != -1 && extensionIndex < filename.length()
                ? filename.substring(extensionIndex + 1)
                : "";
    }

    /**
     * The extension is given without a dot and this adds it: intro and ogg give intro.ogg.
     */
    private String joinName(String baseName, String extension) {
        return baseName + "." + extension;
    }

    /**
     * AudioFocusManager logs name this prompt through FocusedPlayer.toString.
     */
    @Override
    public String toString() {
        return "PromptPlayer(" + prompt.key + ")";
    }

}
