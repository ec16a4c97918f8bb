/*
 * Maps the index of the triggering IndexedValueEvent to a fixed label token under the key
 * TIME_TOGETHER, using a table of seven exact values from 90 to 1200. The PromptFactory
 * registration in the constructor is its only link to the rest of the system.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.numeric.IndexedValueEvent;
import java.util.Map;

public class TimeTogether implements Metric
{

    /**
     * Keys are matched exactly, not as ranges. Index 150 yields time_together_150, while 200 falls
     * between keys and yields an empty list.
     */
    private final Map<Integer, String> thresholdLabels = new ImmutableMap.Builder<Integer,
            String>()
            .put(90, "time_together_90")
            .put(150, "time_together_150")
            .put(240, "time_together_240")
            .put(330, "time_together_330")
            .put(420, "time_together_420")
            .put(600, "time_together_600")
            .put(1200, "time_together_1200")
            .build();

    public TimeTogether(PromptFactory host)
    {
        host.registerSpecialVariable(this);
    }

    @Override
    public String getKey()
    {
        return "TIME_TOGETHER";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable sv)
    {
        // The trigger must be an IndexedValueEvent, and its index field is the only input.
        IndexedValueEvent event = TrainingEventDispatcher.requireTrigger(sv.context, IndexedValueEvent
                .class);

        // Linear scan over seven entries, equivalent to a direct key lookup. The first match
        // returns, and no match falls through to ImmutableList.of().
        for (Map.Entry<Integer, String> threshold : thresholdLabels.entrySet())
        {
            if (event.index == threshold.getKey())
            {
                return ImmutableList.of(thresholdLabels.get(threshold.getKey()));
            }
        }
        return ImmutableList.of();
    }
}
