/*
 * Holds one prompt chosen for a training event, along with the condition, feature and candidate it
 * was built from, and defines how prompts rank against each other. Instances come from
 * EventPromptBuilder, which refuses to build without a key, event, condition, feature and
 * candidate. compareWith orders prompts by ASR flag, event hierarchy, breakthrough, consumed
 * state, timestamp and key, and equals checks most of the same attributes. Only the consumed flag
 * and the variables map change after construction.
 */
package com.torlelia.android.vi.core;

import com.google.common.base.Preconditions;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.vi.training.events.core.TrainingEvent;

import java.util.Collections;
import java.util.Map;

public class EventPrompt implements Comparable<EventPrompt>
{
    public final String                    key;
    public final TrainingEvent trainingItem;
    public final EventCondition            condition;
    public final UxFeature                 feature;
    public final PromptCandidate           candidate;
    /**
     * PromptFactory sets this to the end of the active session interval, or 0 outside a session.
     * Lower values sort earlier when every other key ties.
     */
    public final long                      timestamp;
    /**
     * PromptFactory fills this with the id of the selected variation history. It plays no part in
     * equals or compareWith.
     */
    public final int                       priority;
    /**
     * Starts as an immutable empty map, so callers get a non-null map until setVariables replaces
     * it.
     */
    private Map<String, Integer>           variables = Collections.emptyMap();
    /**
     * Only ever goes from false to true, through markConsumed. Because equals and compareWith read
     * it, marking a prompt consumed changes how it compares with others.
     */
    private boolean consumed;

    public EventPrompt(String key, TrainingEvent trainingItem, EventCondition condition, UxFeature feature, PromptCandidate candidate, long timestamp, int priority)
    {
        super();
        this.key = key;
        this.trainingItem = trainingItem;
        this.condition = condition;
        this.feature = feature;
        this.candidate = candidate;
        this.timestamp = timestamp;
        this.priority = priority;
    }

    public boolean isConsumed()
    {
        return consumed;
    }

    public void markConsumed()
    {
        this.consumed = true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        // Equality looks at the key, the ASR flag, the hierarchy value, breakthrough and consumed
        // state, and ignores timestamp, priority, candidate and variables. Both attribute objects
        // must be non-null, or checkNotNull throws NullPointerException.
        EventPrompt that = (EventPrompt) obj;
        EventCondition.Attributes condition = Preconditions.checkNotNull(this.condition.getAttributes());
        EventCondition.Attributes thatCondition = Preconditions.checkNotNull(that.condition.getAttributes());
        if (condition.isDuringASRFlag() != thatCondition.isDuringASRFlag())
        {
            return false;
        }

        UxFeature.Attributes feature = Preconditions.checkNotNull(this.feature.getAttributes());
        UxFeature.Attributes thatFeature = Preconditions.checkNotNull(that.feature.getAttributes());
        if (feature.getEventHierarchy().value() != thatFeature.getEventHierarchy().value())
        {
            return false;
        }
        if (feature.isBreakthrough() != thatFeature.isBreakthrough())
        {
            return false;
        }

        if (this.consumed != that.consumed)
        {
            return false;
        }
        return this.key.equals(that.key);
    }

    @Override
    public int hashCode()
    {
        // Only the key is hashed, which stays consistent with equals because equal prompts always
        // share a key.
        return key.hashCode();
    }

    @Override
    public int compareTo(EventPrompt other)
    {
        return compareWith(other);
    }

