/*
 * Run-distance variant of RunProgressInsight. It supplies the stored improved-run-distance
 * achievement as the baseline for choosing the next progress option, and it tags the achievements
 * it records with the RUN_DISTANCE type.
 */
package com.torlelia.vi.training.insight.progress;

import com.google.common.base.Optional;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.achievements.TrainerProgressAchievement;

public class ImprovedRunDistanceInsight extends RunProgressInsight {
    private static final String TAG = "com.torlelia.vi.training.a.a.c.a.c.b";

    public ImprovedRunDistanceInsight(InsightFactory context, Logger logger, WorkoutStore session) {
        super(context, logger, session);
    }

    /**
     * The RunProgressInsight constructor calls this before this class's own constructor body runs,
     * so it may only use the insight object set up by BaseInsight.
     */
    @Override
    protected Optional<? extends TrainerProgressAchievement> loadAchievement() {
        return insight.getStorage().achievements().getImprovedRunDistance();
    }

    @Override
    protected TrainerProgressAchievement.ImprovementType improvementType() {
        return TrainerProgressAchievement.ImprovementType.RUN_DISTANCE;
    }

    @Override
    public String getName() {
        return "ImprovedRunDistance";
    }
}
