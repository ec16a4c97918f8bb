/*
 * Lists the preference entries the app stores. Each constant holds the exact string used as the
 * stored key and a keep flag that defaults to false. Only three constants set keep to true.
 * fromKey turns a stored string back into its constant by scanning values() in declaration order.
 */
package com.torlelia.android.vi.preferences2;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * Each constant pairs a preference name with a flag saying whether its value is kept when stale keys
 * are removed (PreferenceStore.removeStaleKeys). fromKey
 * matches the strings, not the constant names, so changing a string changes which name maps back
 * to the constant.
 */
public enum PreferenceKey {
    APP_RATING_LAST_TIME_ASKED("app_rating_last_time_asked"),
    APP_RATING_WAS_PERFORMED("app_rating_was_performed"),
    SPLASH_MODE("splash_mode"),
    /**
     * One of the three constants with keep set to true. The other two are SKIP_GPS_ALERT and
     * BRANCH_ATTRIBUTION_DATA.
     */
    LAST_VERSION_CODE("last_version_code", true),

    LAST_UPDATED_EVENTS_LOGIC("last_updated_events_logic"),
    LAST_UPDATED_UX_LOGIC("last_updated_ux_logic"),
    LAST_UPDATED_KEYWORDS("last_updated_keywords"),
    LAST_RETRIEVED_FIRMWARE("last_retrieved_firmware"),
    LAST_CONNECTED_DEVICE("last_connected_device"),

    FIRMWARE_DATA_SET("firmware_data_set"),
    FIRMWARE_FILE_PATH("firmware_file_path"),
    FIRMWARE_MD5_HASH("firmware_md5_hash"),
    FIRMWARE_LAST_SUCCESSFUL_UPGRADE_DATE("firmware_last_successful_upgrade_date"),
    FIRMWARE_UPLOAD_COMPLETE("firmware_upload_complete"),
    FIRMWARE_NUMBER_OF_UPGRADES_ATTEMPTS("firmware_number_of_upgrade_attempts"),
    FIRMWARE_RESULT_ABNORMAL("firmware_result_abnormal"),
    FIRMWARE_RESULT_ABNORMAL_FOREVER("firmware_result_abnormal_forever"),
    FIRMWARE_UPGRADE_SEND_COMPLETE_REPORT("firmware_upgrade_send_complete_report"),

    SETUP_STATUS("setup_status"),
    EMAIL("email"),
    USER_TOKEN("user_token"),
    FILE_READ_SPEED("file_read_speed"),
    TRAINING_VOLUME("training_volume"),
    TRAINING_RUN_TYPE("training_run_type"),
    TRAINING_DELAY("training_delay"),
    TRAINING_SOURCE("training_source"),
    TRAINING_SCREEN("training_screen"),
    RAW_ADDRESS("raw_data_server_address"),
    RAW_PORT("raw_data_port"),
    RAW_DATA_ENABLED("raw_data_enabled"),
    RAW_DATA_USER_OVERRIDE("raw_data_user_override"),
    RAW_DATA_INDOOR_RUN("raw_data_indoor_run"),
    RAW_DATA_DEFAULT("raw_data_default"),
    RAW_DATA_OFF_TRAINING("raw_data_off_training"),
    ASR_RECORDING_ENABLED("asr_recording_enabled"),
    AVATAR("avatar"),
    THEME("theme"),
    NEW_FIRMWARE_VER_NAME("new_firmware_version_name"),
    LOCATION_RESET_FLAG("location_reset_flag"),
    LOCATION_USER_PARAMS("location_user_params"),
    LAST_CHOSEN_DISTANCE_VOLUME("last_chosen_distance_volume"),
    LAST_CHOSEN_TIME_VOLUME("last_chosen_time_volume"),
    LAST_CHOSEN_TREADMILL_VOLUME("last_chosen_treadmill_volume"),
    /**
     * This string is in camel case, unlike the others. The comparison in fromKey is case
     * sensitive, so only this exact spelling maps back.
     */
    DAYS_COUNTER("DaysCounter"),
    LOCATION_ENGINE_VERSION("location_engine_version"),
    CURRENT_APP_LAUNCHED_AT("current_app_launched_at"),
    PREV_APP_LAUNCHED_AT("prev_app_launched_at"),
    HOME_ACTIVITY_STOPPED_AT("home_activity_stopped_at"),
    HOME_ACTIVITY_STARTED_AT("home_activity_started_at"),