    public int compareWith(EventPrompt other)
    {
        // Prompts with the same key rank as equal at once, before any attribute is read.
        if (this.key.equals(other.key))
        {
            return 0;
        }
        EventCondition.Attributes condition = Preconditions.checkNotNull(this.condition.getAttributes());
        EventCondition.Attributes otherCondition = Preconditions.checkNotNull(other.condition.getAttributes());

        // A prompt whose ASR flag is set sorts ahead of one whose flag is not.
        if (condition.isDuringASRFlag() && !otherCondition.isDuringASRFlag())
        {
            return -1;
        }
        if (!condition.isDuringASRFlag() && otherCondition.isDuringASRFlag())
        {
            return 1;
        }

        UxFeature.Attributes feature = Preconditions.checkNotNull(this.feature.getAttributes());
        UxFeature.Attributes otherFeature = Preconditions.checkNotNull(other.feature.getAttributes());

        UxFeature.UxPriority thisHierarchy = feature.getEventHierarchy();
        UxFeature.UxPriority otherHierarchy = otherFeature.getEventHierarchy();

        // UxPriorityNone is checked before the numeric comparison, so a prompt with no hierarchy
        // always sorts after one that has any, whatever value() returns for None.
        if (thisHierarchy != UxFeature.UxPriority.UxPriorityNone && otherHierarchy == UxFeature.UxPriority.UxPriorityNone)
        {
            return -1;
        }

        if (thisHierarchy == UxFeature.UxPriority.UxPriorityNone && otherHierarchy != UxFeature.UxPriority.UxPriorityNone)
        {
            return 1;
        }

        // Among prompts that both have a hierarchy, the lower value comes first: with values 1 and
        // 3, the first prompt gets -1.
        if (thisHierarchy.value() < otherHierarchy.value())
        {
            return -1;
        }

        if (thisHierarchy.value() > otherHierarchy.value())
        {
            return 1;
        }

        if (feature.isBreakthrough() && !otherFeature.isBreakthrough())
        {
            return -1;
        }

        if (!feature.isBreakthrough() && otherFeature.isBreakthrough())
        {
            return 1;
        }

        // A consumed prompt sorts ahead of an unconsumed one when every earlier key ties.
        if (consumed && !other.consumed)
        {
            return -1;
        }

        if (!consumed && other.consumed)
        {
            return 1;
        }

        // Earlier timestamps sort first, so prompts created outside a session (timestamp 0)
        // precede those from an active session.
        if (timestamp < other.timestamp)
        {
            return -1;
        }

        if (timestamp > other.timestamp)
        {
            return 1;
        }
        
        // The keys are already known to differ here, so the last tie-break is lexicographic key
        // order, which keeps the ordering total for distinct keys.
        if (!this.key.equals(other.key))
        {
            return this.key.compareTo(other.key);
        }

        return 0;
    }

    public void setVariables(Map<String, Integer> variables)
    {
        // Keeps a reference to the given map in place of the empty default.
        this.variables = variables;
    }

    public Map<String, Integer> getVariables()
    {
        return variables;
    }

    /**
     * These checks read the candidate's lists. PromptFactory builds them with ImmutableList
     * builders, so they are empty rather than null when nothing matched.
     */
    public boolean hasResolvedItems()
    {
        return !this.candidate.resolvedItems.isEmpty();
    }

    public boolean hasUnresolvedItems()
    {
        return !this.candidate.unresolvedItems.isEmpty();
    }

    public boolean hasRecipe()
    {
        return !this.candidate.recipe.isEmpty();
    }

    /**
     * A prompt whose feature always goes out. When one is dropped its trigger is left unhandled,
     * so the event can fire it again.
     */
    public boolean isMandatory()
    {
        return Preconditions.checkNotNull(this.feature.getAttributes()).isAlwaysGoOut();
    }

    public static class EventPromptBuilder
    {
        private String         key;
        private TrainingEvent trainingItem;
        private EventCondition condition;
        private UxFeature      feature;
        private PromptCandidate  candidate;
        /**
         * Timestamp and priority stay 0 when their setters are never called, and build does not
         * check them.
         */
        private long           timestamp;
        public int             priority;

        public EventPromptBuilder withKey(String key)
        {
            this.key = key;
            return this;
        }

        public EventPromptBuilder withTrainingItem(TrainingEvent item)
        {
            this.trainingItem = item;
            return this;
        }

        public EventPromptBuilder withCondition(EventCondition condition)
        {
            this.condition = condition;
            return this;
        }

        public EventPromptBuilder withFeature(UxFeature feature)
        {
            this.feature = feature;
            return this;
        }

        public EventPromptBuilder withCandidate(PromptCandidate candidate)
        {
            this.candidate = candidate;
            return this;
        }

        public EventPromptBuilder withTimestamp(long timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }

        public EventPromptBuilder withPriority(int priority)
        {
            this.priority = priority;
            return this;
        }

        public EventPrompt build()
        {
            // Fails with NullPointerException on the first missing reference. For example, a
            // caller that never set the condition cannot get a prompt.
            Preconditions.checkNotNull(key);
            Preconditions.checkNotNull(trainingItem);
            Preconditions.checkNotNull(condition);
            Preconditions.checkNotNull(feature);
            Preconditions.checkNotNull(candidate);
            return new EventPrompt(key, trainingItem, condition, feature, candidate, timestamp, priority);
        }
    }
}
