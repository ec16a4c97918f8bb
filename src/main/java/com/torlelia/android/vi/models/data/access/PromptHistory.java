package com.torlelia.android.vi.models.data.access;

import com.google.common.base.j;
import com.torlelia.vi.training.models.data.access.prompts.TrainerPromptHistory;

import io.realm.ac;
import io.realm.ag;
import io.realm.bi;
import io.realm.internal.m;

import java.util.Date;

/**
 * Keeps an event name with its total occurrence count, its count within the current workout, the
 * date of its last occurrence and a list of per-variation entries.
 */
public class  PromptHistory extends ag implements TrainerPromptHistory, bi {
    private String currentWorkoutId;
    private String eventName;
    private Date lastOccurrenceDate;
    private int occurrences;
    private int occurrencesThisWorkout;
    private boolean temporary;
    private ac<VariationHistory> variationHistory;

    public PromptHistory() {
        if (this instanceof m) {
            ((m) this).c();
        }
        realmSet$variationHistory(new ac());
        realmSet$currentWorkoutId("");
    }

    /**
     * Leaves temporary false and occurrencesThisWorkout at 0.
     */
    public PromptHistory(String type, int occurrences) {
        if (this instanceof m) {
            ((m) this).c();
        }
        realmSet$variationHistory(new ac());
        realmSet$currentWorkoutId("");
        realmSet$eventName(type);
        realmSet$occurrences(occurrences);
    }

    /**
     * Leaves occurrences at 0 and the last occurrence date null.
     */
    public PromptHistory(String type, boolean temporary) {
        if (this instanceof m) {
            ((m) this).c();
        }
        realmSet$variationHistory(new ac());
        realmSet$currentWorkoutId("");
        realmSet$eventName(type);
        realmSet$temporary(temporary);
        realmSet$occurrencesThisWorkout(0);
    }

    public String getEventName() {
        return realmGet$eventName();
    }

    @Override
    public int getOccurrences() {
        return realmGet$occurrences();
    }

    public void setOccurrences(int occurrences) {
        realmSet$occurrences(occurrences);
    }

    public void setOccurrencesThisWorkout(int i) {
        realmSet$occurrencesThisWorkout(i);
    }

    public int getOccurrencesThisWorkout() {
        return realmGet$occurrencesThisWorkout();
    }

    @Override
    public long getLastOccurrenceTimestampMillis() {
        // Returns 0 when no occurrence date has been recorded.
        return getLastOccurrenceDate() != null ? getLastOccurrenceDate().getTime() : 0;
    }

    public void setLastOccurrenceDate(Date date) {
        realmSet$lastOccurrenceDate(date);
    }

    public void setCurrentWorkoutId(String string) {
        realmSet$currentWorkoutId(string);
    }

    public boolean isTemporary() {
        return realmGet$temporary();
    }

    public void setTemporary(boolean z) {
        realmSet$temporary(z);
    }

    public String getWorkoutId() {
        return realmGet$currentWorkoutId();
    }

    public Date getLastOccurrenceDate() {
        return realmGet$lastOccurrenceDate();
    }

    public ac<VariationHistory> getVariationHistory() {
        // Returns a fresh list of rebuilt entries holding last occurrence, count and id. Adding to
        // or removing from it leaves the stored history unchanged.
        ac<VariationHistory> history = new ac<>();
        for (VariationHistory variation : (ac<VariationHistory>)realmGet$variationHistory()) {
            VariationHistory variationHistory = new VariationHistory.Builder().setLastOccurrence(variation.getLastOccurrence()).setCount(variation.getCount()).setId(variation.getId()).build();
            history.add(variationHistory);
        }
        return history;
    }

    public j<VariationHistory> getVariation(int variation) {
        // A linear scan in which the first entry with a matching id wins. An empty history, or no
        // match, returns j.e().
        for (VariationHistory temp : (ac<VariationHistory>)realmGet$variationHistory()) {
            if (temp.getId() == variation) {
                return j.b(temp);
            }
        }
        return j.e();
    }

    /**
     * Replaces the whole list, and later lookups and updates work on the new one.
     */
    public void setVariationHistory(ac<VariationHistory> history) {
        realmSet$variationHistory(history);
    }

    public void addOrUpdateVariationInstance(int variation, Date age, String workout, int count) {
        j<VariationHistory> variationHistory = getVariation(variation);
        // An existing entry always grows by exactly one, whatever count is passed; count only
        // seeds a new entry.
        if (variationHistory.b()) {
            VariationHistory pastVariation = variationHistory.c();
            pastVariation.setCount(pastVariation.getCount() + 1);
            pastVariation.setLastOccurrence(age);
            pastVariation.setCurrentWorkout(workout);
            return;
        }
        VariationHistory newVariation = new VariationHistory.Builder().setLastOccurrence(age).setCount(count).setId(variation).setCurrentWorkoutId(realmGet$currentWorkoutId()).build();
        realmGet$variationHistory().add(newVariation);
    }

    @Override
    public String realmGet$currentWorkoutId() {
        return this.currentWorkoutId;
    }

    @Override
    public String realmGet$eventName() {
        return this.eventName;
    }

    @Override
    public Date realmGet$lastOccurrenceDate() {
        return this.lastOccurrenceDate;
    }

    @Override
    public int realmGet$occurrences() {
        return this.occurrences;
    }

    @Override
    public int realmGet$occurrencesThisWorkout() {
        return this.occurrencesThisWorkout;
    }

    @Override
    public boolean realmGet$temporary() {
        return this.temporary;
    }

    @Override
    public ac realmGet$variationHistory() {
        return this.variationHistory;
    }

    @Override
    public void realmSet$currentWorkoutId(String str) {
        this.currentWorkoutId = str;
    }

    @Override
    public void realmSet$eventName(String str) {
        this.eventName = str;
    }

    @Override
    public void realmSet$lastOccurrenceDate(Date date) {
        this.lastOccurrenceDate = date;
    }

    @Override
    public void realmSet$occurrences(int i) {
        this.occurrences = i;
    }

    @Override
    public void realmSet$occurrencesThisWorkout(int i) {
        this.occurrencesThisWorkout = i;
    }

    @Override
    public void realmSet$temporary(boolean z) {
        this.temporary = z;
    }

    @Override
    public void realmSet$variationHistory(ac acVar) {
        this.variationHistory = acVar;
    }
}