    SKIP_GPS_ALERT("skip_gps_alert", true),
    SHOULD_SIGN_LEGAL_RIGHTS_MAJOR("should_sign_legal_rights_major"),
    SHOULD_SIGN_LEGAL_RIGHTS_MINOR("should_sign_legal_rights_minor"),
    SHOULD_SHOW_XIAOMI_RESTRICTED_MODE_DIALOG("should_show_xiaomi_restricted_mode_dialog"),

    TERMS_OF_USE_URL("terms_of_use_url"),
    TERMS_OF_USE_VERSION("terms_of_use_version"),
    PRIVACY_POLICY_URL("privacy_policy_url"),
    PRIVACY_POLICY_VERSION("privacy_policy_version"),

    TREADMILL_DISTANCE_UNITS("treadmill_distance_units"),
    USE_LOCATION_BASED_SPEED("use_location_based_speed"),

    SUBSCRIPTION_STATUS("subscription_status"),
    ACE_ACTIVATION_POLICY("ace_activation_policy"),
    PRESSURE_ACTIVATION_POLICY("pressure_activation_policy"),
    OVERRIDE_SUBSCRIPTION("override_subscription"),

    /**
     * These three strings end in an underscore. fromKey matches only the bare string, so a longer
     * string that merely starts with one of them returns absent.
     */
    VOLUME_PREFIX("volume_"),
    VOLUME_TYPE_PREFIX("volume_type_"),
    INDOOR_PREFIX("indoor_"),

    PAYWALL_TRIGGERS("paywall_triggers"),
    CURATED_FIRST_RUN_ENABLED("curated_fist_run_enabled"),
    FREE_RUN_TEXT_VARIATIONS("free_run_text_variations"),
    ESTIMATED_CALIBRATION_ENABLED("estimated_calibration_enabled"),
    PHONE_NUMBER_REQUIRED_FOR_SIGN_UP("phone_number_required_for_sign_up"),
    SAFETY_INFORMATION_URL("safety_information_url"),
    ACE_TREADMILL_DIALOG_COUNT("ace_treadmill_dialog_count"),

    BRANCH_ATTRIBUTION_DATA("branch_attribution_data", true),
    DEEP_LINK_PROMOTION_CODE("deep_link_promotion_code"),
    DEEP_LINK_WORKOUT_CARD_ID("deep_link_workout_card_id"),
    CHATBOT_URL("chatbot_url"),
    COMPLETED_ONBOARDING("completed_onboarding"),
    PAYWALL_UI("paywall_ui"),
    REACT_REWARD_PENDING("react_reward_pending"),
    REFERRAL_DIALOG_SHOWN("referral_dialog_shown"),
    LEADERBOARD_URL("leaderboard_url"),
    ONBOARDING_MODE("onboarding_mode");

    /**
     * This is the stored string, not name(). For example, SPLASH_MODE has keyName splash_mode, and
     * only keyName is compared in fromKey.
     */
    public final String keyName;
    public final boolean keep;

    PreferenceKey(String key) {
        // The single-argument form sets keep to false, which is the case for every constant except
        // the three that pass true.
        this(key, false);
    }

    PreferenceKey(String key, boolean keep) {
        this.keyName = key;
        this.keep = keep;
    }

    /**
     * Returns the first constant in declaration order whose string equals the key. No keyName is
     * null, so a null key matches nothing and returns absent. Example: fromKey("splash_mode")
     * gives SPLASH_MODE, while fromKey("SPLASH_MODE") gives absent.
     */
    public static Optional<PreferenceKey> fromKey(String key) {
        for (PreferenceKey prefKey : PreferenceKey.values()) {
            if (Objects.equals(prefKey.keyName, key)) {
                return Optional.of(prefKey);
            }
        }
        return Optional.absent();
    }
}
