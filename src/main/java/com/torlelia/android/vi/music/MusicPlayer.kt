/*
 * Wraps a Feed.fm audio player so the rest of the app can play, pause and switch stations, and can
 * observe playback through two Rx subjects. SDK callbacks (availability, state, play start and
 * progress) are turned into PlaybackState values on stateSubject. Media button intents from a
 * MediaSessionCompat are turned into MediaButtonEvent values on mediaButtonSubject. A media
 * session is created each time playback is started here, and released when audio focus is lost or
 * the player is destroyed. pendingStation and resumeAfterPause are flags shared between the public
 * calls and the SDK callbacks, so a station change or a resume can be deferred until later.
 */
package com.torlelia.android.vi.music

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.component.R
import com.torlelia.android.vi.asr2.PromptQueue
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import fm.feed.android.playersdk.FeedAudioPlayer
import fm.feed.android.playersdk.models.Play
import fm.feed.android.playersdk.models.Station
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider

/**
 * Class that wraps FeedAudioPlayer.
 */
@AutoFactory
class MusicPlayer(@Provided private val context: Context,
                  @Provided private val analyticsManager: AnalyticsManager,
                  @Provided private val audioManager: AudioManager,
                  @Provided private val outputManager: PromptQueue,
                  @Provided private val mediaSessionProvider: Provider<MediaSessionCompat>,
                  private val initialStation: String?
) : MediaSessionCompat.Callback(), FeedAudioPlayer.AvailabilityListener,
    FeedAudioPlayer.StateListener, FeedAudioPlayer.StationChangedListener {

    /**
     * Station name to apply when the next play starts; while it is set, the "Song Start" analytics
     * event for that play is skipped.
     */
    private var pendingStation: String? = null
    /**
     * True only after pausePlayback really paused a playing player. Cleared by every explicit
     * start, toggle or destroy, so resumeIfPaused only undoes a pause made by this class.
     */
    private var resumeAfterPause = false

    private var mediaSession: MediaSessionCompat? = null

    /**
     * A BehaviorSubject replays the latest state to new subscribers, so a late observer still sees
     * READY or the current track.
     */
    val stateSubject: BehaviorSubject<PlaybackState> = BehaviorSubject.create()
    /**
     * A PublishSubject delivers only to current subscribers; button presses are not replayed.
     */
    val mediaButtonSubject: PublishSubject<MediaButtonEvent> = PublishSubject.create()

    init {
        AppLogger.info("MusicPlayer", "Music player initialized w/ initialStation: $initialStation")
    }

    private val player = FeedAudioPlayer(context, context.getString(R.string.feed_fm_token),
            context.getString(R.string.feed_fm_secret), this)

    /**
     * Runs after player is initialized, because Kotlin runs property initializers and init blocks
     * in declaration order; moving this block above the player property would make player unusable
     * here.
     */
    init {
        player.addStateListener(this)

        player.addAudioFocusListener(object : FeedAudioPlayer.AudioFocusListener {
            override fun musicPausedDueToAudioFocusLost(paused: Boolean) {
                AppLogger.debug("MusicPlayer", "musicPausedDueToAudioFocusLost: $paused")
                // The session is released whatever the paused flag is, so media buttons stop
                // reaching this player until playback is started again.
                releaseMediaSession()
            }

            override fun musicWillBeResumedDueToAudioFocusGain() {
            }

            override fun volumeChangedDueToTransientLossOrGain(volume: Float) {
            }

        })

        player.addStationChangedListener(this)

        player.addPlayListener(object : FeedAudioPlayer.PlayListener {
            override fun onPlayStarted(play: Play?) {
                AppLogger.info("MusicPlayer", "onPlayStarted: $play, station: ${play?.station}")
                if (pendingStation == null) {
                    analyticsManager.track("Song Start", mapOf(
                            "song" to play?.audioFile?.track?.title,
                            "artist" to play?.audioFile?.artist?.name,
                            "station" to play?.station?.name
                    ))
                } else {
                    // Applies the deferred station without telling the player to switch its
                    // current play, then clears the flag so later plays are tracked normally.
                    selectStation(pendingStation ?: "", updatePlayer = false)
                    pendingStation = null
                }
            }

            override fun onSkipStatusChanged(skipping: Boolean) {
                AppLogger.debug("MusicPlayer", "onSkipStatusChanged: " + skipping)
            }

            override fun onProgressUpdate(play: Play?, elapsedTime: Float, duration: Float) {
                AppLogger.verbose("MusicPlayer", "onProgressUpdate: $play station: ${play?.station} elapsedTime: $elapsedTime duration: $duration")
                // Emitted on every progress tick; the status comes from the player's current state
                // rather than from the play.
                stateSubject.onNext(PlaybackState(play?.audioFile?.artist?.name, play?.audioFile?.track?.title,
                        play?.audioFile?.release?.title, PlayerStateMapper.toPlayerStatus(player.state)))
            }

        })
    }

    private fun initMediaSession() {
        // Releases any previous session first, so repeated starts don't leave several active
        // sessions.
        releaseMediaSession()

        AppLogger.debug("MusicPlayer", "initMediaSession called")
        mediaSession = mediaSessionProvider.get()
        mediaSession?.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS)
        mediaSession?.setActive(true)

        mediaSession?.setCallback(this)
    }

    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        val keyEvent = mediaButtonEvent?.getParcelableExtra(Intent.EXTRA_KEY_EVENT) as KeyEvent?
        AppLogger.verbose("MusicPlayer", "onMediaButtonEvent() keyEvent: $keyEvent")
        if (keyEvent != null) {
            mediaButtonSubject.onNext(MediaButtonEvent(keyEvent))
        }

        // The base class result is returned, so this override only observes the event and does not
        // decide whether it was handled.
        return super.onMediaButtonEvent(mediaButtonEvent)
    }

    override fun onPlayerUnavailable(exception: Exception?) {
        AppLogger.verboseWithError("MusicPlayer", "Feed FM player unavailable", exception)
        // Reports failure with no track details.
        stateSubject.onNext(PlaybackState(null, null, null, PlayerStatus.ERROR))
    }

    override fun onPlayerAvailable(player: FeedAudioPlayer?) {
        if (player == null) {
            AppLogger.warn("MusicPlayer", "Feed FM player should be available, but returned null")
            return
        }

        AppLogger.debug("MusicPlayer", "Feed FM player is available")

        // Select the initial station, if one was given
        initialStation?.let { selectStation(it) }

        val stations = player.stationList
        AppLogger.debug("MusicPlayer", "Preparing stations: $stations")
        // Finally, prepare the stations
        player.prepareStations(stations)
        stateSubject.onNext(PlaybackState(null, null, null, PlayerStatus.READY))
    }

    override fun onStateChanged(playerState: FeedAudioPlayer.State?) {
        val currentPlay = player.currentPlay
        AppLogger.debug("MusicPlayer", "onStateChanged(): $playerState, current play: $currentPlay")
        stateSubject.onNext(buildPlaybackState(currentPlay))
    }

    override fun onStationChanged(station: Station?) {
        AppLogger.info("MusicPlayer", "Station changed to: $station")
    }

    /**
     * An explicit start cancels any pending auto-resume and gives the new play a fresh media
     * session.
     */
    fun startPlayback() {
        player.play()
        resumeAfterPause = false
        initMediaSession()
    }

    fun pausePlayback() {
        // Only a PLAYING status sets the resume flag. For example, while the player is STALLED
        // (mapped to LOADING) nothing is paused and resumeAfterPause keeps its old value.
        if (PlayerStateMapper.toPlayerStatus(player.state) == PlayerStatus.PLAYING) {
            player.pause()
            resumeAfterPause = true
        }
    }

    fun resumeIfPaused() {
        // Resumes only when other music isn't playing. Audio from a playing prompt does not count,
        // so a prompt by itself does not block the resume.
        if (resumeAfterPause && !isMusicActiveOnDevice()) {
            startPlayback()
        }
    }

    fun selectStation(feedFmStation: String, updatePlayer: Boolean = true) {
        // Names are matched case-insensitively, so "rock" selects a station named "Rock". A null
        // station list or no match is logged and ignored.
        val targetStation = player.stationList?.firstOrNull { it.name.equals(feedFmStation, ignoreCase = true) }
        if (targetStation != null) {
            player.setActiveStation(targetStation, updatePlayer)
        } else {
            AppLogger.warn("MusicPlayer", "Invalid station '$feedFmStation'. Ignoring station-change.")
        }
    }

    /**
     * The stored name is applied by the play listener when the next play starts.
     */
    fun setPendingStation(feedFmStation: String) {
        pendingStation = feedFmStation
    }

    private fun releaseMediaSession() {
        AppLogger.debug("MusicPlayer", "releaseMediaSession called")
        mediaSession?.setActive(false)
        mediaSession?.release()
    }

    fun destroy() {
        releaseMediaSession()
        // Completing the subject signals subscribers that no more states will arrive.
        stateSubject.onComplete()
        resumeAfterPause = false
        player.destroyInstance()
        pendingStation = null
    }

    /**
     * An empty string stands in for a missing play or missing metadata, so analytics maps never
     * hold nulls from these getters.
     */
    val artistName: String
        get() = player.currentPlay?.audioFile?.artist?.name ?: ""

    val trackTitle: String
        get() = player.currentPlay?.audioFile?.track?.title ?: ""

    val stationName: String
        get() = player.currentPlay?.station?.name ?: ""

    fun toggleMusicManually() {
        resumeAfterPause = false
        // The raw SDK state is compared here, so any state other than PLAYING (including stalled
        // or waiting) is treated as off and starts playback.
        if (player.state != FeedAudioPlayer.State.PLAYING) {
            // Analytics are recorded before play or pause, using whatever play is current at that
            // moment.
            analyticsManager.track("Music On", mapOf(
                    "placement" to "inRun",
                    "station" to stationName,
                    "song" to trackTitle,
                    "artist" to artistName,
                    "initiatedBy" to "userManualOn"
            ))
            player.play()
            initMediaSession()
        } else {
            analyticsManager.track("Music Off", mapOf(
                    "placement" to "inRun",
                    "station" to stationName,
                    "song" to trackTitle,
                    "artist" to artistName,
                    "initiatedBy" to "userManualOff"
            ))
            player.pause()
        }
    }

    fun hasPlayHistory(): Boolean {
        return player.playHistory.isNotEmpty()
    }

    private fun isMusicActiveOnDevice(): Boolean {
        // Music from a playing prompt is excluded, so only other audio counts as active.
        return audioManager.isMusicActive && !outputManager.isPromptPlaying()
    }

    private fun buildPlaybackState(play: Play?): PlaybackState {
        // All three text fields are null when there is no current play.
        return PlaybackState(
            play?.audioFile?.artist?.name,
            play?.audioFile?.track?.title,
            play?.audioFile?.release?.title,
            PlayerStateMapper.toPlayerStatus(player.state)
        )
    }

    companion object
}
