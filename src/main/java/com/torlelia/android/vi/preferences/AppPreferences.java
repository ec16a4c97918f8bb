/*
 * Typed get/set pairs over a SharedPreferences-backed PreferenceStore, each pair mapping one
 * PreferenceKey to a boolean, int, long, String, date-time or Serializable value through the
 * inherited helpers. Getters fill in a default when nothing is stored: some use fixed literals,
 * some use string resources read through the kept Context, and some use enum constants. Enums,
 * EnumSets and location parameters are written with putSerializable and cast back on read. The
 * firmware upgrade keys form a group that clearFirmwareUpgradeState resets together. The only
 * shared state is the backing store, so a getter reflects whatever its setter last wrote.
 */
package com.torlelia.android.vi.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.preferences2.PreferenceKey;
import com.torlelia.android.vi.models.data.transfer.abtest.FreeRunTextVariation;
import com.torlelia.android.vi.models.data.transfer.abtest.OnboardingMode;
import com.torlelia.android.vi.models.data.transfer.platform.response.PaywallTriggers;
import com.torlelia.android.vi.models.data.transfer.platform.response.SensorActivationPolicy;
import com.torlelia.vi.location.UserParams;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;

import java.io.Serializable;
import java.util.EnumSet;

import org.joda.time.LocalDateTime;

public class AppPreferences extends PreferenceStore {

    /**
     * Kept only so that getTermsOfUseUrl, getPrivacyPolicyUrl and getSafetyInformationUrl can fall
     * back to bundled string resources when no URL is stored.
     */
    private final Context context;

    public AppPreferences(SharedPreferences prefs, Context context) {

        // The inherited put, get, remove and contains helpers, and the prefs field used in
        // isIndoorActivityEnabled, all work on this instance.
        super(prefs);
        this.context = context;

    }

    /**
     * @return Returns the time when the user was last asked to rate the app
     */
    public long getAppRatingLastTimeAsked() {
        // Returns 0 until a time has been stored, so 0 sets "never asked" apart from a real
        // millisecond timestamp.
        return getLong(PreferenceKey.APP_RATING_LAST_TIME_ASKED, 0);
    }

    /**
     * Sets the time when the user was last asked to rate the app
     */
    public void setAppRatingLastTimeAsked(long millis) {
        putLong(PreferenceKey.APP_RATING_LAST_TIME_ASKED, millis);
    }

    /**
     * @return  Returns true if the user already rated the app
     */
    public boolean getAppRatingWasPerformed() {
        return getBoolean(PreferenceKey.APP_RATING_WAS_PERFORMED, false);
    }

    /**
     * Sets boolean indicating whether the user already rated the app
     */
    public void setAppRatingWasPerformed(boolean wasPerformed) {
        putBoolean(PreferenceKey.APP_RATING_WAS_PERFORMED, wasPerformed);
    }

    public long getLastRetrievedFirmware(long defaultValue) {

        // The caller picks the default here, unlike the other firmware getters. After
        // clearFirmwareUpgradeState removes the key, that default is returned again.
        return getLong(PreferenceKey.LAST_RETRIEVED_FIRMWARE, defaultValue);

    }

    public void setLastRetrievedFirmware(long millis) {

        putLong(PreferenceKey.LAST_RETRIEVED_FIRMWARE, millis);

    }

    public int getFirmwareDataSet() {

        // No default is passed, so PreferenceStore decides what a missing key yields.
        return getInt(PreferenceKey.FIRMWARE_DATA_SET);

    }

    public void setFirmwareDataSet(int firmwareDataSet) {

        putInt(PreferenceKey.FIRMWARE_DATA_SET, firmwareDataSet);

    }

    public String getFirmwareMd5Hash() {

        return getString(PreferenceKey.FIRMWARE_MD5_HASH);

    }

    public void setFirmwareMd5Hash(String firmwareMd5Hash) {

        putString(PreferenceKey.FIRMWARE_MD5_HASH, firmwareMd5Hash);

    }

    public String getFirmwareFilePath() {

        return getString(PreferenceKey.FIRMWARE_FILE_PATH);

    }

    public void setFirmwareFilePath(String filePath) {

        putString(PreferenceKey.FIRMWARE_FILE_PATH, filePath);

    }

