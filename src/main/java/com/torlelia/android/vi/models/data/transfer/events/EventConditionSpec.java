/*
 * Top-level event condition configuration: version and date strings plus condition lists grouped
 * under string module keys. modules defaults to an empty map, so getModules gives no entries
 * rather than null when the key is absent.
 */
package com.torlelia.android.vi.models.data.transfer.events;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventConditionSpec {

    private String version;
    private String date;
    private Map<String, List<EventCondition>> modules = Collections.emptyMap();

    public Map<String, List<EventCondition>> getModules() {
        return modules;
    }

    public String getVersion() {
        return version;
    }

    public String getDate() {
        return date;
    }
}
