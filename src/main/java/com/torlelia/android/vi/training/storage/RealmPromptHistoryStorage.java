/*
 * Looks up prompt history records in a Realm for the trainer. Single-record lookups by id call
 * PromptHistories.getOrCreatePromptHistory through RealmHelper.runInTransaction. Prefix queries
 * keep only records with at least one occurrence, and the threshold lookup builds on findFirst.
 */
package com.torlelia.android.vi.training.storage;

import com.google.auto.factory.AutoFactory;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.util.PromptHistories;
import com.torlelia.android.vi.util.RealmHelper;
import com.torlelia.vi.training.models.data.access.prompts.PromptHistoryStorage;
import com.torlelia.vi.training.models.data.access.prompts.TrainerPromptHistory;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

@AutoFactory
public class RealmPromptHistoryStorage implements PromptHistoryStorage {

    private final Realm realm;

    public RealmPromptHistoryStorage(Realm realm) {
        this.realm = realm;
    }

    @Override
    public Optional<? extends TrainerPromptHistory> findFirst(final boolean secondPass, final String promptId) {
        // Passes the lookup to RealmHelper.runInTransaction as a callable; a null result becomes
        // Optional.absent().
        PromptHistory result = RealmHelper.<PromptHistory>runInTransaction(realm, () -> queryPromptHistory(secondPass, promptId));
        if(result != null) {
            return Optional.of(result);
        }
        return Optional.absent();
    }

    private PromptHistory queryPromptHistory(boolean secondPass, String promptId) throws Exception {
        return PromptHistories.getOrCreatePromptHistory(secondPass, realm, promptId);
    }

    @Override
    public List<TrainerPromptHistory> findWhereBeginsWith(String promptsPrefix) {
        // Matches eventName by prefix and drops records with zero occurrences; the returned list
        // is a lazy Guava view over the Realm results.
        RealmResults<PromptHistory> histories = realm.where(PromptHistory.class).beginsWith("eventName", promptsPrefix).greaterThan("occurrences", 0).findAll();
        return Lists.transform(histories, new Function<PromptHistory, TrainerPromptHistory>() {
            @Override
            public TrainerPromptHistory apply(PromptHistory input) {
                return asTrainerPromptHistory(input);
            }
        });
    }

    private static TrainerPromptHistory asTrainerPromptHistory(PromptHistory input) {
        return input;
    }

    @Override
    public Optional<? extends TrainerPromptHistory> findLast(String promptsPrefix) {
        // Histories come from listPromptHistoryByDate with Sort.DESCENDING, and the first one with
        // occurrences above zero is taken; if there is none the result is absent.
        return Optional.fromNullable((PromptHistory) PromptHistories.listPromptHistoryByDate(realm, promptsPrefix, Sort.DESCENDING).where().greaterThan("occurrences", 0).findFirst());
    }

    @Override
    public Optional<? extends TrainerPromptHistory> findFirstWithOccurrencesGreaterThan(boolean secondPass, String promptId, int countOccurrences) {
        final Optional<? extends TrainerPromptHistory> result = findFirst(secondPass, promptId);
        // The comparison is strict: with countOccurrences 3, a record seen 3 times gives absent
        // and one seen 4 times is returned.
        if(!result.isPresent() || result.get().getOccurrences() <= countOccurrences) {
            return Optional.absent();
        }
        return result;
    }

}