    public long getFirmwareLastSuccessfulUpgradeDate() {

        // -1 marks that no successful upgrade has been recorded. clearFirmwareUpgradeState does
        // not remove this key, so the last date survives a reset.
        return getLong(PreferenceKey.FIRMWARE_LAST_SUCCESSFUL_UPGRADE_DATE, -1L);

    }

    public void setFirmwareLastSuccessfulUpgradeDate(long millis) {

        putLong(PreferenceKey.FIRMWARE_LAST_SUCCESSFUL_UPGRADE_DATE, millis);

    }

    public void setCompletedOnboarding(boolean completedOnboarding) {

        putBoolean(PreferenceKey.COMPLETED_ONBOARDING, completedOnboarding);

    }

    public boolean isCompletedOnboarding() {

        return getBoolean(PreferenceKey.COMPLETED_ONBOARDING);

    }

    public void setFirmwareUploadComplete(boolean isDataUploaded) {

        putBoolean(PreferenceKey.FIRMWARE_UPLOAD_COMPLETE, isDataUploaded);

    }

    public boolean isFirmwareUploadComplete() {

        return getBoolean(PreferenceKey.FIRMWARE_UPLOAD_COMPLETE);

    }

    public void setFirmwareUpgradeSendCompleteReport(boolean sendCompleteReport) {

        putBoolean(PreferenceKey.FIRMWARE_UPGRADE_SEND_COMPLETE_REPORT, sendCompleteReport);

    }

    public boolean isFirmwareUpgradeSendCompleteReport() {

        return getBoolean(PreferenceKey.FIRMWARE_UPGRADE_SEND_COMPLETE_REPORT);

    }

    public void incrementFirmwareUpgradeAttempts() {

        // Read-then-write on the stored count: with 2 stored, this writes 3. After
        // clearFirmwareUpgradeState removes the key, counting restarts from whatever getInt yields
        // for a missing key.
        putInt(PreferenceKey.FIRMWARE_NUMBER_OF_UPGRADES_ATTEMPTS, getFirmwareNumberOfUpgradesAttempts() + 1);

    }

    public int getFirmwareNumberOfUpgradesAttempts() {

        return getInt(PreferenceKey.FIRMWARE_NUMBER_OF_UPGRADES_ATTEMPTS);

    }

    public void setFirmwareResultAbnormal(boolean abnormal) {

        putBoolean(PreferenceKey.FIRMWARE_RESULT_ABNORMAL, abnormal);

    }

    /**
     * Kept under its own key, separate from FIRMWARE_RESULT_ABNORMAL, so each flag is set and read
     * on its own.
     */
    public boolean isFirmwareResultAbnormalForever() {

        return getBoolean(PreferenceKey.FIRMWARE_RESULT_ABNORMAL_FOREVER);

    }

    public void setFirmwareResultAbnormalForever(boolean abnormal) {

        putBoolean(PreferenceKey.FIRMWARE_RESULT_ABNORMAL_FOREVER, abnormal);

    }

    public boolean isFirmwareResultAbnormal() {

        return getBoolean(PreferenceKey.FIRMWARE_RESULT_ABNORMAL);

    }

    public void clearFirmwareUpgradeState() {

        // Removes the in-progress upgrade data: data set, hash, file path, new version name,
        // retrieval time, upload-complete flag and attempt count. The send-complete-report flag,
        // both abnormal-result flags and the last successful upgrade date are left in place.
        remove(PreferenceKey.FIRMWARE_DATA_SET);
        remove(PreferenceKey.FIRMWARE_MD5_HASH);
        remove(PreferenceKey.FIRMWARE_FILE_PATH);
        remove(PreferenceKey.NEW_FIRMWARE_VER_NAME);
        remove(PreferenceKey.LAST_RETRIEVED_FIRMWARE);
        remove(PreferenceKey.FIRMWARE_UPLOAD_COMPLETE);
        remove(PreferenceKey.FIRMWARE_NUMBER_OF_UPGRADES_ATTEMPTS);

    }

    public long getLastUpdatedKeywords() {

        // Returns 0L when absent, and this class stores no value under the key.
        return getLong(PreferenceKey.LAST_UPDATED_KEYWORDS, 0L);

    }

    public String getLastConnectedDevice() {

        return getString(PreferenceKey.LAST_CONNECTED_DEVICE);

    }

    public void setLastConnectedDevice(String address) {
        putString(PreferenceKey.LAST_CONNECTED_DEVICE, address);
    }

