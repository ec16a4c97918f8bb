/*
 * A Realm record for one prompt event name. It keeps a total occurrence count, a count for the
 * current workout, the last occurrence date, a temporary flag, and a list of VariationHistory
 * entries keyed by an int id. Every constructor installs a new variation list and sets
 * currentWorkoutId to "" before setting its own fields. addOrUpdateVariationInstance finds an
 * entry through getVariation and updates it in place, or appends a new one. getVariationHistory
 * returns rebuilt copies rather than the stored entries.
 */
package com.torlelia.android.vi.models.data.access;

import com.google.common.base.Optional;
import com.torlelia.vi.training.models.data.access.prompts.TrainerPromptHistory;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_PromptHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class  PromptHistory extends RealmObject implements TrainerPromptHistory, com_torlelia_android_vi_models_data_access_PromptHistoryRealmProxyInterface {
    private String currentWorkoutId;
    private String eventName;
    private Date lastOccurrenceDate;
    private int occurrences;
    private int occurrencesThisWorkout;
    private boolean temporary;
    private RealmList<VariationHistory> variationHistory;

    public PromptHistory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Doing this first means getVariation and addOrUpdateVariationInstance never iterate a
        // null list on a freshly built object.
        realmSet$variationHistory(new RealmList());
        realmSet$currentWorkoutId("");
    }

    public PromptHistory(String type, int occurrences) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$variationHistory(new RealmList());
        realmSet$currentWorkoutId("");
        realmSet$eventName(type);
        // occurrencesThisWorkout and temporary keep their defaults of 0 and false in this
        // constructor.
        realmSet$occurrences(occurrences);
    }

    public PromptHistory(String type, boolean temporary) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$variationHistory(new RealmList());
        realmSet$currentWorkoutId("");
        realmSet$eventName(type);
        realmSet$temporary(temporary);
        // In this constructor occurrences keeps its default of 0, and lastOccurrenceDate stays
        // null.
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
        // A null date gives 0 instead of throwing. Otherwise the date's epoch milliseconds are
        // returned.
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

    public RealmList<VariationHistory> getVariationHistory() {
        // Each copy is built with last occurrence, count and id only; no current workout id is
        // passed to the Builder. Edits to the returned entries do not reach the stored list, and
        // an empty stored list gives an empty result.
        RealmList<VariationHistory> history = new RealmList<>();
        for (VariationHistory variation : (RealmList<VariationHistory>)realmGet$variationHistory()) {
            VariationHistory variationHistory = new VariationHistory.Builder().setLastOccurrence(variation.getLastOccurrence()).setCount(variation.getCount()).setId(variation.getId()).build();
            history.add(variationHistory);
        }
        return history;
    }

    public Optional<VariationHistory> getVariation(int variation) {
        // A linear scan in which the first entry with a matching id wins. An empty history, or no
        // match, returns Optional.absent().
        for (VariationHistory temp : (RealmList<VariationHistory>)realmGet$variationHistory()) {
            if (temp.getId() == variation) {
                return Optional.of(temp);
            }
        }
        return Optional.absent();
    }

    public void setVariationHistory(RealmList<VariationHistory> history) {
        // history must not be null, because getVariation and addOrUpdateVariationInstance iterate
        // the stored list directly.
        realmSet$variationHistory(history);
    }

    /**
     * An existing entry has its count raised by exactly one, and its date and workout replaced;
     * the count argument is used only for a new entry. For example, an entry for variation 3 at
     * count 2, called with (3, d, w, 5), ends at count 3. A new entry takes this record's
     * currentWorkoutId rather than the workout argument.
     */
    public void addOrUpdateVariationInstance(int variation, Date age, String workout, int count) {
        Optional<VariationHistory> variationHistory = getVariation(variation);
        if (variationHistory.isPresent()) {
            VariationHistory pastVariation = variationHistory.get();
            pastVariation.setCount(pastVariation.getCount() + 1);
            pastVariation.setLastOccurrence(age);
            pastVariation.setCurrentWorkout(workout);
            return;
        }
        VariationHistory newVariation = new VariationHistory.Builder().setLastOccurrence(age).setCount(count).setId(variation).setCurrentWorkoutId(realmGet$currentWorkoutId()).build();
        // New entries go at the end of the list. The update branch above handles ids that are
        // already present, so this path adds no second entry for an id it can find.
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
    public RealmList realmGet$variationHistory() {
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
    public void realmSet$variationHistory(RealmList acVar) {
        this.variationHistory = acVar;
    }
}
