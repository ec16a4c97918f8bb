// Stand-in for feed.fm's fm.feed.android.playersdk.models.Track (feed.fm player SDK, not served).
package fm.feed.android.playersdk.models;

public class Track {
    private final String title;

    public Track(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
