// Stand-in for feed.fm's fm.feed.android.playersdk.models.Station (feed.fm player SDK, not served):
// a named station holding the songs the stand-in player plays in turn.
package fm.feed.android.playersdk.models;

import java.util.Collections;
import java.util.List;

public class Station {
    private final String name;
    private final List<AudioFile> audioFiles;

    public Station(String name, List<AudioFile> audioFiles) {
        this.name = name;
        this.audioFiles = Collections.unmodifiableList(audioFiles);
    }

    public String getName() {
        return name;
    }

    public List<AudioFile> getAudioFiles() {
        return audioFiles;
    }

    @Override
    public String toString() {
        return "Station{" + name + "}";
    }
}
