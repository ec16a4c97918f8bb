/*
 * Manages Realm records of prompt histories, keyed by event name and a temporary flag. An event
 * can have a persistent record and a temporary working copy. getOrCreatePromptHistory seeds a new
 * temporary copy from the persistent state. resetTemporaryPrompts promotes temporary copies by
 * deleting the matching persistent records, and deleteTemporaryPrompts discards them instead. The
 * remaining methods query histories by event-name prefix or fetch the latest variation history.
 */
package com.torlelia.android.vi.util;

import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.access.VariationHistory;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class PromptHistories {
    /**
     * Must be called inside a write transaction, because copyToRealm writes. The returned object
     * is always managed by the realm.
     */
    public static PromptHistory getOrCreatePromptHistory(boolean temporary, Realm realm, String eventName) {
        PromptHistory history = realm.where(PromptHistory.class)
                .equalTo("eventName", eventName)
                .equalTo("temporary", temporary)
                .findFirst();
        if (history == null) {
            history = new PromptHistory(eventName, temporary);
            // A persistent history that is missing gets fresh defaults; no persistent record is
            // created here.
            if (temporary) {
                // a temporary history starts from the persistent one's state
                PromptHistory persistentHistory = realm.where(PromptHistory.class)
                        .equalTo("eventName", eventName)
                        .equalTo("temporary", false)
                        .findFirst();
                if (persistentHistory != null) {
                    history.setOccurrences(persistentHistory.getOccurrences());
                    history.setLastOccurrenceDate(persistentHistory.getLastOccurrenceDate());
                    history.setVariationHistory(persistentHistory.getVariationHistory());
                }
            }
            history = realm.copyToRealm(history);
        }
        return history;
    }

    public static void resetTemporaryPrompts(Realm realm) {
        // Runs in one transaction, so the deletions and the flag changes commit together or not at
        // all.
        realm.executeTransaction((tx) -> resetTemporaryPromptsIn(realm, tx));
    }

    private static void resetTemporaryPromptsIn(Realm realm, Realm tx) {
        RealmResults<PromptHistory> temporary = realm.where(PromptHistory.class)
                .equalTo("temporary", true)
                .findAll();
        for (PromptHistory tempHistory: temporary) {
            RealmResults<PromptHistory> persistent = realm.where(PromptHistory.class)
                    .equalTo("eventName", tempHistory.getEventName())
                    .equalTo("temporary", false)
                    .findAll();
            // The persistent record is deleted before the flag flips, so the former temporary
            // record becomes that event's persistent history.
            persistent.deleteAllFromRealm();
            tempHistory.setTemporary(false);
        }
    }

    public static void deleteTemporaryPrompts(Realm realm) {
        realm.executeTransaction(PromptHistories::deleteTemporaryPromptsIn);
    }

    private static void deleteTemporaryPromptsIn(Realm tx) {
        RealmResults<PromptHistory> temporary = tx.where(PromptHistory.class)
                .equalTo("temporary", true)
                .findAll();
        temporary.deleteAllFromRealm();
    }

    /**
     * beginsWith matches by prefix, so "run" also returns "running" histories, ordered by
     * lastOccurrenceDate.
     */
    public static RealmResults<PromptHistory> listPromptHistoryByDate(Realm realm, String eventName, Sort sort) {
        return queryPromptHistory(realm, eventName)
                .sort("lastOccurrenceDate", sort)
                .findAll();
    }

    private static RealmQuery<PromptHistory> queryPromptHistory(Realm realm, String eventName) {
        return promptHistoryQuery(realm)
                .beginsWith("eventName", eventName);
    }

    public static RealmQuery<PromptHistory> promptHistoryQuery(Realm realm) {
        return realm.where(PromptHistory.class);
    }

    /**
     * Takes the entry with the greatest lastOccurrence, the most recent one.
     */
    public static VariationHistory getLatestVariationHistory(Realm realm) {
        return realm.where(VariationHistory.class)
                .sort("lastOccurrence", Sort.DESCENDING)
                .findAll()
                .first();
    }
}
