// Stand-in for feed.fm's fm.feed.android.playersdk.models.Artist (feed.fm player SDK, not served).
package fm.feed.android.playersdk.models;

public class Artist {
    private final String name;

    public Artist(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