    public boolean hasUserToken() {

        // Checks only whether the key is present, without reading its value.
        return contains(PreferenceKey.USER_TOKEN);

    }

    public Optional<String> getUserTokenOptional() {

        // Guava's fromNullable gives an absent Optional when getString returns null and a present
        // one otherwise.
        return Optional.fromNullable(getString(PreferenceKey.USER_TOKEN));

    }

    public void setUserToken(String token) {

        putString(PreferenceKey.USER_TOKEN, token);

    }

    public int getFileReadSpeed() {

        int readSpeed = getInt(PreferenceKey.FILE_READ_SPEED);
        // A stored 0 is mapped to 1, so this never returns 0: stored 0 gives 1, stored 3 gives 3.
        // Negative values pass through unchanged.
        return readSpeed == 0 ? 1 : readSpeed;

    }

    public void setFileReadSpeed(int fileReadSpeed) {

        putInt(PreferenceKey.FILE_READ_SPEED, fileReadSpeed);

    }

    public boolean isAsrRecordingEnabled() {

        return getBoolean(PreferenceKey.ASR_RECORDING_ENABLED, false);

    }

    public void setAsrRecordingEnabled(boolean isEnabled) {

        putBoolean(PreferenceKey.ASR_RECORDING_ENABLED, isEnabled);

    }

    public void setEmail(String email) {

        putString(PreferenceKey.EMAIL, email);

    }

    public String getEmail() {

        return getString(PreferenceKey.EMAIL);

    }

    public void setAvatar(String avatar) {

        putString(PreferenceKey.AVATAR, avatar);

    }

    public String getAvatar() {

        return getString(PreferenceKey.AVATAR);

    }

    public void setLocationResetFlag(boolean flag) {

        putBoolean(PreferenceKey.LOCATION_RESET_FLAG, flag);

    }

    public boolean isLocationResetFlag() {

        // Defaults to true, so the flag reads as set until false is stored explicitly.
        return getBoolean(PreferenceKey.LOCATION_RESET_FLAG, true);

    }

    public void setLocationUserParams(UserParams userParams) {

        putSerializable(PreferenceKey.LOCATION_USER_PARAMS, userParams);

    }

    public UserParams getLocationUserParams() {

        // A null result passes the cast unchanged. An object of another type stored under this key
        // would throw ClassCastException here.
        return (UserParams) getSerializable(PreferenceKey.LOCATION_USER_PARAMS);

    }

    public void setNewFirmwareVerName(String newFirmwareVerName) {

        putString(PreferenceKey.NEW_FIRMWARE_VER_NAME, newFirmwareVerName);

    }

    public Optional<String> getNewFirmwareVerNameOptional() {

        return Optional.fromNullable(getString(PreferenceKey.NEW_FIRMWARE_VER_NAME));

    }

    public void setLocationEngineVersion(double locationEngineVersion) {

        // The double is stored as text: 2.5 becomes "2.5", and the getter below returns that
        // string without parsing it.
        putString(PreferenceKey.LOCATION_ENGINE_VERSION, String.valueOf(locationEngineVersion));

    }

    public String getLocationEngineVersion() {

        return getString(PreferenceKey.LOCATION_ENGINE_VERSION);

    }

    public void setCurrentAppLaunchedAt(LocalDateTime dateTime) {

        putDateTime(PreferenceKey.CURRENT_APP_LAUNCHED_AT, dateTime);

    }

    public void setHomeActivityStoppedAt(LocalDateTime dateTime) {

        putDateTime(PreferenceKey.HOME_ACTIVITY_STOPPED_AT, dateTime);

    }

    public boolean needsLegalRightsSigning() {

        // Short-circuits, so the minor flag is read only when the major flag is false.
        return shouldSignLegalRightsMajor() || shouldSignLegalRightsMinor();

    }

    public void setShouldSignLegalRightsMajor(boolean shouldSignLegalRights) {

        putBoolean(PreferenceKey.SHOULD_SIGN_LEGAL_RIGHTS_MAJOR, shouldSignLegalRights);

    }

    public boolean shouldSignLegalRightsMajor() {

        return getBoolean(PreferenceKey.SHOULD_SIGN_LEGAL_RIGHTS_MAJOR);

    }

    public void setShouldSignLegalRightsMinor(boolean shouldSignLegalRights) {

        putBoolean(PreferenceKey.SHOULD_SIGN_LEGAL_RIGHTS_MINOR, shouldSignLegalRights);

    }

