/*
 * Success response holding two maps, names and nicknames, each keyed by string with string-array
 * values, plus a URL string for each. The getters return the held maps themselves, not copies.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import java.util.Map;

@SuppressWarnings("unused")
public class NamesResponse extends ViSuccessResponse {

    private Map<String, String[]> names;
    private String namesUrl;
    private Map<String, String[]> nicknames;
    private String nicknamesUrl;
    private String description;

    public String getNicknamesUrl() {
        return nicknamesUrl;
    }

    public String getNamesUrl() {
        return namesUrl;
    }

    public Map<String, String[]> getNames() {
        return names;
    }

    public Map<String, String[]> getNicknames() {
        return nicknames;
    }
}
