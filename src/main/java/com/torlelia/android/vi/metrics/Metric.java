package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.SpecialVariable;

/**
 * A template variable source. Each implementation here registers itself in its constructor under
 * getKey() and supplies replacement values when a prompt is expanded.
 */
public interface Metric {

    /**
     * Key under which this metric is registered as a template variable.
     * @return the template key
     */
    public String getKey();

    /**
     * Provide values to expand templates
     * @param specialVariable template variable payload
     * @return a 0, 1 or N elements collection containing values to be replaced into the template
     */
    public ImmutableList<String> evaluate(SpecialVariable specialVariable);

}
