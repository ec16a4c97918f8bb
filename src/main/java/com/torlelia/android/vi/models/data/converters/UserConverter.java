/*
 * Converts between the Realm-backed User model and the UserData transfer object in both
 * directions. updateDao copies incoming DTO values onto an existing User inside an open Realm: it
 * translates enums through the static bidirectional maps, replaces the stored address, and passes
 * settings and event history to their own converters. toDto builds a fresh UserData from a User.
 * It reads the same maps forward and adds values taken from the running device, such as the OS
 * release and the current time zone. Because both directions share the four enum maps, a pair
 * added there applies to both.
 */
package com.torlelia.android.vi.models.data.converters;

import android.os.Build;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.common.collect.EnumBiMap;
import com.torlelia.android.vi.models.data.access.Location;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.ViDevice;
import com.torlelia.android.vi.models.data.transfer.platform.UserData;
import com.torlelia.android.vi.models.utils.DateTimeUtils;
import com.torlelia.android.vi.models.utils.ExpertiseMigrationUtil;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.torlelia.android.vi.models.data.converters.ConversionsUtils.doIfNull;
import static com.torlelia.android.vi.models.data.converters.ConversionsUtils.doIfPresent;
import static com.torlelia.android.vi.models.data.converters.ConversionsUtils.transformOrNull;

public class UserConverter {

    private static final String TAG = UserConverter.class.getName();
    /**
     * One-to-one pairings between model enums and DTO enums. The forward get serves toDto and
     * inverse().get serves updateDao, and a constant with no pair yields null in either direction.
     */
    private static final EnumBiMap<TrainerUser.Gender, UserData.Gender> GENDER;
    private static final EnumBiMap<User.FitnessGoal, UserData.FitnessGoal> FITNESS_GOAL;
    private static final EnumBiMap<TrainerUser.FitnessIq, UserData.FitnessIq> FITNESS_IQ;
    private static final EnumBiMap<TrainerUser.FitnessLevel, UserData.FitnessLevel> FITNESS_LEVEL;

    static {
        // EnumBiMap rejects a value already bound to another key, so giving two model constants
        // the same DTO constant would throw here, during class initialisation.
        GENDER = EnumBiMap.create(TrainerUser.Gender.class, UserData.Gender.class);
        FITNESS_GOAL = EnumBiMap.create(User.FitnessGoal.class, UserData.FitnessGoal.class);
        FITNESS_IQ = EnumBiMap.create(TrainerUser.FitnessIq.class, UserData.FitnessIq.class);
        FITNESS_LEVEL = EnumBiMap.create(TrainerUser.FitnessLevel.class, UserData.FitnessLevel.class);

        GENDER.put(TrainerUser.Gender.MALE, UserData.Gender.MALE);
        GENDER.put(TrainerUser.Gender.FEMALE, UserData.Gender.FEMALE);

        FITNESS_GOAL.put(User.FitnessGoal.LOSE_WEIGHT, UserData.FitnessGoal.LOSE_WEIGHT);
        FITNESS_GOAL.put(User.FitnessGoal.REDUCE_STRESS, UserData.FitnessGoal.REDUCE_STRESS);
        FITNESS_GOAL.put(User.FitnessGoal.IMPROVE_FITNESS, UserData.FitnessGoal.IMPROVE_FITNESS);
        // Pairs are explicit rather than matched by name, which is how RUN_FARTHER meets the
        // differently spelled RUN_FURTHER.
        FITNESS_GOAL.put(User.FitnessGoal.RUN_FARTHER, UserData.FitnessGoal.RUN_FURTHER);
        FITNESS_GOAL.put(User.FitnessGoal.RUN_FASTER, UserData.FitnessGoal.RUN_FASTER);
        FITNESS_GOAL.put(User.FitnessGoal.MAINTAIN_FITNESS, UserData.FitnessGoal.MAINTAIN_FITNESS);

        FITNESS_IQ.put(TrainerUser.FitnessIq.BEGINNER, UserData.FitnessIq.BEGINNER);
        FITNESS_IQ.put(TrainerUser.FitnessIq.ADVANCED, UserData.FitnessIq.ADVANCED);
        FITNESS_IQ.put(TrainerUser.FitnessIq.INTERMEDIATE, UserData.FitnessIq.INTERMEDIATE);

        FITNESS_LEVEL.put(TrainerUser.FitnessLevel.LOW, UserData.FitnessLevel.LOW);
        FITNESS_LEVEL.put(TrainerUser.FitnessLevel.MEDIUM, UserData.FitnessLevel.MEDIUM);
        FITNESS_LEVEL.put(TrainerUser.FitnessLevel.HIGH, UserData.FitnessLevel.HIGH);
    }

