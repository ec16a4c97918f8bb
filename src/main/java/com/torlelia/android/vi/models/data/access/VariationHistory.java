/*
 * Persistent record keyed by an int id, holding a count, the time of its last occurrence, a
 * current workout id and a list of ids it depends on. Instances come from the Builder or the full
 * constructor, which wraps each dependency id in a RealmInteger. The nested comparator puts the
 * history with the most dependencies first, and falls back to the earliest last occurrence when
 * neither has any. Both dependentOn and lastOccurrence are read through null checks, so a history
 * that is sorted needs them set.
 */
package com.torlelia.android.vi.models.data.access;

import com.google.common.base.Preconditions;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class VariationHistory extends RealmObject {

    private int id;
    private int count;
    private Date lastOccurrence;
    private RealmList<RealmInteger> dependentOn;
    private String currentWorkoutId;

    /**
     * -1 marks a count that was never supplied. dependentOn and lastOccurrence stay null here, so
     * their getters throw until they are set.
     */
    public VariationHistory() {
        this.count = -1;
    }

    @Deprecated
    public VariationHistory(int id, int count) {
        this.count = -1;
        this.id = id;
        this.count = count;
    }

    /**
     * The -1 assignment is overwritten by count at once. Each dependency id becomes a new
     * RealmInteger in the given order, and a null dependantBy list throws.
     */
    public VariationHistory(int id, int count, Date lastOccurrence, List<Integer> dependantBy, String currentWorkoutId) {
        this.count = -1;
        this.id = id;
        this.count = count;
        this.lastOccurrence = lastOccurrence;
        this.dependentOn = new RealmList<>();
        this.currentWorkoutId = currentWorkoutId;

        for (int dependantId : dependantBy) {
            dependentOn.add(new RealmInteger(dependantId));
        }
    }

    public Date getLastOccurrence() {
        // checkNotNull throws NullPointerException if no occurrence date was set.
        return Preconditions.checkNotNull(lastOccurrence);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastOccurrence(Date lastOccurrence) {
        this.lastOccurrence = lastOccurrence;
    }

    public String getCurrentWorkoutId() {
        return currentWorkoutId;
    }

    public RealmList<RealmInteger> getDependentOn() {
        return Preconditions.checkNotNull(dependentOn);
    }

    public void setCurrentWorkout(String workoutId) {
        this.currentWorkoutId = workoutId;
    }

    public int realmGet$count() {
        return count;
    }

    public String realmGet$currentWorkoutId() {
        return currentWorkoutId;
    }

    public RealmList realmGet$dependentOn() {
        return dependentOn;
    }

    public int realmGet$id() {
        return id;
    }

    public Date realmGet$lastOccurrence() {
        return lastOccurrence;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    public void realmSet$currentWorkoutId(String currentWorkoutId) {
        this.currentWorkoutId = currentWorkoutId;
    }

    public void realmSet$dependentOn(RealmList dependentOn) {
        this.dependentOn = dependentOn;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$lastOccurrence(Date lastOccurrence) {
        this.lastOccurrence = lastOccurrence;
    }

    public static class VariationHistoryComparator implements Comparator<VariationHistory> {
        @Override
        public int compare(VariationHistory history, VariationHistory compareTo) {
            final RealmList<RealmInteger> historyDependentOn = history.getDependentOn();
            final RealmList<RealmInteger> compareToDependentOn = compareTo.getDependentOn();
            final int historyDependentOnSize = historyDependentOn.size();
            final int compareToDependentOnSize = compareToDependentOn.size();
            int compareResult;

            if (historyDependentOnSize == 0 && compareToDependentOnSize == 0) {
                return history.getLastOccurrence().compareTo(compareTo.getLastOccurrence());
            }

            // Give priority to longest dependency chain.
            compareResult = Integer.compare(historyDependentOnSize, compareToDependentOnSize) * -1;
            return compareResult;
        }
    }

    /**
     * Defaults match the constructors: count -1 and an empty dependency list, so build() passes a
     * null list only if setDependantBy(null) was called.
     */
    public static class Builder {
        private int id;
        private int count = -1;
        private Date lastOccurrence;
        private List<Integer> dependantBy = Collections.emptyList();
        private String currentWorkoutId;

        public Builder() {
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setLastOccurrence(Date lastOccurrence) {
            this.lastOccurrence = lastOccurrence;
            return this;
        }

        public Builder setDependantBy(List<Integer> dependantBy) {
            this.dependantBy = dependantBy;
            return this;
        }

        public Builder setCurrentWorkoutId(String workoutId) {
            this.currentWorkoutId = workoutId;
            return this;
        }

        public VariationHistory build() {
            // Hands the collected values to the full constructor; lastOccurrence may still be null
            // here.
            return new VariationHistory(id, count, lastOccurrence, dependantBy, currentWorkoutId);
        }
    }
}
