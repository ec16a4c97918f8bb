// Stand-in for feed.fm's fm.feed.android.playersdk.FeedAudioPlayer (feed.fm player SDK, not
// served): a player that keeps the state of a music stream (stations, active station, current
// play, play history, playing or paused) and reports it to its listeners, without any audio.
// Its stations come from FeedPlayerService; like the SDK it reports availability after the
// constructor returns, on the main thread. It holds the system audio focus while it plays (the
// callers' AudioFocusListener is told what focus changes do): a transient loss that may duck lowers
// its volume, any other loss pauses it, and regaining focus restores the volume and resumes what a
// transient loss paused. While it plays it reports the progress of the current song every second;
// every song lasts SONG_SECONDS, then the next one of the active station starts.
package fm.feed.android.playersdk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import fm.feed.android.playersdk.models.AudioFile;
import fm.feed.android.playersdk.models.Play;
import fm.feed.android.playersdk.models.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedAudioPlayer {

    public enum State {
        UNINITIALIZED,
        UNAVAILABLE,
        WAITING_FOR_ITEM,
        READY_TO_PLAY,
        PLAYING,
        PAUSED,
        STALLED
    }

    public interface AvailabilityListener {
        void onPlayerAvailable(FeedAudioPlayer player);

        void onPlayerUnavailable(Exception exception);
    }

    public interface StateListener {
        void onStateChanged(State state);
    }

    public interface StationChangedListener {
        void onStationChanged(Station station);
    }

    public interface AudioFocusListener {
        void musicPausedDueToAudioFocusLost(boolean paused);

        void musicWillBeResumedDueToAudioFocusGain();

        void volumeChangedDueToTransientLossOrGain(float volume);
    }

    public interface PlayListener {
        void onPlayStarted(Play play);

        void onSkipStatusChanged(boolean skippable);

        void onProgressUpdate(Play play, float elapsedTime, float duration);
    }

    private final List<StateListener> stateListeners = new ArrayList<>();
    private final List<StationChangedListener> stationChangedListeners = new ArrayList<>();
    private final List<AudioFocusListener> audioFocusListeners = new ArrayList<>();
    private final List<PlayListener> playListeners = new ArrayList<>();
    private final List<Play> playHistory = new ArrayList<>();
    /** Index of the next song to play, per station name. */
    private final Map<String, Integer> nextSongIndex = new HashMap<>();

    private State state = State.UNINITIALIZED;
    private List<Station> stations;
    private Station activeStation;
    private Play currentPlay;
    private boolean destroyed;
    private final AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener focusListener = this::onAudioFocusChange;
    private boolean hasFocus;
    /** True while a transient focus loss holds the music paused. */
    private boolean pausedByFocusLoss;
    private float volume = FULL_VOLUME;
    private static final float FULL_VOLUME = 1f;
    private static final float DUCKED_VOLUME = 0.2f;
    private static final int SONG_SECONDS = 180;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::onProgressTick;
    private int elapsedSeconds;

    public FeedAudioPlayer(Context context, String token, String secret, AvailabilityListener listener) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        new Handler(Looper.getMainLooper()).post(() -> becomeAvailable(listener));
    }

    private void becomeAvailable(AvailabilityListener listener) {
        if (destroyed) {
            return;
        }
        List<Station> serviceStations = FeedPlayerService.stations();
        if (serviceStations == null || serviceStations.isEmpty()) {
            setState(State.UNAVAILABLE);
            listener.onPlayerUnavailable(new IllegalStateException("FeedPlayerService has no stations; initialize() was not called"));
            return;
        }
        stations = serviceStations;
        activeStation = stations.get(0);
        setState(State.READY_TO_PLAY);
        listener.onPlayerAvailable(this);
    }

    public State getState() {
        return state;
    }

    /** Null until the player is available. */
    public List<Station> getStationList() {
        return stations;
    }

    public Play getCurrentPlay() {
        return currentPlay;
    }

    public List<Play> getPlayHistory() {
        return Collections.unmodifiableList(playHistory);
    }

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public void addStationChangedListener(StationChangedListener listener) {
        stationChangedListeners.add(listener);
    }

    public void addAudioFocusListener(AudioFocusListener listener) {
        audioFocusListeners.add(listener);
    }

    public void addPlayListener(PlayListener listener) {
        playListeners.add(listener);
    }

    /** The stand-in streams nothing, so there is nothing to pre-load: the stations must be its own. */
    public void prepareStations(List<Station> toPrepare) {
        if (stations == null || !stations.containsAll(toPrepare)) {
            throw new IllegalArgumentException("Only the player's own stations can be prepared");
        }
    }

    /**
     * Makes the station the active one. With withUpdate a current play is replaced at once by a
     * song of the new station; otherwise the current song goes on and the next one comes from it.
     */
    public void setActiveStation(Station station, boolean withUpdate) {
        if (station == activeStation) {
            return;
        }
        activeStation = station;
        for (StationChangedListener listener : new ArrayList<>(stationChangedListeners)) {
            listener.onStationChanged(station);
        }
        if (withUpdate && currentPlay != null) {
            startNextPlay();
        }
    }

    /**
     * Starts (or resumes) playback of the active station; ignored while the player is not available
     * or when the system refuses the audio focus.
     */
    public void play() {
        if (stations == null || state == State.PLAYING) {
            return;
        }
        pausedByFocusLoss = false;
        if (!hasFocus) {
            hasFocus = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (!hasFocus) {
                return;
            }
        }
        if (currentPlay == null) {
            startNextPlay();
        }
        setState(State.PLAYING);
    }

    /** Pauses and gives the audio focus back; play() asks for it again. */
    public void pause() {
        pausedByFocusLoss = false;
        if (hasFocus) {
            hasFocus = false;
            audioManager.abandonAudioFocus(focusListener);
        }
        if (state == State.PLAYING) {
            setState(State.PAUSED);
        }
    }

    private void onAudioFocusChange(int focusChange) {
        if (destroyed) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                setVolume(DUCKED_VOLUME);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS: {
                boolean wasPlaying = state == State.PLAYING;
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    hasFocus = false;
                    audioManager.abandonAudioFocus(focusListener);
                }
                if (wasPlaying) {
                    setState(State.PAUSED);
                }
                pausedByFocusLoss = wasPlaying && focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                for (AudioFocusListener listener : new ArrayList<>(audioFocusListeners)) {
                    listener.musicPausedDueToAudioFocusLost(wasPlaying);
                }
                break;
            }
            default:
                if (focusChange > 0) {
                    setVolume(FULL_VOLUME);
                    if (pausedByFocusLoss) {
                        pausedByFocusLoss = false;
                        for (AudioFocusListener listener : new ArrayList<>(audioFocusListeners)) {
                            listener.musicWillBeResumedDueToAudioFocusGain();
                        }
                        setState(State.PLAYING);
                    }
                }
        }
    }

    private void setVolume(float newVolume) {
        if (volume == newVolume) {
            return;
        }
        volume = newVolume;
        for (AudioFocusListener listener : new ArrayList<>(audioFocusListeners)) {
            listener.volumeChangedDueToTransientLossOrGain(newVolume);
        }
    }

    /** Stops the player for good: it forgets its listeners and reports nothing more. */
    public void destroyInstance() {
        destroyed = true;
        handler.removeCallbacks(progressTick);
        if (hasFocus) {
            hasFocus = false;
            audioManager.abandonAudioFocus(focusListener);
        }
        currentPlay = null;
        state = State.UNINITIALIZED;
        stateListeners.clear();
        stationChangedListeners.clear();
        audioFocusListeners.clear();
        playListeners.clear();
    }

    private void startNextPlay() {
        List<AudioFile> songs = activeStation.getAudioFiles();
        Integer next = nextSongIndex.get(activeStation.getName());
        int index = next == null ? 0 : next;
        nextSongIndex.put(activeStation.getName(), (index + 1) % songs.size());
        currentPlay = new Play(activeStation, songs.get(index));
        elapsedSeconds = 0;
        playHistory.add(currentPlay);
        for (PlayListener listener : new ArrayList<>(playListeners)) {
            listener.onPlayStarted(currentPlay);
        }
        if (state == State.PLAYING) {
            reportProgress();
        }
    }

    private void onProgressTick() {
        if (state != State.PLAYING || currentPlay == null) {
            return;
        }
        elapsedSeconds++;
        if (elapsedSeconds >= SONG_SECONDS) {
            startNextPlay();
        } else {
            reportProgress();
        }
        handler.postDelayed(progressTick, 1000);
    }

    private void reportProgress() {
        for (PlayListener listener : new ArrayList<>(playListeners)) {
            listener.onProgressUpdate(currentPlay, elapsedSeconds, SONG_SECONDS);
        }
    }

    private void setState(State newState) {
        state = newState;
        handler.removeCallbacks(progressTick);
        if (newState == State.PLAYING) {
            handler.postDelayed(progressTick, 1000);
        }
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(newState);
        }
    }
}