    public boolean shouldSignLegalRightsMinor() {

        return getBoolean(PreferenceKey.SHOULD_SIGN_LEGAL_RIGHTS_MINOR);

    }

    public void setTermsOfUseUrl(String termsOfUseUrl) {

        putString(PreferenceKey.TERMS_OF_USE_URL, termsOfUseUrl);

    }

    public String getTermsOfUseUrl() {

        final String termsOfUseUrl = getString(PreferenceKey.TERMS_OF_USE_URL);
        // A stored URL wins. When none is stored, the terms_of_use_url resource is read through
        // the context.
        return termsOfUseUrl == null ? context.getString(R.string.terms_of_use_url) : termsOfUseUrl;

    }

    public void setTermsOfUseVersion(String termsOfUseVersion) {

        putString(PreferenceKey.TERMS_OF_USE_VERSION, termsOfUseVersion);

    }

    public Optional<String> getTermsOfUseVersionOptional() {

        return Optional.fromNullable(getString(PreferenceKey.TERMS_OF_USE_VERSION));

    }

    public SensorActivationPolicy getAceActivationPolicy() {

        final String policy = getString(PreferenceKey.ACE_ACTIVATION_POLICY);
        // The stored text must exactly match a constant name, or Enum.valueOf throws
        // IllegalArgumentException. With nothing stored, NO_NB is returned.
        return policy != null ? SensorActivationPolicy.valueOf(policy) : SensorActivationPolicy.NO_NB;

    }

