/*
 * Represents one parsed route URL: the part before the first '?' becomes the path, and the text
 * after it is passed to QueryStringParser for the parameters. A Route carries its handler, and
 * dispatch() hands the route itself to that handler, so the handler can read getPath() and
 * getParams().
 */
package com.torlelia.vi.training.routing;

import com.google.common.base.Splitter;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.triggers.RouteHandler;
import com.torlelia.vi.training.util.QueryStringParser;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Route {
    private final String url;
    private final String path;
    private final Map<String, String> params;
    private final String name;
    private final RouteHandler dispatcher;

    public Route(String url, RouteHandler dispatcher,final String name, Logger logger) {
        this.url = url;
        this.name = name;
        this.dispatcher = dispatcher;
        Map<String, String> params = Collections.emptyMap();

        // Example: "check?x=1" gives path "check" and query "x=1"; without a '?', params stays the
        // empty map.
        if (url.contains("?")) {
            List<String> components = Splitter.on("?").splitToList(url);
            this.path = components.get(0);
            params = QueryStringParser.parseQueryString(components.get(1), logger);
        } else {
            this.path = url;
        }

        this.params = params;
    }

    /**
     * Returns the text before the first '?', so "?x=1" yields an empty string.
     */
    public static String stripQuery(String url) {
        return url.contains("?") ? url.split("\\?")[0] : url;
    }

    public String getPath() {
        return this.path;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public void dispatch() {
        this.dispatcher.handle(this);
    }
}
