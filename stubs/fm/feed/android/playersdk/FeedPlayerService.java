// Stand-in for feed.fm's fm.feed.android.playersdk.FeedPlayerService (feed.fm player SDK, not
// served): initialize() sets up the music service's station catalogue. Here the catalogue is a small
// list built in memory; nothing is fetched or streamed.
package fm.feed.android.playersdk;

import android.content.Context;
import android.util.Log;

import fm.feed.android.playersdk.models.Artist;
import fm.feed.android.playersdk.models.AudioFile;
import fm.feed.android.playersdk.models.Release;
import fm.feed.android.playersdk.models.Station;
import fm.feed.android.playersdk.models.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedPlayerService {
    private static final String TAG = "FeedPlayerService";
    private static final String[] STATION_NAMES = {"pop_edm_powersongs", "hip_hop", "rock"};
    private static final int SONGS_PER_STATION = 3;

    private static volatile List<Station> stations;

    public static synchronized void initialize(Context context, String token, String secret) {
        if (stations == null) {
            List<Station> list = new ArrayList<>();
            for (String name : STATION_NAMES) {
                List<AudioFile> songs = new ArrayList<>();
                for (int i = 1; i <= SONGS_PER_STATION; i++) {
                    songs.add(new AudioFile(new Track(name + " song " + i), new Artist(name + " artist"),
                            new Release(name + " release")));
                }
                list.add(new Station(name, songs));
            }
            stations = Collections.unmodifiableList(list);
            Log.i(TAG, "Initialized with " + list.size() + " stations");
        }
    }

    /** The stations of the initialized service, or null before initialize(). */
    static List<Station> stations() {
        return stations;
    }
}