    public SensorActivationPolicy getPressureActivationPolicy() {

        final String policy = getString(PreferenceKey.PRESSURE_ACTIVATION_POLICY);
        // Same parsing and default as getAceActivationPolicy, but under its own key.
        return policy != null ? SensorActivationPolicy.valueOf(policy) : SensorActivationPolicy.NO_NB;

    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {

        putString(PreferenceKey.PRIVACY_POLICY_URL, privacyPolicyUrl);

    }

    public String getPrivacyPolicyUrl() {

        final String privacyPolicyUrl = getString(PreferenceKey.PRIVACY_POLICY_URL);
        // Falls back to the privacy_policy_url resource when no URL is stored.
        return privacyPolicyUrl == null ? context.getString(R.string.privacy_policy_url) : privacyPolicyUrl;

    }

    public void setPrivacyPolicyVersion(String privacyPolicyVersion) {

        putString(PreferenceKey.PRIVACY_POLICY_VERSION, privacyPolicyVersion);

    }

    public Optional<String> getPrivacyPolicyVersionOptional() {

        return Optional.fromNullable(getString(PreferenceKey.PRIVACY_POLICY_VERSION));

    }

    public void setRawAddress(String address) {

        putString(PreferenceKey.RAW_ADDRESS, address);

    }

    public String getRawAddress() {

        // Returns this fixed literal until setRawAddress stores an address.
        return getString(PreferenceKey.RAW_ADDRESS, "192.168.1.106");

    }

    public void setRawPort(int port) {

        putInt(PreferenceKey.RAW_PORT, port);

    }

    public int getRawPort() {

        // Returns this fixed literal until setRawPort stores a port.
        return getInt(PreferenceKey.RAW_PORT, 6514);

    }

    public void setRawDataEnabled(boolean enabled) {

        putBoolean(PreferenceKey.RAW_DATA_ENABLED, enabled);

    }

    public boolean isRawDataEnabled() {

        return getBoolean(PreferenceKey.RAW_DATA_ENABLED, false);

    }

    public void setRawDataUserOverride(boolean enabled) {

        putBoolean(PreferenceKey.RAW_DATA_USER_OVERRIDE, enabled);

    }

    public boolean isRawDataUserOverride() {

        return getBoolean(PreferenceKey.RAW_DATA_USER_OVERRIDE, false);

    }

    public void setRawDataIndoorRun(int rawDataIndoorRun) {

        putInt(PreferenceKey.RAW_DATA_INDOOR_RUN, rawDataIndoorRun);

    }

    public int getRawDataIndoorRun() {

        // The raw-data settings default to 1 for indoor run and default, and to 0 for
        // off-training, until a setter writes a value.
        return getInt(PreferenceKey.RAW_DATA_INDOOR_RUN, 1);

    }

    public void setRawDataDefault(int rawDataDefault) {

        putInt(PreferenceKey.RAW_DATA_DEFAULT, rawDataDefault);

    }

    public int getRawDataDefault() {

        return getInt(PreferenceKey.RAW_DATA_DEFAULT, 1);

    }

    public void setRawDataOffTraining(int rawDataOffTraining) {

        putInt(PreferenceKey.RAW_DATA_OFF_TRAINING, rawDataOffTraining);

    }

    public int getRawDataOffTraining() {

        return getInt(PreferenceKey.RAW_DATA_OFF_TRAINING, 0);

    }

    public void setTreadmillDistanceUnits(TrainerSettings.Units distanceUnits) {

        // Stores the constant's name(). A null argument throws NullPointerException before
        // anything is written.
        putString(PreferenceKey.TREADMILL_DISTANCE_UNITS, distanceUnits.name());

    }

    public void setUseLocationBasedSpeed(boolean useLocationBasedSpeed) {

        putBoolean(PreferenceKey.USE_LOCATION_BASED_SPEED, useLocationBasedSpeed);

    }

    public boolean isUseLocationBasedSpeed() {

        return getBoolean(PreferenceKey.USE_LOCATION_BASED_SPEED, false);

    }

    public void setSubscriptionStatus(boolean isSubscribed) {

        putBoolean(PreferenceKey.SUBSCRIPTION_STATUS, isSubscribed);

    }

    public boolean isSubscriptionStatus() {

        return getBoolean(PreferenceKey.SUBSCRIPTION_STATUS, false);

    }

    public void setOverrideSubscription(boolean overrideSubscription) {

        putBoolean(PreferenceKey.OVERRIDE_SUBSCRIPTION, overrideSubscription);

    }

    public boolean isOverrideSubscription() {

        return getBoolean(PreferenceKey.OVERRIDE_SUBSCRIPTION, false);

    }

    public boolean isIndoorActivityEnabled(ActivityType activityType) {

        // Skips the key helpers and reads prefs directly with a composite key: the prefix's key
        // name followed by the activity type's constant name. Each activity type therefore has its
        // own flag, false when absent.
        return prefs.getBoolean(PreferenceKey.INDOOR_PREFIX.keyName + activityType.name(), false);

    }

    public int getAceTreadmillDialogCount() {

        return getInt(PreferenceKey.ACE_TREADMILL_DIALOG_COUNT);

    }

    public void setAceTreadmillDialogCount(int aceTreadmillDialogCount) {

        putInt(PreferenceKey.ACE_TREADMILL_DIALOG_COUNT, aceTreadmillDialogCount);

    }

    public void setBranchAttributionData(String attributionData) {

        putString(PreferenceKey.BRANCH_ATTRIBUTION_DATA, attributionData);

    }

    public Optional<String> getBranchAttributionDataOptional() {

        return Optional.fromNullable(getString(PreferenceKey.BRANCH_ATTRIBUTION_DATA));

    }

    public Optional<String> getDeepLinkPromotionCodeOptional() {

        return Optional.fromNullable(getString(PreferenceKey.DEEP_LINK_PROMOTION_CODE));

    }

    public void setDeepLinkPromotionCode(String deepLinkPromotionCode) {

        putString(PreferenceKey.DEEP_LINK_PROMOTION_CODE, deepLinkPromotionCode);

    }

    public void clearDeepLinkPromotionCode() {

        remove(PreferenceKey.DEEP_LINK_PROMOTION_CODE);

    }

    public void setPaywallTriggers(EnumSet<PaywallTriggers> paywallTriggers) {

        putSerializable(PreferenceKey.PAYWALL_TRIGGERS, paywallTriggers);

    }

    public EnumSet<PaywallTriggers> getPaywallTriggers() {

        // Raw cast of the stored set. When nothing is stored, a new empty EnumSet is returned, so
        // callers can test membership without a null check.
        final EnumSet paywallTriggers = (EnumSet) getSerializable(PreferenceKey.PAYWALL_TRIGGERS);
        return paywallTriggers == null ? EnumSet.noneOf(PaywallTriggers.class) : paywallTriggers;

    }

    public void setEstimatedCalibrationEnabled(boolean enabled) {

        putBoolean(PreferenceKey.ESTIMATED_CALIBRATION_ENABLED, enabled);

    }

    public boolean isEstimatedCalibrationEnabled() {

        return getBoolean(PreferenceKey.ESTIMATED_CALIBRATION_ENABLED);

    }

    public void setPhoneNumberRequiredForSignUp(boolean phoneNumberRequiredForSignUp) {

        putBoolean(PreferenceKey.PHONE_NUMBER_REQUIRED_FOR_SIGN_UP, phoneNumberRequiredForSignUp);

    }

    public boolean isPhoneNumberRequiredForSignUp() {

        return getBoolean(PreferenceKey.PHONE_NUMBER_REQUIRED_FOR_SIGN_UP);

    }

    public void setFreeRunTextVariation(FreeRunTextVariation freeRunTextVariation) {

        putSerializable(PreferenceKey.FREE_RUN_TEXT_VARIATIONS, freeRunTextVariation);

    }

    public FreeRunTextVariation getFreeRunTextVariation() {

        final Serializable serializable = getSerializable(PreferenceKey.FREE_RUN_TEXT_VARIATIONS);
        // With nothing stored this returns NO_SET_TIME_OR_DISTANCE. A value of another type would
        // throw ClassCastException.
        return serializable == null ? FreeRunTextVariation.NO_SET_TIME_OR_DISTANCE : (FreeRunTextVariation) serializable;

    }

    public void setSafetyInformationUrl(String url) {

        putString(PreferenceKey.SAFETY_INFORMATION_URL, url);

    }

    public String getSafetyInformationUrl() {

        final String safetyInformationUrl = getString(PreferenceKey.SAFETY_INFORMATION_URL);
        // Falls back to the safety_information_url resource when no URL is stored.
        return safetyInformationUrl == null ? context.getString(R.string.safety_information_url) : safetyInformationUrl;

    }

    public String getChatbotUrl() {

        // Unlike the terms, privacy and safety URLs there is no resource fallback, so this may
        // return whatever getString yields for a missing key.
        return getString(PreferenceKey.CHATBOT_URL);

    }

    public void setChatbotUrl(String chatbotUrl) {

        putString(PreferenceKey.CHATBOT_URL, chatbotUrl);

    }

    public String getLeaderboardUrl() {

        return getString(PreferenceKey.LEADERBOARD_URL);

    }

    public void setLeaderboardUrl(String leaderboardUrl) {

        putString(PreferenceKey.LEADERBOARD_URL, leaderboardUrl);

    }

    public void setPaywallUi(String paywallUi) {

        putString(PreferenceKey.PAYWALL_UI, paywallUi);

    }

    public Boolean isReactRewardPending() {

        return getBoolean(PreferenceKey.REACT_REWARD_PENDING);

    }

    public void setReactRewardPending(boolean reactRewardPending) {

        putBoolean(PreferenceKey.REACT_REWARD_PENDING, reactRewardPending);

    }

    public Boolean isReferralDialogShown() {

        return getBoolean(PreferenceKey.REFERRAL_DIALOG_SHOWN);

    }

    public void setReferralDialogShown(boolean referralDialogShown) {

        putBoolean(PreferenceKey.REFERRAL_DIALOG_SHOWN, referralDialogShown);

    }

    public String getDeepLinkWorkoutCardId() {

        return getString(PreferenceKey.DEEP_LINK_WORKOUT_CARD_ID);

    }

    public void setDeepLinkWorkoutCardId(String deepLinkWorkoutCardId) {

        putString(PreferenceKey.DEEP_LINK_WORKOUT_CARD_ID, deepLinkWorkoutCardId);

    }

    public void setOnboardingMode(OnboardingMode onboardingMode) {

        putSerializable(PreferenceKey.ONBOARDING_MODE, onboardingMode);

    }

    public OnboardingMode getOnboardingMode() {

        final Serializable serializable = getSerializable(PreferenceKey.ONBOARDING_MODE);
        // Defaults to CLASSIC when no mode has been stored.
        return serializable == null ? OnboardingMode.CLASSIC : (OnboardingMode) serializable;

    }

    public boolean shouldShowXiaomiRestrictedModeDialog() {

        // Defaults to true, so the dialog is due until false is stored.
        return getBoolean(PreferenceKey.SHOULD_SHOW_XIAOMI_RESTRICTED_MODE_DIALOG, true);

    }

    public void setShouldShowXiaomiRestrictedModeDialog(boolean shouldShowXiaomiRestrictedModeDialog) {

        putBoolean(PreferenceKey.SHOULD_SHOW_XIAOMI_RESTRICTED_MODE_DIALOG, shouldShowXiaomiRestrictedModeDialog);

    }

}