    /**
     * Mutates the managed user in place, so it has to run where Realm writes are allowed. The
     * realm is needed for the address replacement and for event-history updates.
     */
    public static void updateDao(final Realm realm,
                                 final User user,
                                 final UserData data) {
        // Names are applied before the effective-name fallback below, so the fallback sees a first
        // name that arrived in this same DTO.
        doIfPresent(data::getFirstName, user::setFirstName);
        doIfPresent(data::getLastName, user::setLastName);
        doIfPresent(data::getNickname, user::setEffectiveName);
        // The effective name falls back to the first name when no nickname is stored. For example,
        // a user with no nickname and first name "Ana" gets effective name "Ana". With neither
        // value present, it stays empty and only a warning is logged.
        if (Strings.isNullOrEmpty(user.getEffectiveName())) {
            user.setEffectiveName(user.getFirstName());
            if (Strings.isNullOrEmpty(user.getEffectiveName())) {
                Log.w(TAG, "effectiveName is null; user had neither a nickname nor a first name!");
            }
        }
        doIfPresent(data::isRealNameWasNotAvailable, user::setRealNameWasNotAvailable);
        doIfPresent(data::getEmail, user::setEmail);
        doIfPresent(data::getPhoneCountryCode, user::setPhoneCountryCode);
        doIfPresent(data::getPhoneNumber, user::setPhoneNumber);
        doIfPresent(data::getBirthday, user::setBirthday);
        doIfPresent(data::getPrivacyPolicyVersion, user::setPrivacyPolicyVersion);
        doIfPresent(data::getTermsOfUseVersion, user::setTermsOfUseVersion);
        doIfPresent(data::getBranchAttributionData, user::setBranchAttributionData);
        doIfPresent(data::getAppDataVersion, user::setAppDataVersion);
        doIfPresent(data::isVerified, user::setVerified);
        doIfPresent(data::getCuratedFirstRunFitnessLevel, user::setCuratedFirstRunFitnessLevel);
        // The DTO carries weight as an Integer while the model stores a double, for example 70
        // becomes 70.0.
        doIfPresent(() -> transformOrNull(data.getWeight(), Integer::doubleValue), user::setWeight);
        // heights above 3 are taken as centimetres and converted to metres
        doIfPresent(() -> transformOrNull(data.getHeight(), cm -> cm > 3.0 ? cm / 100.0 : cm),
                user::setHeight);
        // Any existing Location row is deleted as soon as the DTO carries an address. A
        // replacement is created only when all four parts are non-null, so a partial address
        // leaves no new Location set here.
        if (data.getAddress() != null) {
            if (user.getAddress().isPresent()) {
                user.getAddress().get().deleteFromRealm();
            }
            UserData.Address address = data.getAddress();
            if (address.getCity() != null &&
                address.getState() != null &&
                address.getCountry() != null &&
                address.getIsoCountryCode() != null) {
                user.setAddress(new Location(address.getCity(), address.getState(),
                        address.getCountry(), address.getIsoCountryCode()), realm);
            }
        }
        // Gender, goal, fitness IQ and fitness level are translated with the inverse maps, from
        // DTO constant to model constant.
        doIfPresent(() -> transformOrNull(data.getGender(), GENDER.inverse()::get), user::setGender);
        // An explicit fitness goal wins. The primary training goal is used only when the fitness
        // goal is null.
        UserData.FitnessGoal fitnessGoal =
                data.getFitnessGoal() != null ? data.getFitnessGoal() : data.getPrimaryTrainingGoal();
        doIfPresent(() -> transformOrNull(fitnessGoal, FITNESS_GOAL.inverse()::get), user::setFitnessGoal);
        // The fitness IQ is derived from both the expertise level and the fitness IQ fields, with
        // ExpertiseMigrationUtil::expertiseToFitnessIq converting an expertise level into a
        // fitness IQ.
        UserData.FitnessIq fitnessIq = doIfNull(data.getExpertiseLevel(), data.getFitnessIq(),
                ExpertiseMigrationUtil::expertiseToFitnessIq);
        doIfPresent(() -> transformOrNull(fitnessIq, FITNESS_IQ.inverse()::get), user::setFitnessIq);
        doIfPresent(() -> transformOrNull(data.getFitnessLevel(), FITNESS_LEVEL.inverse()::get),
                user::setFitnessLevel);
        doIfPresent(data::getHwTutorialsCompleted, user::setHwTutorialsCompleted);
        // The device record is taken from the user and updated in place, so MAC address and
        // firmware version are stored on the user's device.
        final ViDevice viDevice = user.getViDevice();
        doIfPresent(data::getMacAddress, viDevice::setMacAddress);
        doIfPresent(data::getFwVersion, viDevice::setFirmwareVersion);
        // Settings and event history are updated only when the DTO includes them. The
        // event-history converter also receives the realm.
        if (data.getSettings() != null) {
            SettingsConverter.updateDao(
                    user.getSettings(),
                    data.getSettings()
            );
        }
        if (data.getEventHistory() != null) EventHistoryConverter.updateDao(
                user.getEventHistory(), data.getEventHistory(), realm
        );
    }

