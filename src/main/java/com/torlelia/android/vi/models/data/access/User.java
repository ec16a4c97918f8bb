/*
 * Persistent user profile stored as a Realm object and exposed to the training code through
 * TrainerUser. Enum-valued attributes are kept as their constant names and parsed again on each
 * read, so a stored name that matches no constant makes the getter throw. Setters that replace
 * owned child objects (address, goals, calibration) delete the previous objects from the Realm, so
 * they must run inside a write transaction on a managed user. The realmGet$ and realmSet$ pairs
 * read and write the raw fields with none of that parsing or cleanup.
 */
package com.torlelia.android.vi.models.data.access;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.torlelia.vi.training.models.data.access.user.TrainerCalibration;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class User extends RealmObject implements TrainerUser {

    /**
     * Completed tutorials are persisted by constant name in hwTutorialsCompleted, so renaming a
     * constant makes getHwTutorialsCompleted throw for users who stored the old name.
     */
    public enum HardwareTutorial { VI_NECKBAND, ONE_MORE }

    /**
     * Each goal carries a numeric code, but the single-goal field and the goals list both persist
     * the constant's name rather than this code.
     */
    public enum FitnessGoal {
        LOSE_WEIGHT(0),
        RUN_FARTHER(1),
        RUN_FASTER(2),
        REDUCE_STRESS(3),
        MAINTAIN_FITNESS(4),
        IMPROVE_FITNESS(5);

        private final int value;

        FitnessGoal(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Finds the constant by a linear scan over the codes; an unknown code such as 9 or -1
         * falls back to LOSE_WEIGHT instead of failing. This overload is distinct from the enum's
         * implicit valueOf(String), which throws on an unknown name.
         */
        public static FitnessGoal valueOf(int goal) {
            for (FitnessGoal value : FitnessGoal.values()) {
                if (value.getValue() == goal) {
                    return value;
                }
            }

            return LOSE_WEIGHT;
        }
    }

    /**
     * Seeded with a random UUID in the constructor, so a new user has an id even if setUserId is
     * never called.
     */
    private String userId;
    private String facebookAccessToken;
    private String email;
    private String phoneCountryCode;
    private String phoneNumber;
    private Location address;
    private boolean verified;
    private String avatar;
    private int appDataVersion;
    private String firstName;
    private String lastName;
    /**
     * Returned by getName, the name the training code sees; it is kept apart from firstName and
     * lastName.
     */
    private String effectiveName;
    private boolean realNameWasNotAvailable;
    private long birthday;
    /**
     * Holds a Gender constant name; getGender parses it back on every read.
     */
    private String gender;
    private String fitnessLevel;
    private String fitnessIq;
    private String curatedFirstRunFitnessLevel;
    private double height;
    private double weight;
    /**
     * Name of one FitnessGoal constant, or null until setFitnessGoal is called.
     */
    private String fitnessGoal;
    private Settings settings;
    /**
     * Each entry wraps one FitnessGoal name; setGoals rewrites the whole list.
     */
    private RealmList<RealmString> goals;
    private MobileDevice mobileDevice;
    private ViDevice viDevice;
    private EventHistory eventHistory;
    /**
     * Zones of every type share this one list; the queries below filter it by type name and zone
     * number.
     */
    private RealmList<EffortZone> effortZones;
    private Calibration calibration;
    private String privacyPolicyVersion;
    private String termsOfUseVersion;
    private String branchAttributionData;
    private RealmList<String> hwTutorialsCompleted;
    private String identifierForVendor;

    /**
     * A new user starts with MALE gender, LOW fitness level, fresh device objects and empty lists,
     * so those getters do not see null. Settings and eventHistory stay null, and their getters
     * throw NullPointerException until they are set.
     */
    public User() {
        this.userId =UUID.randomUUID().toString();
        this.gender = TrainerUser.Gender.MALE.name();
        this.fitnessLevel = TrainerUser.FitnessLevel.LOW.name();
        this.mobileDevice = new MobileDevice();
        this.viDevice = new ViDevice();
        this.goals=new RealmList<>();
        this.effortZones = new RealmList<>();
        this.hwTutorialsCompleted = new RealmList<>();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFacebookAccessToken() {
        return facebookAccessToken;
    }

    public void setFacebookAccessToken(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }

    public String getEmail() { return email; }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Optional<Location> getAddress() {
        return Optional.fromNullable(address);
    }

    /**
     * The current address, if any, is deleted from the Realm so it is not left orphaned. An
     * unmanaged address is copied in with copyToRealm and the managed copy is stored, while a
     * managed one is linked as is. The argument must be non-null and the call must be inside a
     * write transaction.
     */
    public void setAddress(Location address, Realm realm) {
        if (getAddress().isPresent()) {
            getAddress().get().deleteFromRealm();
        }
        this.address = address.isManaged() ? address : realm.copyToRealm(address);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAppDataVersion() {
        return appDataVersion;
    }

    public void setAppDataVersion(int appDataVersion) {
        this.appDataVersion = appDataVersion;
    }

    @Override
    public String getName() {
        return effectiveName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEffectiveName() {
        return effectiveName;
    }

    public void setEffectiveName(String effectiveName) {
        this.effectiveName = effectiveName;
    }

    public boolean isRealNameWasNotAvailable() {
        return realNameWasNotAvailable;
    }

    public void setRealNameWasNotAvailable(boolean realNameWasNotAvailable) {
        this.realNameWasNotAvailable = realNameWasNotAvailable;
    }

    @Override
    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Gender.valueOf throws IllegalArgumentException if the stored name matches no constant.
     */
    @Override
    public Gender getGender() {
        return Gender.valueOf(this.gender);
    }

    public void setGender(Gender gender) {
        this.gender = gender.name();
    }

    @Override
    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Returns null when no IQ has been set; otherwise it parses the stored name.
     */
    @Override
	public FitnessIq getFitnessIq() {
		if(this.fitnessIq != null) {
			return FitnessIq.valueOf(this.fitnessIq);
		}
		else {
			return null;
		}
	}

	/**
	 * The argument must be non-null because its name() is stored, so this setter cannot clear the
	 * value.
	 */
	public void setFitnessIq(FitnessIq fitnessIq) {
		this.fitnessIq = fitnessIq.name();
	}

    /**
     * Uses the implicit valueOf(String), not valueOf(int), so an unknown stored name throws rather
     * than falling back to LOSE_WEIGHT.
     */
    public User.FitnessGoal getFitnessGoal() {
        return this.fitnessGoal != null ? User.FitnessGoal.valueOf(this.fitnessGoal) : null;
    }

    public void setFitnessGoal(User.FitnessGoal goal) {
        this.fitnessGoal = goal.name();
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException while no history is set, which is the
     * state right after the constructor.
     */
    public EventHistory getEventHistory() {
        return Preconditions.checkNotNull(eventHistory);
    }

    public void setEventHistory(EventHistory record) {
        this.eventHistory = record;
    }

    @Override
    public Settings getSettings() {
        return Preconditions.checkNotNull(settings);
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

	@Override
	public CuratedFirstRunFitnessLevel getCuratedFirstRunFitnessLevel() {
		if(curatedFirstRunFitnessLevel != null){
			return CuratedFirstRunFitnessLevel.valueOf(this.curatedFirstRunFitnessLevel);
		}
		return null;
	}
	
	public void setCuratedFirstRunFitnessLevel(CuratedFirstRunFitnessLevel curatedFirstRunFitnessLevel) {
		this.curatedFirstRunFitnessLevel = curatedFirstRunFitnessLevel.name();
	}
	
    @Override
    public FitnessLevel getFitnessLevel() {
        return FitnessLevel.valueOf(this.fitnessLevel);
    }

    public void setFitnessLevel(FitnessLevel fitness) {
        this.fitnessLevel = fitness.name();
    }

    /**
     * Lists.transform returns a live view: each element access converts the stored entry again,
     * and later changes to goals appear in the returned list.
     */
    public List<FitnessGoal> getGoals() {
        return Lists.transform(goals, input -> FitnessGoal.valueOf(input.getValue()));
    }

    /**
     * On a managed user, the old RealmString objects are deleted from the Realm, which also
     * empties the list. The clear() call covers an unmanaged user, whose entries are plain
     * objects. Duplicates are kept, so [RUN_FASTER, RUN_FASTER] stores two wrappers in that order.
     */
    public void setGoals(List<FitnessGoal> goals) {
        if (isManaged()) {
            this.goals.deleteAllFromRealm();
        }
        this.goals.clear();

        for (FitnessGoal goal : goals) {
            this.goals.add(new RealmString(goal.name()));
        }
    }

    @Override
    public MobileDevice getMobileDevice() {
        return mobileDevice;
    }

    @Override
    public ViDevice getViDevice() {
        return viDevice;
    }

    /**
     * Queries the shared list for zones of the given type, ordered by zone number ascending;
     * stored zones 3, 1, 2 of one type come back as 1, 2, 3. The identity transform only widens
     * the element type to TrainerEffortZone, and an empty result becomes an immutable empty list.
     */
    @Override
    public List<TrainerEffortZone> getEffortZonesByType(TrainerEffortZone.EffortZoneType type) {
        RealmResults<EffortZone> zones = getEffortZones()
                .where()
                .equalTo("type", type.name())
                .sort("zone", Sort.ASCENDING)
                .findAll();

        if (!zones.isEmpty()) {
            return Lists.transform(zones, input -> input);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * findFirst returns null when no zone matches both the type and the number.
     */
    public TrainerEffortZone getEffortZone(int zone, TrainerEffortZone.EffortZoneType type) {
        return getEffortZones()
                .where()
                .equalTo("type", type.name())
                .and()
                .equalTo("zone", zone)
                .findFirst();
    }

    /**
     * Deleting the matching objects from the Realm also removes them from effortZones, and zones
     * of other types are left alone. This needs a write transaction.
     */
    @Override
    public void clearEffortZonesForType(TrainerEffortZone.EffortZoneType type) {
        getEffortZones()
                .where()
                .equalTo("type", type.name())
                .findAll()
                .deleteAllFromRealm();
    }

    private RealmList<EffortZone> getEffortZones() {
        return effortZones;
    }

    /**
     * The cast requires an EffortZone, such as one made by effortZoneFactory; any other
     * TrainerEffortZone implementation throws ClassCastException.
     */
    @Override
    public void addEffortZone(TrainerEffortZone zone) {
        getEffortZones().add((EffortZone) zone);
    }

    @Override
    public TrainerCalibration getCalibration() {
        return calibration;
    }

    /**
     * Any previous calibration object is deleted from the Realm before the new one is linked, so
     * this needs a write transaction when one exists.
     */
    public void setCalibration(Calibration calibration) {
        if (this.calibration != null) {
            this.calibration.deleteFromRealm();
        }
        this.calibration = calibration;
    }

    /**
     *  @return Calibration percentage number.
     */
    public int getCalibrationPercent() {
        // Reports 0 when no calibration exists.
        return calibration != null ? calibration.getSpeedCalibrationPercent() : 0;
    }

    @Override
    public boolean isCalibrated() {
        return calibration != null && calibration.getSpeedCalibrationPercent() == 100;
    }

    @Override
    public EffortZoneFactory effortZoneFactory() {
        return EffortZone::new;
    }

    public void setTermsOfUseVersion(String termsOfUseVersion) {
        this.termsOfUseVersion = termsOfUseVersion;
    }

    public void setPrivacyPolicyVersion(String privacyPolicyVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    public String getTermsOfUseVersion() {
        return termsOfUseVersion;
    }

    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }


    public String getBranchAttributionData() {
        return branchAttributionData;
    }

    public void setBranchAttributionData(String branchAttributionData) {
        this.branchAttributionData = branchAttributionData;
    }

    public String getIdentifierForVendor() { return identifierForVendor; }

    public void setIdentifierForVendor(String identifierForVendor) {
        this.identifierForVendor = identifierForVendor;
    }

    /**
     * Setup is complete only when fitness IQ, at least one goal, some name, and positive height
     * and weight are all present.
     */
    public boolean isSetupComplete() {
        boolean hasFitnessIq = this.fitnessIq != null;
        boolean hasGoals = !getGoals().isEmpty();
        // A name counts if either firstName or effectiveName is non-empty, so a null firstName
        // with a non-empty effective name passes.
        boolean hasName = !(Strings.isNullOrEmpty(getFirstName()) && Strings.isNullOrEmpty(getName()));
        // Zero, the unset default, and negative values both fail the height and weight checks.
        boolean hasHeight = getHeight() > 0;
        boolean hasWeight = getWeight() > 0;
        return hasFitnessIq && hasGoals && hasName && hasHeight && hasWeight;
    }

    /**
     * Live view; HardwareTutorial.valueOf throws for any stored string that is not a constant
     * name.
     */
    public List<HardwareTutorial> getHwTutorialsCompleted() {
        return Lists.transform(hwTutorialsCompleted, HardwareTutorial::valueOf);
    }

    /**
     * The entries are plain strings, so clearing the list in place is enough. Duplicates in the
     * argument are stored twice.
     */
    public void setHwTutorialsCompleted(List<HardwareTutorial> hwTutorialsCompleted) {
        this.hwTutorialsCompleted.clear();

        for (HardwareTutorial tutorial : hwTutorialsCompleted) {
            this.hwTutorialsCompleted.add(tutorial.name());
        }
    }

    /**
     * Direct field accessors used by Realm. They bypass the enum parsing, null checks and
     * old-object deletion of the public getters and setters.
     */
    public Location realmGet$address() {
        return address;
    }

    public int realmGet$appDataVersion() {
        return appDataVersion;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public long realmGet$birthday() {
        return birthday;
    }

    public String realmGet$branchAttributionData() {
        return branchAttributionData;
    }

    public Calibration realmGet$calibration() {
        return calibration;
    }

    public String realmGet$curatedFirstRunFitnessLevel() {
        return curatedFirstRunFitnessLevel;
    }

    public String realmGet$effectiveName() {
        return effectiveName;
    }

    public RealmList realmGet$effortZones() {
        return effortZones;
    }

    public String realmGet$email() {
        return email;
    }

    public EventHistory realmGet$eventHistory() {
        return eventHistory;
    }

    public String realmGet$facebookAccessToken() {
        return facebookAccessToken;
    }

    public String realmGet$firstName() {
        return firstName;
    }

    public String realmGet$fitnessGoal() {
        return fitnessGoal;
    }

    public String realmGet$fitnessIq() {
        return fitnessIq;
    }

    public String realmGet$fitnessLevel() {
        return fitnessLevel;
    }

    public String realmGet$gender() {
        return gender;
    }

    public RealmList realmGet$goals() {
        return goals;
    }

    public double realmGet$height() {
        return height;
    }

    public RealmList realmGet$hwTutorialsCompleted() {
        return hwTutorialsCompleted;
    }

    public String realmGet$identifierForVendor() {
        return identifierForVendor;
    }

    public String realmGet$lastName() {
        return lastName;
    }

    public MobileDevice realmGet$mobileDevice() {
        return mobileDevice;
    }

    public String realmGet$phoneCountryCode() {
        return phoneCountryCode;
    }

    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    public String realmGet$privacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public boolean realmGet$realNameWasNotAvailable() {
        return realNameWasNotAvailable;
    }

    public Settings realmGet$settings() {
        return settings;
    }

    public String realmGet$termsOfUseVersion() {
        return termsOfUseVersion;
    }

    public String realmGet$userId() {
        return userId;
    }

    public boolean realmGet$verified() {
        return verified;
    }

    public ViDevice realmGet$viDevice() {
        return viDevice;
    }

    public double realmGet$weight() {
        return weight;
    }

    /**
     * Assigns the raw field without deleting the old address or copying the new one into the
     * Realm.
     */
    public void realmSet$address(Location address) {
        this.address = address;
    }

    public void realmSet$appDataVersion(int appDataVersion) {
        this.appDataVersion = appDataVersion;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public void realmSet$birthday(long birthday) {
        this.birthday = birthday;
    }

    public void realmSet$branchAttributionData(String branchAttributionData) {
        this.branchAttributionData = branchAttributionData;
    }

    public void realmSet$calibration(Calibration calibration) {
        this.calibration = calibration;
    }

    public void realmSet$curatedFirstRunFitnessLevel(String curatedFirstRunFitnessLevel) {
        this.curatedFirstRunFitnessLevel = curatedFirstRunFitnessLevel;
    }

    public void realmSet$effectiveName(String effectiveName) {
        this.effectiveName = effectiveName;
    }

    public void realmSet$effortZones(RealmList effortZones) {
        this.effortZones = effortZones;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$eventHistory(EventHistory eventHistory) {
        this.eventHistory = eventHistory;
    }

    public void realmSet$facebookAccessToken(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }

    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    public void realmSet$fitnessGoal(String fitnessGoal) {
        this.fitnessGoal = fitnessGoal;
    }

    public void realmSet$fitnessIq(String fitnessIq) {
        this.fitnessIq = fitnessIq;
    }

    public void realmSet$fitnessLevel(String fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public void realmSet$goals(RealmList goals) {
        this.goals = goals;
    }

    public void realmSet$height(double height) {
        this.height = height;
    }

    public void realmSet$hwTutorialsCompleted(RealmList hwTutorialsCompleted) {
        this.hwTutorialsCompleted = hwTutorialsCompleted;
    }

    public void realmSet$identifierForVendor(String identifierForVendor) {
        this.identifierForVendor = identifierForVendor;
    }

    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public void realmSet$mobileDevice(MobileDevice mobileDevice) {
        this.mobileDevice = mobileDevice;
    }

    public void realmSet$phoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void realmSet$privacyPolicyVersion(String privacyPolicyVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    public void realmSet$realNameWasNotAvailable(boolean realNameWasNotAvailable) {
        this.realNameWasNotAvailable = realNameWasNotAvailable;
    }

    public void realmSet$settings(Settings settings) {
        this.settings = settings;
    }

    public void realmSet$termsOfUseVersion(String termsOfUseVersion) {
        this.termsOfUseVersion = termsOfUseVersion;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public void realmSet$verified(boolean verified) {
        this.verified = verified;
    }

    public void realmSet$viDevice(ViDevice viDevice) {
        this.viDevice = viDevice;
    }

    public void realmSet$weight(double weight) {
        this.weight = weight;
    }
}
