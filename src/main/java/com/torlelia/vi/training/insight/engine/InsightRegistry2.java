/*
 * Keeps every registered insight, plus three trigger views: focus, closing thoughts and
 * stand-alone. Each view is a TreeSet ordered by the count the config registry reports for that
 * trigger. InsightManager walks these views in that order to pick either the first match or every
 * match. register adds an insight to each view whose flag it carries.
 */
package com.torlelia.vi.training.insight.engine;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.models.data.access.config.insights.InsightTrigger;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class InsightRegistry2 {

    /**
     * Unordered; whether two insights count as one depends on Insight's equals and hashCode.
     */
    private final Set<Insight> allInsights = new HashSet<>();

    private final Set<Insight> closingThoughts;
    private final Set<Insight> focusInsights;
    private final Set<Insight> standAloneInsights;
    private final Logger logger;

    public InsightRegistry2(InsightRegistry configs, Logger logger) {
        this.logger = logger;
        // A TreeSet uses its comparator for both order and uniqueness. Two insights with the same
        // count for a trigger therefore compare equal, and the second add is dropped from that
        // view while allInsights still keeps it.
        closingThoughts = new TreeSet<>(new TriggerComparator(configs, InsightTrigger.CLOSING_THOUGHTS));
        focusInsights = new TreeSet<>(new TriggerComparator(configs, InsightTrigger.FOCUS));
        standAloneInsights = new TreeSet<>(new TriggerComparator(configs, InsightTrigger.STAND_ALONE));
    }

    public void register(Insight insight) {
        logger.warn("InsightRegistry", "Registering insight: " + insight.getName());
        allInsights.add(insight);
        // The three flags are checked independently, so one insight can appear in several views.
        if (insight.isFocus()) {
            focusInsights.add(insight);
        }
        if (insight.isClosingThoughts()) {
            closingThoughts.add(insight);
        }
        if (insight.isStandAlone()) {
            standAloneInsights.add(insight);
        }
    }

    public Set<Insight> getAllInsights() {
        return allInsights;
    }

    public Set<Insight> getClosingThoughts() {
        return closingThoughts;
    }

    public Set<Insight> getFocusInsights() {
        return focusInsights;
    }

    public Set<Insight> getStandAloneInsights() {
        return standAloneInsights;
    }

    // Orders insights by their configured value for the given trigger
    private static class TriggerComparator implements Comparator {
        private final InsightRegistry configs;
        private final InsightTrigger trigger;

        @Override
        public int compare(Object o1, Object o2) {
            return compareOrder((Insight) o1, (Insight) o2);
        }

        public TriggerComparator(InsightRegistry configs, InsightTrigger trigger) {
            this.configs = configs;
            this.trigger = trigger;
        }

        public int compareOrder(Insight i1, Insight i2) {
            // The count map must hold an entry for this trigger. A missing entry unboxes null and
            // throws NullPointerException during the add.
            int t1 = (Integer) configs.getTriggerCounts(i1.getName()).get(trigger);
            int t2 = (Integer) configs.getTriggerCounts(i2.getName()).get(trigger);
            // Ascending order: counts of 2 and 5 give -1, so the insight with count 2 is iterated
            // first.
            return t1 < t2 ? -1 :
                    t1 > t2 ? 1 :
                            0;
        }
    }
}
