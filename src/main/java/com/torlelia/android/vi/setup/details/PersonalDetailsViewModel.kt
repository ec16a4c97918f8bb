/*
 * Collects a user's setup details (name, units, gender, birthday, height and weight) and pushes
 * each change to the bound view through notifyPropertyChanged with a field id. onCreate takes the
 * binding from the host activity, builds the birthday dialog and prefills name, height and weight
 * from the stored user and the first GoogleFitData record. The picker dialogs write their results
 * back through listener callbacks into the same setters. Next trims the name, checks that all six
 * fields are set, then compares the name with the NameManager's list, loading that list first if
 * it isn't ready. A match saves the details and downloads that name before progressing; otherwise
 * the details are saved and setup progresses at once, with the loading flag disabling Next while
 * work is pending.
 */
package com.torlelia.android.vi.setup.details

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.PersonalDetailsBinding
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.GoogleFitData
import com.torlelia.android.vi.namefile.SessionInfo
import com.torlelia.android.vi.namefile.NameFileHelper
import com.torlelia.android.vi.setup.NameManager
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupBaseActivity
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.util.RealmHelper
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.units2.UnitSystem
import com.torlelia.android.vi.widget.v2.DatePickerDialog
import com.torlelia.android.vi.widget.v2.HeightPickerDialog
import com.torlelia.android.vi.widget.v2.WeightPickerDialog
import com.torlelia.vi.training.models.data.access.user.TrainerSettings
import com.torlelia.vi.training.models.data.access.user.TrainerUser
import com.torlelia.vi.training.util.DateFormats

