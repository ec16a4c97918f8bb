/*
 * Speaks a label for the current user's fitness goal under the PRIMARY_GOAL key. Each evaluate
 * call opens a Realm from the injected provider and looks up the current user through
 * CurrentUserHelper. It then maps the user's goal to a fixed label through GOAL_LABELS, and the
 * try block closes the Realm when it ends.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.vi.enummap.EnumMapBuilder;

import java.util.Map;

import io.realm.Realm;
import javax.inject.Provider;

public class PrimaryGoalSummarizer implements Metric {

    /**
     * Holds the provider and not a Realm, so each evaluation gets its own Realm and closes it
     * itself.
     */
    private final Provider<Realm> realmProvider;

    public PrimaryGoalSummarizer(PromptFactory registryProvider,
                                 Provider<Realm> realmProvider) {

        this.realmProvider = realmProvider;
        registryProvider.registerSpecialVariable(this);
    }

    /**
     * Only these six goals have labels, so a FitnessGoal value added later needs ImmutableList entry here.
     */
    private static final Map<User.FitnessGoal, String> GOAL_LABELS = new EnumMapBuilder<User.FitnessGoal, String>(User.FitnessGoal.class)
            .put(User.FitnessGoal.LOSE_WEIGHT, "weight_loss")
            .put(User.FitnessGoal.REDUCE_STRESS, "reduce_stress")
            .put(User.FitnessGoal.IMPROVE_FITNESS, "improve_fitness")
            .put(User.FitnessGoal.MAINTAIN_FITNESS, "maintain_fitness")
            .put(User.FitnessGoal.RUN_FARTHER, "run_farther")
            .put(User.FitnessGoal.RUN_FASTER, "run_faster")
            .build();

    @Override
    public String getKey() {
        return "PRIMARY_GOAL";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {
        // the user is read while the realm is still open
        try (Realm realm = realmProvider.get()) {
            final User user = CurrentUserHelper.getCurrentUser(realm);

            User.FitnessGoal goal = user.getFitnessGoal();

            // The label is looked up before the try block closes the Realm. A goal with no
            // GOAL_LABELS entry gives null, which ImmutableList.of rejects with a
            // NullPointerException.
            return ImmutableList.of(GOAL_LABELS.get(goal));
        }
    }
}
