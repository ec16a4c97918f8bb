/*
 * Names the setup flow's screens; declaration order fixes each constant's ordinal and the order of
 * values().
 */
package com.torlelia.android.vi.setup;

public enum SetupStep
{
    SPLASH,
    PITCH,
    SIGN_UP,
    LOG_IN,
    FITNESS_IQ,
    FITNESS_GOAL,
    PERSONAL_DETAILS,
    NICKNAME,
    CURATED_FIRST_RUN_FITNESS_LEVEL,
    GOOGLE_FIT,
    FORGOT_PASSWORD,
    FORGOT_PASSWORD_COMPLETE,
    CHATBOT,
}
