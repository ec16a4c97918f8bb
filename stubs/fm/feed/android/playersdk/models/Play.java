// Stand-in for feed.fm's fm.feed.android.playersdk.models.Play (feed.fm player SDK, not served):
// one song played from a station.
package fm.feed.android.playersdk.models;

public class Play {
    private final Station station;
    private final AudioFile audioFile;

    public Play(Station station, AudioFile audioFile) {
        this.station = station;
        this.audioFile = audioFile;
    }

    public Station getStation() {
        return station;
    }

    public AudioFile getAudioFile() {
        return audioFile;
    }

    @Override
    public String toString() {
        return "Play{" + audioFile.getArtist().getName() + " - " + audioFile.getTrack().getTitle() + "}";
    }
}
