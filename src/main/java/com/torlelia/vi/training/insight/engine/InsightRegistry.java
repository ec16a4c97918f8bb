/*
 * Per-workout lookup built from EngineDefinitions. For each configured insight name it keeps the
 * config and the position of that name within each trigger list. It also keeps a merged blacklist
 * for the workout's activity type and, for indoor workouts, the indoor location list.
 */
package com.torlelia.vi.training.insight.engine;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Table;
import com.torlelia.vi.training.models.data.access.config.insights.InsightTrigger;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InsightRegistry {
  private final Map<String,ConfigEntry> entries = new HashMap();

  private final List<String> blacklist;

  public InsightRegistry(TrainerWorkout workout, EngineDefinitions configs) {
    InsightDefinitions insightConfigs = configs.insights;
    List<InsightDefinitions.InsightConfig> list = insightConfigs.insightConfigs;
    // ImmutableListMultimap keeps each trigger's names in configuration order and keeps
    // duplicates, and the index loop below relies on that order.
    Multimap trigger = new ImmutableListMultimap.Builder<>().putAll(InsightTrigger.STAND_ALONE, insightConfigs.standAlone).putAll(InsightTrigger.CLOSING_THOUGHTS, insightConfigs
            .closingThoughts).putAll(InsightTrigger.FOCUS, insightConfigs.focus).build();
    // The activityType entry is looked up by the workout's activity type as a string. A type with
    // no list gives null, and null is skipped when the lists are merged.
    List<String> activityBlacklist = insightConfigs.blacklists.get("activityType").get(workout.getActivityType().toString());
    Map<String, List<String>> locationBlacklists = insightConfigs.blacklists.get("location");
    List<String> indoorBlacklist;
    // Outdoor workouts take no entries from the location blacklists.
    if (workout.isIndoor()) {
      indoorBlacklist = locationBlacklists.get("indoor");
    } else {
      indoorBlacklist = null;
    }
    // A set merges names that appear in both lists, so each name occurs once in blacklist.
    Set<String> blacklistSet = new HashSet<>();
    if (activityBlacklist != null)
      blacklistSet.addAll(activityBlacklist);
    if (indoorBlacklist != null)
      blacklistSet.addAll(indoorBlacklist);
    blacklist = new ArrayList(blacklistSet);
    // position of each insight name within every trigger's list, by trigger and name
    Table indexes = HashBasedTable.create();
    for (InsightTrigger key : (Set<InsightTrigger>) trigger.keySet()) {
      int index = 0;
      for (String name : (List<String>) trigger.get(key)) {
        // If a name appears twice in one trigger's list, the later put overwrites the earlier one.
        // For example, a list of a, b, a leaves a at position 2.
        indexes.put(key, name, index);
        index++;
      }
    }
    for (InsightDefinitions.InsightConfig config : list) {
      String key = config.name;
      // The column is a view mapping each trigger to the name's position. It is empty when the
      // name appears in no trigger list.
      Map<InsightTrigger,Integer> map = indexes.column(key);
      entries.put(key, new ConfigEntry(config, map));
    }
  }

  public InsightDefinitions.InsightConfig getConfig(String id) {
    // The id must be a configured insight name. Otherwise entries.get returns null and
    // dereferencing it throws NullPointerException. The same holds for getTriggerCounts.
    return entries.get(id).config;
  }

  public Map<InsightTrigger,Integer> getTriggerCounts(String id) {
    // The values are positions within each trigger list, as built in the constructor, not
    // occurrence counts.
    return entries.get(id).triggerCounts;
  }

  public boolean isBlacklisted(String id) {
    // A linear search over the merged, duplicate-free list.
    return blacklist.contains(id);
  }

  private static class ConfigEntry {
    private final InsightDefinitions.InsightConfig config;

    private final Map<InsightTrigger,Integer> triggerCounts;

    public ConfigEntry(InsightDefinitions.InsightConfig config, Map<InsightTrigger,Integer> triggers) {
      this.config = config;
      triggerCounts = triggers;
    }
  }
}