import io.realm.Realm

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class PersonalDetailsViewModel(
    private val activity: Activity,
    private val analyticsManager: AnalyticsManager,
    private val unitsEngine: UnitFormatter,
    private val onboardingManager: OnboardingManager,
    private val userHelper: UserHelper,
    private val realm: Realm,
    private val nameManager: NameManager
) : SetupBaseActivity() {

    companion object {
        private const val FIELD_UNITS = 120
        private const val FIELD_BIRTHDAY = 57
        private const val FIELD_BIRTHDAY_TEXT = 65
        private const val FIELD_GENDER = 87
        private const val FIELD_HEIGHT_TEXT = 130
        private const val FIELD_NAME = 100
        private const val FIELD_WEIGHT_TEXT = 119
        private const val FIELD_LOADING = 30
    }

    /**
     * Setting units also switches the formatter's unit system, so later height and weight texts
     * use the new system; null leaves the formatter unchanged but still notifies.
     */
    var units: TrainerSettings.Units? = null
        set(value) {
            field = value
            value?.let { unitsEngine.setUnitSystem(UnitSystem.forUnits(it)) }
            notifyPropertyChanged(FIELD_UNITS)
        }

    var gender = null as TrainerUser.Gender?
        set(value) {
            field = value
            notifyPropertyChanged(FIELD_GENDER)
        }

    var firstName = null as String?
        set(value) {
            field = value
            notifyPropertyChanged(FIELD_NAME)
        }

    /**
     * Held as epoch milliseconds; the text notification fires only for non-null values, while the
     * raw field notification always fires.
     */
    private var birthdayMilliseconds = null as Long?
        set(value) {
            field = value
            value?.let {
                notifyPropertyChanged(FIELD_BIRTHDAY_TEXT)
            }
            notifyPropertyChanged(FIELD_BIRTHDAY)
        }

    var loading = false
        set(value) {
            field = value
            notifyPropertyChanged(FIELD_LOADING)
        }

    /**
     * Null clears the value without any notification, so the bound weight text is not refreshed in
     * that case.
     */
    private var selectedWeight = null as Double?
        set(value) {
            field = value
            value?.let {
                notifyPropertyChanged(FIELD_WEIGHT_TEXT)
            }
        }

    /**
     * Same rule as weight: only non-null heights notify the height text.
     */
    private var selectedHeight = null as Double?
        set(value) {
            field = value
            value?.let {
                notifyPropertyChanged(FIELD_HEIGHT_TEXT)
            }
        }

    private lateinit var binding: PersonalDetailsBinding
    private lateinit var datePicker: Dialog

    /**
     * The binding must be assigned before anything reads it, and the date picker is built before
     * populateFields, so its initial date is the birthday at that moment, which is null on this
     * path.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast throws if the host activity is not a PersonalDetailsActivity.
        val dataBinding = (activity as PersonalDetailsActivity).binding
        binding = dataBinding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val firstNameInput = binding.firstName
            firstNameInput.setImportantForAutofill(2)
        }
        binding.saveButton.requestFocus()
        createDatePicker()
        populateFields(true)
        onboardingManager.fireEvent("setupPersonalDetails_LB")
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen("Setup Personal Details Screen")
    }

    /**
     * Handler for the prefill control; replaces the form contents with the fixed values in
     * populateFields.
     */
    fun onPrefillClicked(v: View) {
        populateFields(false)
    }

    // When fill is false, the form is filled with fixed test values instead of stored user data.
    private fun populateFields(fill: Boolean) {
        if (!fill) {
            units = TrainerSettings.Units.METRIC
            selectedHeight = 1.9
            gender = TrainerUser.Gender.MALE
            selectedWeight = 75.0
            firstName = "TestUser"
            // Keeps today's month, day and time of day and changes only the year to 1990.
            val dateOnly = DateTime.now().withYear(1990)
            birthdayMilliseconds = dateOnly.millis
            return
        }
        // Only name, height and weight come from stored data; units, gender and birthday stay
        // null, so the user must still choose them before Next is enabled.
        val user = userHelper.getUser(realm)
        val byType = realm.where(GoogleFitData::class.java)
        val firstResult = byType.findFirst()
        val googleFitData = firstResult as GoogleFitData?
        val height = googleFitData?.height
        val heightValue = height?.orNull()
        val weight = googleFitData?.weight
        val weightValue = weight?.orNull()
        // A null or empty stored name leaves any current value in place.
        if (!user.firstName.isNullOrEmpty()) {
            firstName = user.firstName
        }
        // A missing GoogleFitData record or absent height or weight yields null here, and the
        // field is left untouched.
        if (heightValue != null) {
            selectedHeight = heightValue.toDouble()
        }
        if (weightValue != null) {
            selectedWeight = weightValue.toDouble()
        }
    }

    // The latest selectable birthday is 13 years before today (UTC).
    private fun createDatePicker() {
        // For example, opened on any given day, the latest pickable birthday is that same day
        // thirteen years earlier; the dialog is built once, so this limit is fixed at onCreate.
        val maxDate = DateTime.now(DateTimeZone.UTC).minusYears(13)
        val datePicker = DatePickerDialog(activity, maxDate.millis, this.birthdayMilliseconds, object : DatePickerDialog.DateSelectedListener {
            override fun onSelected(date: Long) {
                birthdayMilliseconds = date
            }
        })
        this.datePicker = datePicker
    }

    /**
     * Reuses the single dialog from onCreate and ignores both the view and the focus flag.
     */
    fun showDatePicker(v: View, hasFocus: Boolean) {
        datePicker.show()
    }

    fun showHeightPicker(v: View, hasFocus: Boolean) {
        // A new dialog is built on each call, seeded with the current height, which may be null.
        val dialog = HeightPickerDialog(activity, unitsEngine, selectedHeight, object : HeightPickerDialog.HeightSelectedListener {
            override fun onSelected(height: Double) {
                selectedHeight = height
            }
        })
        dialog.show()
    }

    fun showWeightPicker(v: View, hasFocus: Boolean) {
        val dialog = WeightPickerDialog(activity, unitsEngine, selectedWeight, object : WeightPickerDialog.WeightSelectedListener {
            override fun onSelected(weight: Double) {
                selectedWeight = weight
            }
        })
        dialog.show()
    }

    /**
     * Returns an empty string while the birthday is unset, so the bound text shows nothing.
     */
    fun getBirthdayText(): String {
        val text: String
        val value = this.birthdayMilliseconds
        if (value == null) {
            text = ""
        } else {
            text = DateFormats.formatLongDate(value)
        }
        return text
    }

    fun getHeightText(): String {
        val text: String
        val value = this.selectedHeight
        if (value == null) {
            text = ""
        } else {
            text = unitsEngine.formatHeightAbbreviated(value)
        }
        return text
    }

    fun getWeightText(): String {
        val text: String
        val value = this.selectedWeight
        if (value == null) {
            text = ""
        } else {
            text = unitsEngine.formatWeightWithUnits(value, UnitFormatter.ValueFormat.NONE, UnitFormatter.FormatStyle.ABBREVIATED)
        }
        return text
    }

    /**
     * Next is enabled only when all six fields pass isFormValid and no name load or download is
     * running.
     */
    fun isNextEnabled(): Boolean {
        val enabled: Boolean
        val validForm = this.isFormValid()
        if (!validForm || this.loading) {
            enabled = false
        } else {
            enabled = true
        }
        return enabled
    }

    fun onGenderSelected(gender: TrainerUser.Gender) {
        AppLogger.debug("PersonalDetailsViewModel", "setGender called with: " + gender)
        this.gender = gender
    }

    fun onUnitsSelected(units: TrainerSettings.Units) {
        AppLogger.debug("PersonalDetailsViewModel", "setUnits called with: " + units)
        this.units = units
    }

    fun onNextClicked(view: View) {
        // Removes at most one trailing space: "Ann  " becomes "Ann ", while "Ann " becomes "Ann".
        view.requestFocusFromTouch()
        val trainer = this.firstName
        this.firstName = trainer!!.removeSuffix(" ")
        // A name that is blank after trimming fails here, as does any field still null.
        if (!isFormValid()) {
            AppLogger.warn("PersonalDetailsViewModel", "Next clicked, but some fields are invalid")
        } else {
            val name = this.firstName
            validateName(name!!)
        }
    }

    /**
     * The first name must contain a non-whitespace character, and units, gender, birthday, height
     * and weight must all be non-null.
     */
    private fun isFormValid(): Boolean {
        val first = this.firstName
        val valid: Boolean
        if (first.isNullOrBlank() || this.units == null || this.gender == null || this.birthdayMilliseconds == null || this.selectedHeight == null || this.selectedWeight == null) {
            valid = false
        } else {
            valid = true
        }
        return valid
    }

    // Names already known to the name manager are downloaded with the setup; other names only complete the setup.
    private fun validateName(name: String) {
        var loadedNames: List<SessionInfo> = emptyList()
        // With names already loaded, the check runs synchronously against the NAME scope;
        // otherwise the ALL scope is fetched asynchronously.
        if (nameManager.areNamesLoaded()) {
            loadedNames = nameManager.getNames(NameManager.NameScope.NAME)
        } else {
            // The loaded list is checked in the callback once the names arrive.
            loading = true
            nameManager.loadNames(NameManager.NameScope.ALL, object : NameManager.NameLoadCallback {
                // Clearing loading re-enables Next so the user can try again after the toast.
                override fun onLoadFailed() {
                    AppLogger.warn("PersonalDetailsViewModel", "Failed to load names")
                    val message = activity.getString(R.string.personal_details_error_check_connection)
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    loading = false
                }

                override fun onNamesLoaded(names: List<SessionInfo>) {
                    AppLogger.debug("PersonalDetailsViewModel", "Loaded names: $names")
                    loadedNames = names
                    // Loading is cleared before the check; the matching branch sets it again for
                    // the download.
                    loading = false
                    checkLoadedNames(name, names)
                }
            })
            return
        }
        checkLoadedNames(name, loadedNames)
    }

    private fun checkLoadedNames(name: String, loadedNames: List<SessionInfo>) {
        // An empty list is treated like a failed load: a toast is shown and setup does not
        // progress.
        if (loadedNames.isEmpty()) {
            val message = activity.getString(R.string.personal_details_error_check_connection)
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            return
        }
        // Case-insensitive match: "anna" matches a stored "Anna", and the user's own spelling is
        // passed on.
        val hasName = loadedNames.any { it.name.equals(name, true) }
        if (hasName) {
            saveAndDownloadNames(name)
        } else {
            completeSetup(name)
        }
    }

    /**
     * The !! reads rely on isFormValid having passed in onNextClicked, which is the only caller
     * path.
     */
    private fun completeSetup(name: String) {
        loading = false
        onboardingManager.savePersonalDetails(name, this.birthdayMilliseconds!!, this.gender!!, selectedWeight!!, selectedHeight!!, units!!)
        onboardingManager.progress(SetupStep.PERSONAL_DETAILS, activity)
    }

    /**
     * Loading stays true until a download callback runs, keeping Next disabled during the
     * download.
     */
    private fun saveAndDownloadNames(name: String) {
        loading = true
        val birthday = this.birthdayMilliseconds!!
        val selectedGender = this.gender!!
        val weight = selectedWeight!!
        val height = selectedHeight!!
        val selectedUnits = units!!
        // Unlike completeSetup, this call passes the name a second time as an extra argument.
        onboardingManager.savePersonalDetails(name, birthday, selectedGender, weight, height, selectedUnits, name)
        nameManager.downloadName(name, NameManager.NameScope.NAME, object : NameFileHelper.DownloadCallbacks {
            // A failed download still progresses to the next step, so a download error does not
            // block setup.
            override fun onError(nameFile: String) {
                AppLogger.error("PersonalDetailsViewModel", "onNameDownloadsFailed: $nameFile")
                loading = false
                onboardingManager.progress(SetupStep.PERSONAL_DETAILS, activity)
            }

            override fun onComplete() {
                AppLogger.debug("PersonalDetailsViewModel", "onNameDownloadsComplete for name: " + name)
                loading = false
                onboardingManager.progress(SetupStep.PERSONAL_DETAILS, activity)
            }
        })
    }
}
