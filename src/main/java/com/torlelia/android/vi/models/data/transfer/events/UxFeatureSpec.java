/*
 * Top-level UX feature configuration: version and date strings plus feature lists grouped under
 * module keys. modules starts as an empty map, so a missing key gives no entries instead of null.
 */
package com.torlelia.android.vi.models.data.transfer.events;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class UxFeatureSpec {
    private String version;
    private String date;
    private Map<String, List<UxFeature>> modules = Collections.emptyMap();

    public Map<String, List<UxFeature>> getModules() {
        return modules;
    }

    public String getVersion() {
        return version;
    }

    public String getDate() {
        return date;
    }
}
