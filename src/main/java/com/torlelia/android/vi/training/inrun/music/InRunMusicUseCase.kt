/*
 * Sits between the workout flow and a music player built by an AudioSessionFactory. It turns
 * workout pause changes, station changes and headset or media keys into player calls, and turns
 * the player's state stream into view states. initPlayer must run first, because it builds the
 * player that every other method reaches through the nullable musicPlayer field; before that those
 * calls do nothing and both streams are Observable.never. Media keys flow from the player's
 * mediaButtonSubject through a subscription made in startPlayback, while observeState streams view
 * states whose status changes post training events on the EventBus. release tears the player and
 * that subscription down.
 */
package com.torlelia.android.vi.training.inrun.music

import android.view.KeyEvent
import com.google.common.eventbus.EventBus
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.music.events.ChangeMusicStationEvent
import com.torlelia.android.vi.music.AudioSessionFactory
import com.torlelia.android.vi.music.MediaButtonEvent
import com.torlelia.android.vi.music.MusicPlayer
import com.torlelia.android.vi.music.PlayerStatus
import com.torlelia.vi.training.events.core.NamedTrainingEvent
import com.torlelia.vi.training.models.WorkoutPauseState
import com.torlelia.vi.training.models.WorkoutState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * This class orchestrates access to the music player and mediates state between the
 * user (or events) and the music player.
 */
