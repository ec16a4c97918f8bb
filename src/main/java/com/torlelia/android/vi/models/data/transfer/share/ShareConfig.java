/*
 * Plain holder whose public fields are bound from JSON keys of the same names: lists of strings
 * per category, and maps from a further string key to lists.
 */
package com.torlelia.android.vi.models.data.transfer.share;

import java.util.List;
import java.util.Map;

public class ShareConfig {

    public List<String> generic;
    public List<String> best_distance;
    public List<String> most_calories;
    public Map<String, List<String>> fastest;
    public List<String> virtual_race;
    public Map<String, List<String>> milestone;

}