    /**
     * trainerEventPrompts may be null, and in that case the result carries no event history.
     */
    public static UserData toDto(User user, final List<PromptHistory> trainerEventPrompts) {
        final UserData userData = new UserData();
        userData.setEmail(user.getEmail());
        userData.setPhoneCountryCode(user.getPhoneCountryCode());
        userData.setPhoneNumber(user.getPhoneNumber());
        userData.setFirstName(user.getFirstName());
        userData.setLastName(user.getLastName());
        userData.setNickname(user.getEffectiveName());
        userData.setRealNameWasNotAvailable(user.isRealNameWasNotAvailable());
        userData.setBirthday(user.getBirthday());
        // The cast truncates the stored double toward zero, for example 72.9 becomes 72.
        userData.setWeight((int)user.getWeight());
        userData.setHeight(user.getHeight());
        userData.setPrivacyPolicyVersion(user.getPrivacyPolicyVersion());
        userData.setTermsOfUseVersion(user.getTermsOfUseVersion());
        userData.setBranchAttributionData(user.getBranchAttributionData());
        userData.setIdentifierForVendor(user.getIdentifierForVendor());
        // The time zone is computed from the moment of conversion, not read from the user, so the
        // same user can serialise differently over time.
        userData.setTimeZone(DateTimeUtils.timeZoneAsDouble(new Date().getTime()));
        userData.setVerified(user.isVerified());
        userData.setCalibration(CalibrationConverter.toDto(user.getCalibration()));
        userData.setCuratedFirstRunFitnessLevel(user.getCuratedFirstRunFitnessLevel());

        // address
        if (user.getAddress().isPresent()) {
            Location location = user.getAddress().get();
            // Absent location parts become null in the DTO address.
            userData.setAddress(new UserData.Address(location.getCity().orNull(), location.getState().orNull(),
                    location.getCountry().orNull(), location.getIsoCountryCode().orNull()));
        }

        // The OS release comes from the device running the conversion.
        userData.setOsVersion(Build.VERSION.RELEASE);
        userData.setAppDataVersion(user.getAppDataVersion());

        // device
        final ViDevice viDevice = user.getViDevice();
        // Missing device values are sent as null.
        userData.setMacAddress(viDevice.getMacAddress().orNull());
        userData.setFwVersion(viDevice.getFirmwareVersion().orNull());

        // Gender
        userData.setGender(GENDER.get(user.getGender()));

        // primary training goal
        User.FitnessGoal userFitnessGoal = user.getFitnessGoal();
        // A null goal is left unset rather than looked up in the map.
        if (userFitnessGoal != null) {
            userData.setFitnessGoal(FITNESS_GOAL.get(userFitnessGoal));
        }

        // goals
        List<UserData.FitnessGoal> results = new ArrayList<>();
        // Each stored goal is mapped forward, and a goal without a pair in FITNESS_GOAL would be
        // added to the list as null.
        for (User.FitnessGoal goal : user.getGoals()) {
            results.add(FITNESS_GOAL.get(goal));
        }
        userData.setGoals(results);
        userData.setHwTutorialsCompleted(user.getHwTutorialsCompleted());

        // fitness level
        userData.setFitnessLevel(FITNESS_LEVEL.get(user.getFitnessLevel()));
        TrainerUser.FitnessIq fitnessIq = user.getFitnessIq();
        // The fitness IQ is only mapped when present, leaving the DTO field untouched otherwise.
        if (fitnessIq != null) userData.setFitnessIq(FITNESS_IQ.get(fitnessIq));

        // Settings
        userData.setSettings(SettingsConverter.toDto(user.getSettings()));

        // Event History
        if (trainerEventPrompts != null) {
            // Event history is built from the user's history together with the supplied prompts.
            userData.setEventHistory(EventHistoryConverter.toDto(
                    user.getEventHistory(), trainerEventPrompts)
            );
        } else {
            // When no prompts are given, a warning is logged and the event history is left unset.
            Log.w(TAG, "trainerEventPrompts == null what happen to the user history ?");
        }

        // app version
        userData.setAppVersion(user.getMobileDevice().getAppVersion().orNull());

        return userData;
    }
}