class InRunMusicUseCase(
    private val musicPlayerFactory: AudioSessionFactory,
    private val eventBus: EventBus
) {
    companion object {
        private const val LOG_TAG = "InRunMusicUseCase"
        /**
         * Milliseconds observeState waits before subscribing to the player's state stream.
         */
        private const val INITIAL_DELAY = 500
    }

    private var pauseState: WorkoutPauseState? = null
    /**
     * Set by startPlayback and disposed in destroyMusicPlayer.
     */
    private var mediaButtonDisposable: Disposable? = null
    /**
     * Only overwritten by a non-null station, so a null argument to initPlayer keeps the earlier
     * value.
     */
    private var currentStation: String? = null
    /**
     * Null before initPlayer and after release; every use goes through a safe call, so calls made
     * then are no-ops.
     */
    private var musicPlayer: MusicPlayer? = null

    init {
        AppLogger.debug(LOG_TAG, "InRunMusicUseCase init()")
    }

    fun initPlayer(currentStation: String?) {
        if (currentStation != null) {
            this.currentStation = currentStation
        }
        // The factory gets the argument as passed, even when it is null, not the stored field.
        musicPlayer = musicPlayerFactory.create(currentStation)
    }

    /**
     * Starts playback if music is allowed and subscribes to media button events.
     */
    fun startPlayback(allowMusic: Boolean?) {
        runIfMusicAllowed(allowMusic) {
            musicPlayer?.startPlayback()
        }
        // The returned observable does its work in a map step, so subscribing with no consumer is
        // enough to have media keys handled; this subscription is made whether or not music is
        // allowed.
        mediaButtonDisposable = getMediaButtonObservable().subscribe()
    }

    fun observeState(): Observable<InRunMusicViewState> {
        // Copied to a local so the smart cast holds and the stream binds to the player present at
        // call time.
        val localMusicPlayer = musicPlayer
        if (localMusicPlayer == null) {
            AppLogger.warn(LOG_TAG, "observe called but musicPlayer was null. Music is disabled.")
            return Observable.never<InRunMusicViewState>()
        } else {
            // switchMap drops the previous inner observable on each new player state, so a delayed
            // ERROR is never emitted if another state arrives within 500 ms.
            return localMusicPlayer.stateSubject
                .switchMap { state ->
                    val artistName = state.artistName
                    val trackName = state.trackName
                    val albumName = state.albumName
                    // Map the player's state to a view state; missing track info is reported as an error after a delay
                    when {
                        // Branch order matters: READY clears all track info, and LOADING with both
                        // artist and track is shown before the error check can catch it.
                        state.playerState == PlayerStatus.READY ->
                            Observable.just(InRunMusicViewState(null, null, null, PlayerStatus.READY))
                        state.playerState == PlayerStatus.LOADING && artistName != null && trackName != null ->
                            Observable.just(InRunMusicViewState(artistName, trackName, albumName, PlayerStatus.LOADING))
                        state.playerState != PlayerStatus.PLAYING && artistName == null || trackName == null ->
                            Observable.just(InRunMusicViewState(null, null, albumName, PlayerStatus.ERROR))
                                .delay(500L, TimeUnit.MILLISECONDS)
                        else ->
                            Observable.just(
                                InRunMusicViewState(state.artistName, state.trackName, state.albumName, state.playerState)
                            )
                    }
                }
                .distinctUntilChanged()
                .scan { old: InRunMusicViewState, new: InRunMusicViewState ->
                    onPlaybackStateChanged(
                        old.musicPlayerState,
                        new.musicPlayerState
                    )
                    // scan emits its first item without calling the accumulator; after that it
                    // reports each old and new status pair to onPlaybackStateChanged and passes
                    // the new state on unchanged, so announcements start with the second distinct
                    // view state.
                    new
                }
                .delaySubscription(INITIAL_DELAY.toLong(), TimeUnit.MILLISECONDS)
        }
    }

    private fun getMediaButtonObservable(): Observable<MediaButtonEvent> {
        val localMusicPlayer = musicPlayer
        if (localMusicPlayer != null) {
            // A single press delivers a down and an up event, so filtering on ACTION_DOWN keeps
            // each press from toggling twice.
            return localMusicPlayer.mediaButtonSubject
                .filter { e -> e.keyEvent.action == KeyEvent.ACTION_DOWN }
                .doOnSubscribe { AppLogger.debug(LOG_TAG, "MediaButtonObservable subscribed") }
                .doOnDispose { AppLogger.debug(LOG_TAG, "MediaButtonObservable disposed") }
                .map { e: MediaButtonEvent ->
                    handleMediaKey(e.keyEvent)
                    e
                }
        } else {
            AppLogger.warn(
                LOG_TAG,
                "getMediaButtonObservable called, but musicPlayer was null! Disabling media button handling."
            )
            // never emits or completes, so the subscription made in startPlayback stays idle.
            return Observable.never<MediaButtonEvent>()
        }
    }

    /**
     * Switches the station right away or sets it as the pending station.
     */
    fun onStationChange(
        stationChangeEvent: ChangeMusicStationEvent,
        allowMusic: Boolean?
    ) {
        val stationName = stationChangeEvent.stationName
        val changeImmediately = stationChangeEvent.changeImmediately

        AppLogger.info(
            LOG_TAG, "stationChange event received. Next station: "
                    + stationName + ", Change immediately: " + changeImmediately
        )
        // With changeImmediately the station switches now; otherwise it is handed to the player as
        // the pending station.
        runIfMusicAllowed(allowMusic) {
            if (changeImmediately) {
                musicPlayer?.selectStation(stationName, true)
            } else {
                musicPlayer?.setPendingStation(stationName)
            }
        }
    }

    /**
     * Pauses or resumes the music on manual workout pause state changes.
     * Auto-pause/resume events and step rate coaching are ignored.
     */
    fun onWorkoutPauseStateChange(
        pauseState: WorkoutPauseState,
        workoutState: WorkoutState,
        allowMusic: Boolean?
    ) {
        AppLogger.debug(
            LOG_TAG,
            "workoutPauseStateChange called with PauseState: " + pauseState
                    + " WorkoutState: " + workoutState
                    + " allowMusic: " + allowMusic
        )
        runIfMusicAllowed(allowMusic) {
            // Step rate coaching is checked first, so it suppresses even manual pause and resume.
            if (workoutState.isStepRateCoaching) {
                AppLogger.debug(LOG_TAG, "Step rate coaching is active. Ignored.")
            } else if (pauseState == WorkoutPauseState.AUTO_RESUME || pauseState == WorkoutPauseState.AUTO_PAUSE) {
                AppLogger.debug(LOG_TAG, "Auto-pause/resume event. Ignored.")
            } else {
                if (pauseState.isPaused) {
                    musicPlayer?.pausePlayback()
                } else {
                    musicPlayer?.resumeIfPaused()
                }
            }
        }
    }

    /**
     * Pauses or plays music depending on the current stage of the MusicPlayer
     */
    fun togglePlayPause() {
        musicPlayer?.toggleMusicManually()
    }

    fun release() {
        destroyMusicPlayer()
    }

    private fun destroyMusicPlayer() {
        AppLogger.info(LOG_TAG, "destroyMusicPlayer called for player: " + musicPlayer)
        // Disposing first stops media key handling before the player is destroyed.
        mediaButtonDisposable?.dispose()
        musicPlayer?.destroy()
        // Clearing the field makes later calls no-ops until initPlayer builds a new player.
        musicPlayer = null
        pauseState = null
    }

    /**
     * Play, pause and play/pause keys all toggle, so a pause key on paused music starts it; other
     * key codes are ignored.
     */
    private fun handleMediaKey(keyEvent: KeyEvent) {
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> toggleMusic()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> toggleMusic()
            KeyEvent.KEYCODE_MEDIA_PLAY -> toggleMusic()
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> skipTrack()
        }
    }

    /**
     * Skipping is not supported; a named training event is posted on the event bus instead.
     */
    private fun skipTrack() {
        AppLogger.debug(LOG_TAG, "attempted to skip track; ignoring request")
        eventBus.post(NamedTrainingEvent("Music_CannotSkip_LB"))
    }

    private fun toggleMusic() {
        musicPlayer?.toggleMusicManually()
    }

    /**
     * Called with the statuses of consecutive distinct view states from observeState.
     */
    private fun onPlaybackStateChanged(oldState: PlayerStatus?, newState: PlayerStatus?) {
        AppLogger.debug(
            LOG_TAG,
            "playback state changed. oldState: " + oldState + " newState: " + newState
        )
        // View states can differ only in track info, e.g. a new track while PLAYING gives PLAYING
        // to PLAYING, which returns here without any event.
        if (oldState == newState) {
            return
        }
        // Only two transitions post events, ERROR to PLAYING and PLAYING to ERROR; e.g. LOADING to
        // ERROR falls through to the final log branch.
        if (oldState == PlayerStatus.ERROR && newState == PlayerStatus.PLAYING) {
            eventBus.post(NamedTrainingEvent("Music_ErrorResolved_ResumingSoundtrack_LB"))
        } else if ((oldState == PlayerStatus.PAUSED && newState == PlayerStatus.PLAYING)
            || (oldState == PlayerStatus.PLAYING && newState == PlayerStatus.PAUSED)
        ) {
            // Plain pause/resume transitions need no announcement
        } else if (oldState == PlayerStatus.PLAYING && newState == PlayerStatus.ERROR) {
            eventBus.post(NamedTrainingEvent("Music_Error_MusicUnavailable_LB"))
        } else {
            AppLogger.info(LOG_TAG, "Unexpected stage change event")
        }
    }

    /**
     * Equality of this data class drives distinctUntilChanged in observeState.
     */
    data class InRunMusicViewState(
        val artistName: String?,
        val trackName: String?,
        val albumName: String?,
        val musicPlayerState: PlayerStatus
    )

    /**
     * A null allowMusic counts as not allowed, so the callback then depends on play history alone.
     */
    private fun runIfMusicAllowed(allowMusic: Boolean?, callback: () -> Unit) {
        // Runs when music is explicitly allowed or the player reports play history
        if (allowMusic == true || musicPlayer?.hasPlayHistory() == true) {
            callback()
        }
    }


    /**
     * Returns true to consume every headset hook event, repeats included, and false for any other
     * key so the caller can handle it.
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        when {
            event.keyCode == KeyEvent.KEYCODE_HEADSETHOOK -> {
                // Only the first event of a held key toggles; auto-repeats are swallowed.
                if (event.repeatCount == 0) {
                    AppLogger.info(LOG_TAG, "Handling keyEvent: $event as play/pause.")
                    togglePlayPause()
                }
                return true
            }
        }

        return false
    }
}
