/*
 * Chatbot plan stages; lowercaseName uses Locale.US, e.g. END_PLAN becomes end_plan.
 */
package com.torlelia.android.vi.home.workout.plan

import java.util.Locale

enum class PlanStage {
    PERSONALIZE_TRAINING, END_PLAN;

    val lowercaseName: String
        get() = name.lowercase(Locale.US)
}
