/*
 * Holds fixed lookup maps. One maps full state, province, territory and armed-forces names to
 * two-letter postal codes. The others map fitness goal, earbud-removal action and fitness IQ enum
 * values to the string resource ids of their labels. Each map is built once, when the object is
 * first used.
 */
package com.torlelia.android.vi.preferences2

import com.torlelia.android.component.R
import com.torlelia.android.vi.models.data.access.Settings
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.vi.enummap.EnumMapBuilder
import com.torlelia.vi.training.models.data.access.user.TrainerUser

object LookupTables {
    /**
     * Keys must match exactly, case included: "District Of Columbia" gives "DC", but "District of
     * Columbia" gets null from get. Values are not always the first letters, for example Quebec
     * gives "PQ" and Newfoundland "NF". mapOf keeps insertion order, so iteration follows the
     * alphabetical order written here.
     */
    val stateAbbreviations =
        mapOf(
            "Alabama" to "AL",
            "Alaska" to "AK",
            "Alberta" to "AB",
            "American Samoa" to "AS",
            "Arizona" to "AZ",
            "Arkansas" to "AR",
            "Armed Forces (AE)" to "AE",
            "Armed Forces Americas" to "AA",
            "Armed Forces Pacific" to "AP",
            "British Columbia" to "BC",
            "California" to "CA",
            "Colorado" to "CO",
            "Connecticut" to "CT",
            "Delaware" to "DE",
            "District Of Columbia" to "DC",
            "Florida" to "FL",
            "Georgia" to "GA",
            "Guam" to "GU",
            "Hawaii" to "HI",
            "Idaho" to "ID",
            "Illinois" to "IL",
            "Indiana" to "IN",
            "Iowa" to "IA",
            "Kansas" to "KS",
            "Kentucky" to "KY",
            "Louisiana" to "LA",
            "Maine" to "ME",
            "Manitoba" to "MB",
            "Maryland" to "MD",
            "Massachusetts" to "MA",
            "Michigan" to "MI",
            "Minnesota" to "MN",
            "Mississippi" to "MS",
            "Missouri" to "MO",
            "Montana" to "MT",
            "Nebraska" to "NE",
            "Nevada" to "NV",
            "New Brunswick" to "NB",
            "New Hampshire" to "NH",
            "New Jersey" to "NJ",
            "New Mexico" to "NM",
            "New York" to "NY",
            "Newfoundland" to "NF",
            "North Carolina" to "NC",
            "North Dakota" to "ND",
            "Northwest Territories" to "NT",
            "Nova Scotia" to "NS",
            "Nunavut" to "NU",
            "Ohio" to "OH",
            "Oklahoma" to "OK",
            "Ontario" to "ON",
            "Oregon" to "OR",
            "Pennsylvania" to "PA",
            "Prince Edward Island" to "PE",
            "Puerto Rico" to "PR",
            "Quebec" to "PQ",
            "Rhode Island" to "RI",
            "Saskatchewan" to "SK",
            "South Carolina" to "SC",
            "South Dakota" to "SD",
            "Tennessee" to "TN",
            "Texas" to "TX",
            "Utah" to "UT",
            "Vermont" to "VT",
            "Virgin Islands" to "VI",
            "Virginia" to "VA",
            "Washington" to "WA",
            "West Virginia" to "WV",
            "Wisconsin" to "WI",
            "Wyoming" to "WY"
        )

    @JvmField
    val goalLabels =
        EnumMapBuilder<User.FitnessGoal, Int>(User.FitnessGoal::class.java)
            .put(User.FitnessGoal.RUN_FARTHER, R.string.goal_go_farther)
            .put(User.FitnessGoal.RUN_FASTER, R.string.goal_go_faster)
            .put(User.FitnessGoal.IMPROVE_FITNESS, R.string.goal_improve_fitness)
            .put(User.FitnessGoal.REDUCE_STRESS, R.string.goal_reduce_stress)
            .put(User.FitnessGoal.LOSE_WEIGHT, R.string.goal_lose_weight)
            .put(User.FitnessGoal.MAINTAIN_FITNESS, R.string.goal_maintain_fitness)
            .build()

    /**
     * Maps the three earbud-removal actions shown here to the resource ids of their short labels,
     * for example NO_ACTION to settings_remove_earbud_no_action_short.
     */
    @JvmField
    val REMOVE_EARBUD_ACTION_NAME_RES =
        EnumMapBuilder<Settings.RemoveEarbudAction, Int>(Settings.RemoveEarbudAction::class.java)
            .put(Settings.RemoveEarbudAction.PAUSE_MUSIC, R.string.settings_remove_earbud_pause_music_short)
            .put(
                Settings.RemoveEarbudAction.REDUCE_VOLUME,
                R.string.settings_remove_earbud_reduce_volume_short
            )
            .put(Settings.RemoveEarbudAction.NO_ACTION, R.string.settings_remove_earbud_no_action_short)
            .build()

    /**
     * Maps fitness IQ levels to the ids of subtitle strings rather than titles; BEGINNER gives
     * R.string.fitness_iq_beginner_subtitle.
     */
    @JvmField
    val fitnessIqLabels =
        EnumMapBuilder<TrainerUser.FitnessIq, Int>(TrainerUser.FitnessIq::class.java)
            .put(TrainerUser.FitnessIq.BEGINNER, R.string.fitness_iq_beginner_subtitle)
            .put(TrainerUser.FitnessIq.INTERMEDIATE, R.string.fitness_iq_intermediate_subtitle)
            .put(TrainerUser.FitnessIq.ADVANCED, R.string.fitness_iq_advanced_subtitle)
            .build()
}
