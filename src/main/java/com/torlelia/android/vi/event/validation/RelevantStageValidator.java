/*
 * Allows an event only when the current workout stage is among the event's relevant stages. The
 * stage is read from the injected controller on each validation and compared by its string form.
 * The instance registers itself with the registry on construction.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.vi.training.models.WorkoutStage;

import java.util.Set;

/**
 * Blocked if relevantStages does not contain the current workout stage
 */
public class RelevantStageValidator implements EventValidator {

    private final WorkoutController session;

    public RelevantStageValidator(ValidatorRegistry validatorRegistry, WorkoutController session) {
        this.session = session;

        validatorRegistry.register(this);
    }

    @Override
    public boolean validate(EventContext context) {
        if (!isInRelevantStage(context)) {
            AppLogger.debug(RelevantStageValidator.class.getSimpleName(),
                    "Event is not valid: not in relevant stage");
            return false;
        }
        return true;
    }

    private boolean isInRelevantStage(final EventContext context) {

        // No active session yields a null stage, which later counts as relevant.
        final WorkoutStage stage = session.isSessionActive() ? session.getState().getStage() : null;

        // The set holds stage names as strings, so matching depends on WorkoutStage.toString
        // output.
        final Set<String> relevantStages = context.attributes.getRelevantStages();

        // Logged on every call, whether or not the event is blocked.
        AppLogger.debug(RelevantStageValidator.class.getSimpleName(),
                "isRelevantStage relevantStages(): " + relevantStages +
                        ", stage: " + (stage == null ? "NA" : stage.toString()));

        // A null stage passes without consulting the set. Otherwise the stage's string form must
        // be present, so an empty set blocks every stage during an active session.
        return stage == null || relevantStages.contains(stage.toString());
    }
}
