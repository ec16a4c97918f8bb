/*
 * Standalone response, not a ViResponse, holding a forceUpdate flag (false unless set) and an
 * untyped error map (null unless set).
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import java.util.Map;

@SuppressWarnings("unused")
public class ForceUpdateResponse {

    private boolean forceUpdate;
    private Map<String, Object> error;

    public Map<String, Object> getError() {
        return error;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
