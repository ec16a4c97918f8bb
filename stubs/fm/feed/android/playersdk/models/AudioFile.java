// Stand-in for feed.fm's fm.feed.android.playersdk.models.AudioFile (feed.fm player SDK, not
// served): one song of a station.
package fm.feed.android.playersdk.models;

public class AudioFile {
    private final Track track;
    private final Artist artist;
    private final Release release;

    public AudioFile(Track track, Artist artist, Release release) {
        this.track = track;
        this.artist = artist;
        this.release = release;
    }

    public Track getTrack() {
        return track;
    }

    public Artist getArtist() {
        return artist;
    }

    public Release getRelease() {
        return release;
    }
}
