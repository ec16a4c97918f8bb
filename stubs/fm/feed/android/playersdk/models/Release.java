// Stand-in for feed.fm's fm.feed.android.playersdk.models.Release (feed.fm player SDK, not served).
package fm.feed.android.playersdk.models;

public class Release {
    private final String title;

    public Release(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
