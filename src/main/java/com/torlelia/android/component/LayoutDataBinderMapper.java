/*
 * Maps layout resource ids and root-view tags to data-binding classes, as a DataBinderMapper
 * subclass. A static table turns each listed layout resource id into a local id from 1 to 118.
 * getDataBinder looks up that local id, reads the root view's tag, and passes control to one of
 * three switch methods according to which block of 50 ids it falls in. Each of those methods
 * checks the tag text and constructs the matching binding. getLayoutId maps a tag back to a
 * resource id, convertBrIdToString names binding property ids from a nested table, and
 * collectDependencies adds one mapper from the androidx base adapters library. Within this file
 * both tables are filled by static initializers and only read afterwards.
 */
package com.torlelia.android.component;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.binding.AccountSettingsBinding;
import com.torlelia.android.vi.binding.GoalRibbonBindingImpl;
import com.torlelia.android.vi.binding.AccountListBinding;
import com.torlelia.android.vi.binding.DifficultyFilterBinding;
import com.torlelia.android.vi.binding.ChatBotActivityBindingImpl;
import com.torlelia.android.vi.binding.HomeContentBindingImpl;
import com.torlelia.android.vi.binding.OnboardingBindingImpl;
import com.torlelia.android.vi.binding.FirstRunItemBindingImpl;
import com.torlelia.android.vi.binding.CustomizePickerDialogBindingImpl;
import com.torlelia.android.vi.binding.HomeItemBindingImpl;
import com.torlelia.android.vi.binding.PreworkoutCustomizeBinding;
import com.torlelia.android.vi.binding.WorkoutDetailsBinding;
import com.torlelia.android.vi.binding.DifficultyFilterBinding2;
import com.torlelia.android.vi.binding.DistanceUnitsBinding;
import com.torlelia.android.vi.binding.WorkoutDetailsItemBinding;
import com.torlelia.android.vi.binding.NumberPickersBinding;
import com.torlelia.android.vi.binding.FitnessGoalBinding;
import com.torlelia.android.vi.binding.ChoiceItemBindingImpl;
import com.torlelia.android.vi.binding.IqBinding;
import com.torlelia.android.vi.binding.RecordItemBinding;
import com.torlelia.android.vi.binding.ForgotPasswordBindingImpl;
import com.torlelia.android.vi.binding.GoogleFitConnectBindingImpl;
import com.torlelia.android.vi.binding.HomeFragmentBinding;
import com.torlelia.android.vi.binding.HrCheckingFragmentBindingImpl;
import com.torlelia.android.vi.binding.HrFailedFragmentBindingImpl;
import com.torlelia.android.vi.binding.HrInsertEarbudsFragmentBindingImpl;
import com.torlelia.android.vi.binding.HrResizeFragmentBindingImpl;
import com.torlelia.android.vi.binding.HrSuccessFragmentBindingImpl;
import com.torlelia.android.vi.binding.HrWizardBinding;
import com.torlelia.android.vi.binding.InRunActivityBindingImpl;
import com.torlelia.android.vi.binding.InRunBinding;
import com.torlelia.android.vi.binding.WebProgressBinding;
import com.torlelia.android.vi.binding.LegalRightsDialogBindingImpl;
import com.torlelia.android.vi.binding.LoginBinding;
import com.torlelia.android.vi.binding.MultiStatItemBinding;
import com.torlelia.android.vi.binding.NameActivityBindingImpl;
import com.torlelia.android.vi.binding.AccountNameItemBinding;
import com.torlelia.android.vi.binding.NicknameActivityBindingImpl;
import com.torlelia.android.vi.binding.RoundCheckItemBindingImpl;
import com.torlelia.android.vi.binding.OnboardingChatBotBindingImpl;
import com.torlelia.android.vi.binding.SelectableItemBinding;
import com.torlelia.android.vi.binding.SelectableTextItemBinding;
import com.torlelia.android.vi.binding.SetupTextItemBinding;
import com.torlelia.android.vi.binding.PaywallBinding;
import com.torlelia.android.vi.binding.PersonalDetailsBindingImpl;
import com.torlelia.android.vi.binding.ToggleGroupBindingImpl;
import com.torlelia.android.vi.binding.VideoSheetBindingImpl;
import com.torlelia.android.vi.binding.PitchDevicePickerBindingImpl;
import com.torlelia.android.vi.binding.PlanActionRequiredDialogBindingImpl;
import com.torlelia.android.vi.binding.WorkoutSummaryBindingImpl;
import com.torlelia.android.vi.binding.PoorGpsDialogBindingImpl;
import com.torlelia.android.vi.binding.ProfileBindingImpl;
import com.torlelia.android.vi.binding.ProfileImageBindingImpl;
import com.torlelia.android.vi.binding.HeartRateBindingImpl;
import com.torlelia.android.vi.binding.ProfileItemBinding;
import com.torlelia.android.vi.binding.RunningTotalsBinding;
import com.torlelia.android.vi.binding.IconTextBinding;
import com.torlelia.android.vi.binding.ButtonBinding;
import com.torlelia.android.vi.binding.ThreeTextClickBinding;
import com.torlelia.android.vi.binding.HomeTimerBindingImpl;
import com.torlelia.android.vi.binding.ReferralActivityBindingImpl;
import com.torlelia.android.vi.binding.ReferralDialogBindingImpl;
import com.torlelia.android.vi.binding.ReferralInfoBindingImpl;
import com.torlelia.android.vi.binding.ReferralWinnerBindingImpl;
import com.torlelia.android.vi.binding.SettingsRibbonBinding;
import com.torlelia.android.vi.binding.SettingsHeartRateButtonsBinding;
import com.torlelia.android.vi.binding.SettingsHrTableContentBinding;
import com.torlelia.android.vi.binding.SettingsLearnMoreContentBinding;
import com.torlelia.android.vi.binding.SettingsLearnMoreRowBinding;
import com.torlelia.android.vi.binding.SettingsLearnMoreTitleBinding;
import com.torlelia.android.vi.binding.SettingsBindingImpl;
import com.torlelia.android.vi.binding.SettingsOtaBindingImpl;
import com.torlelia.android.vi.binding.RawDataTestingBindingImpl;
import com.torlelia.android.vi.binding.CheckedTextBindingImpl;
import com.torlelia.android.vi.binding.ObjectBindingImpl;
import com.torlelia.android.vi.binding.SettingsTestingBindingImpl;
import com.torlelia.android.vi.binding.SettingsVerbosityLevelBindingImpl;
import com.torlelia.android.vi.binding.SettingsToggleBindingImpl;
import com.torlelia.android.vi.binding.SignUpActivityBindingImpl;
import com.torlelia.android.vi.binding.FrameTextBindingImpl;
import com.torlelia.android.vi.binding.SplashActivityBindingImpl;
import com.torlelia.android.vi.binding.PaywallItemBindingImpl;
import com.torlelia.android.vi.binding.VideoViewBindingImpl;
import com.torlelia.android.vi.binding.VideoPlayerActivityBindingImpl;
import com.torlelia.android.vi.binding.LogsActivityBindingImpl;
import com.torlelia.android.vi.binding.WebViewFragmentBindingImpl;
import com.torlelia.android.vi.binding.WorkoutSummaryBindingImpl2;
import com.torlelia.android.vi.binding.WorkoutCardDetailActivityBindingImpl;
import com.torlelia.android.vi.binding.WorkoutCardFilterBinding;
import com.torlelia.android.vi.binding.WorkoutCardBinding;
import com.torlelia.android.vi.binding.WorkoutDetailsPagerBinding;
import com.torlelia.android.vi.binding.ExerciseHeaderBinding;
import com.torlelia.android.vi.binding.SetListBinding;
import com.torlelia.android.vi.binding.WorkoutDetailsBinding2;
import com.torlelia.android.vi.binding.RatingPagerBinding;
import com.torlelia.android.vi.binding.ItemValueBinding;
import com.torlelia.android.vi.binding.WorkoutRibbonBindingImpl;
import com.torlelia.android.vi.binding.RatingDetailsBindingImpl;
import com.torlelia.android.vi.binding.ChipBindingImpl;
import com.torlelia.android.vi.binding.WorkoutRouteActivityBindingImpl;
import com.torlelia.android.vi.binding.ShareBinding2;
import com.torlelia.android.vi.binding.ItemImageBinding;
import com.torlelia.android.vi.binding.SplitsBinding;
import com.torlelia.android.vi.binding.SplitEntryBinding;
import com.torlelia.android.vi.binding.PagerBinding2;
import com.torlelia.android.vi.binding.ExerciseSummaryBinding;
import com.torlelia.android.vi.binding.GridBinding;
import com.torlelia.android.vi.binding.ProgressBindingImpl;
import com.torlelia.android.vi.binding.StartButtonBindingImpl;
import com.torlelia.android.vi.binding.HomeItemBinding2;
import com.torlelia.android.vi.binding.AppReviewDialogBindingImpl;
import com.torlelia.android.vi.binding.DeviceItemBindingImpl;
import com.torlelia.android.vi.binding.BrowseWorkoutsActivityBindingImpl;
import com.torlelia.android.vi.binding.StatTextBindingImpl;
import com.torlelia.android.vi.binding.FilterPanelBindingImpl;
import com.torlelia.android.vi.binding.DifficultyFilterItemBindingImpl;
import com.torlelia.android.vi.binding.FilterListBindingImpl;
import com.torlelia.android.vi.binding.FilterBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no instance fields, so every instance answers the same way, and every lookup goes
 * through the two static tables. All public methods override DataBinderMapper.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

    /**
     * Local ids start at 1 and rise by one up to 118, following the alphabetical order of the
     * layout names. Id 0 is never assigned because SparseIntArray.get returns 0 for an absent key,
     * and the callers read 0 as a layout this mapper does not handle. Inserting a layout in the
     * middle shifts every id after it, which can move an id from one block of 50 to the next.
     */
    private static final int LAYOUT_ACCOUNTACTIVITY = 1;

    /**
     * The constants appear only as switch labels and table values in this file, so routing depends
     * on their values, not on their names.
     */
    private static final int LAYOUT_ACCOUNTFITNESSGOALACTIVITY = 2;

    private static final int LAYOUT_ACCOUNTFITNESSIQACTIVITY = 3;

    private static final int LAYOUT_ACETREADMILLDIALOG = 4;

    private static final int LAYOUT_APPREVIEWDIALOG = 5;

    private static final int LAYOUT_BLUETOOTHCONNECTLAYOUT = 6;

    private static final int LAYOUT_BROWSEWORKOUTSACTIVITY = 7;

    private static final int LAYOUT_CARDBADGE = 8;

    private static final int LAYOUT_CARDDIFFICULTYFILTER = 9;

    private static final int LAYOUT_CARDDIFFICULTYFILTERITEM = 10;

    private static final int LAYOUT_CARDDISTANCEFILTER = 11;

    private static final int LAYOUT_CARDDURATIONFILTER = 12;

    private static final int LAYOUT_CARDDURATIONFILTERITEM = 13;

    private static final int LAYOUT_CHATBOTACTIVITY = 14;

    private static final int LAYOUT_CURATEDFIRSTRUN = 15;

    private static final int LAYOUT_CURATEDFIRSTRUNFITNESSLEVELACTIVITY = 16;

    private static final int LAYOUT_CURATEDFIRSTRUNFITNESSLEVELITEM = 17;

    private static final int LAYOUT_CUSTOMIZEPICKERDIALOG = 18;

    private static final int LAYOUT_CUSTOMIZEPLANBUTTON = 19;

    private static final int LAYOUT_CUSTOMIZEWORKOUTACTIVITY = 20;

    private static final int LAYOUT_DISTANCEENTRY = 21;

    private static final int LAYOUT_DISTANCEFILTERRANGEITEM = 22;

    private static final int LAYOUT_DISTANCEPICKER = 23;

    private static final int LAYOUT_DISTANCESPINNERITEM = 24;

    private static final int LAYOUT_DURATIONPICKER = 25;

    private static final int LAYOUT_FITNESSGOALACTIVITY = 26;

    private static final int LAYOUT_FITNESSGOALITEM = 27;

    private static final int LAYOUT_FITNESSIQACTIVITY = 28;

    private static final int LAYOUT_FITNESSIQITEM = 29;

    private static final int LAYOUT_FORGOTPASSWORDACTIVITY = 30;

    private static final int LAYOUT_GOOGLEFITCONNECTACTIVITY = 31;

    private static final int LAYOUT_HOMEACTIVITY = 32;

    private static final int LAYOUT_HRCHECKINGFRAGMENT = 33;

    private static final int LAYOUT_HRFAILEDFRAGMENT = 34;

    private static final int LAYOUT_HRINSERTEARBUDSFRAGMENT = 35;

    private static final int LAYOUT_HRRESIZEFRAGMENT = 36;

    private static final int LAYOUT_HRSUCCESSFRAGMENT = 37;

    private static final int LAYOUT_HRWIZARDACTIVITY = 38;

    private static final int LAYOUT_INRUNACTIVITY = 39;

    private static final int LAYOUT_INRUNTESTDIALOG = 40;

    private static final int LAYOUT_LEADERBOARDACTIVITY = 41;

    private static final int LAYOUT_LEGALRIGHTSDIALOG = 42;

    private static final int LAYOUT_LOGINACTIVITY = 43;

    private static final int LAYOUT_MULTISTATCELL = 44;

    private static final int LAYOUT_NAMEACTIVITY = 45;

    private static final int LAYOUT_NAMEITEMV2 = 46;

    private static final int LAYOUT_NICKNAMEACTIVITY = 47;

    private static final int LAYOUT_NICKNAMEITEM = 48;

    private static final int LAYOUT_ONBOARDINGCHATBOTACTIVITY = 49;

    /**
     * Value 50 is the last id in the first block, because (50 - 1) / 50 = 0, so bindFirstGroup
     * handles it.
     */
    private static final int LAYOUT_ONBOARDINGFITNESSGOALITEM = 50;

    /**
     * Value 51 starts the second block, because (51 - 1) / 50 = 1 sends it to bindSecondGroup.
     */
    private static final int LAYOUT_ONBOARDINGFITNESSIQITEM = 51;

    private static final int LAYOUT_ONBOARDINGHEADER = 52;

    private static final int LAYOUT_PAYWALLDIALOG = 53;

    private static final int LAYOUT_PERSONALDETAILSACTIVITY = 54;

    private static final int LAYOUT_PILLTOGGLEWITHCAPTION = 55;

    private static final int LAYOUT_PITCHACTIVITY = 56;

    private static final int LAYOUT_PITCHDEVICEPICKER = 57;

    private static final int LAYOUT_PLANACTIONREQUIREDDIALOG = 58;

    private static final int LAYOUT_PLANHEADER = 59;

    private static final int LAYOUT_POORGPSDIALOG = 60;

    private static final int LAYOUT_PROFILE = 61;

    private static final int LAYOUT_PROFILEHEADER = 62;

    /**
     * This is one of three layouts whose binding constructor takes a View array, so both
     * getDataBinder overloads keep a case for it.
     */
    private static final int LAYOUT_PROFILEHEARTRATE = 63;

    /**
     * Like LAYOUT_PROFILEHEARTRATE, this layout is built from a View array, so it is listed in
     * both getDataBinder overloads.
     */
    private static final int LAYOUT_PROFILEPERSONALRECORDS = 64;

    private static final int LAYOUT_PROFILERUNNINGTOTALS = 65;

    private static final int LAYOUT_PROFILERUNNINGTOTALSITEM = 66;

    /**
     * This is the third layout built from a View array, after ids 63 and 64, and it also appears
     * in both getDataBinder overloads.
     */
    private static final int LAYOUT_PROFILESTATISTICS = 67;

    private static final int LAYOUT_PROFILEWORKOUTHISTORYITEM = 68;

    private static final int LAYOUT_RACEBANNER = 69;

    private static final int LAYOUT_REFERRALACTIVITY = 70;

    private static final int LAYOUT_REFERRALDIALOG = 71;

    private static final int LAYOUT_REFERRALINFO = 72;

    private static final int LAYOUT_REFERRALWINNER = 73;

    private static final int LAYOUT_SETTINGSACTIVITY = 74;

    private static final int LAYOUT_SETTINGSHEARTRATE = 75;

    private static final int LAYOUT_SETTINGSHRTABLE = 76;

    private static final int LAYOUT_SETTINGSLEARNMORE = 77;

    private static final int LAYOUT_SETTINGSLEARNMOREENTRY = 78;

    private static final int LAYOUT_SETTINGSLEARNMOREHEADING = 79;

    private static final int LAYOUT_SETTINGSMAINFRAGMENT = 80;

    private static final int LAYOUT_SETTINGSOTA = 81;

    private static final int LAYOUT_SETTINGSRAWDATATESTING = 82;

    private static final int LAYOUT_SETTINGSSPINNERITEM = 83;

    private static final int LAYOUT_SETTINGSSPINNERITEMINVERSE = 84;

    private static final int LAYOUT_SETTINGSTESTING = 85;

    private static final int LAYOUT_SETTINGSVERBOSITYLEVEL = 86;

    private static final int LAYOUT_SETTINGSVERBOSITYLEVELITEM = 87;

    private static final int LAYOUT_SIGNUPACTIVITY = 88;

    private static final int LAYOUT_SIMPLEHEADER = 89;

    private static final int LAYOUT_SPLASHACTIVITY = 90;

    private static final int LAYOUT_SUBSCRIPTIONCARD = 91;

    private static final int LAYOUT_TUTORIAL1FRAGMENT = 92;

    private static final int LAYOUT_VIDEOPLAYERACTIVITY = 93;

    private static final int LAYOUT_VIEWLOGSACTIVITY = 94;

    private static final int LAYOUT_WEBVIEWFRAGMENT = 95;

    private static final int LAYOUT_WORKOUTCARD = 96;

    private static final int LAYOUT_WORKOUTCARDDETAILACTIVITY = 97;

    private static final int LAYOUT_WORKOUTCARDFILTERACTIVITY = 98;

    private static final int LAYOUT_WORKOUTCATEGORY = 99;

    /**
     * Value 100 is the last id routed to bindSecondGroup, because (100 - 1) / 50 still equals 1.
     */
    private static final int LAYOUT_WORKOUTDETAILSACHIEVEMENTS = 100;

    /**
     * Value 101 gives (101 - 1) / 50 = 2, so it is the first id handled by bindThirdGroup.
     */
    private static final int LAYOUT_WORKOUTDETAILSACHIEVEMENTSITEM = 101;

    private static final int LAYOUT_WORKOUTDETAILSACHIEVEMENTSPAGE = 102;

    private static final int LAYOUT_WORKOUTDETAILSACTIVITY = 103;

    private static final int LAYOUT_WORKOUTDETAILSCHARTS = 104;

    private static final int LAYOUT_WORKOUTDETAILSCOOLDOWN = 105;

    private static final int LAYOUT_WORKOUTDETAILSHEADER = 106;

    private static final int LAYOUT_WORKOUTDETAILSRATING = 107;

    private static final int LAYOUT_WORKOUTDETAILSRATINGTAGITEM = 108;

    private static final int LAYOUT_WORKOUTDETAILSROUTEACTIVITY = 109;

    private static final int LAYOUT_WORKOUTDETAILSSHARE = 110;

    private static final int LAYOUT_WORKOUTDETAILSSHAREITEM = 111;

    private static final int LAYOUT_WORKOUTDETAILSSPLITS = 112;

    private static final int LAYOUT_WORKOUTDETAILSSPLITSITEM = 113;

    private static final int LAYOUT_WORKOUTDETAILSSTATISTICS = 114;

    private static final int LAYOUT_WORKOUTDETAILSSTATISTICSITEM = 115;

    private static final int LAYOUT_WORKOUTDETAILSSTATISTICSPAGE = 116;

    private static final int LAYOUT_WORKOUTDETAILSSUMMARY = 117;

    /**
     * The highest local id is 118, which matches the initial capacity of layoutIds. Any id from
     * 151 up would give block index 3, which has no case in the getDataBinder dispatch, so that
     * layout would get null.
     */
    private static final int LAYOUT_WORKOUTSTARTBUTTON = 118;

    /**
     * The keys are layout resource ids and the values are local ids. The capacity of 118 equals
     * the number of puts in the static block below, so the table needs no resizing while the class
     * initializes.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(118);

    static {
        // Each put links one layout resource to its local id. A layout left out of this block is
        // invisible to every lookup in the mapper, even if a bind method still has a case for its
        // constant.
        layoutIds.put(R.layout.account_activity, LAYOUT_ACCOUNTACTIVITY);
        layoutIds.put(R.layout.account_fitness_goal_activity, LAYOUT_ACCOUNTFITNESSGOALACTIVITY);
        layoutIds.put(R.layout.account_fitness_iq_activity, LAYOUT_ACCOUNTFITNESSIQACTIVITY);
        layoutIds.put(R.layout.ace_treadmill_dialog, LAYOUT_ACETREADMILLDIALOG);
        layoutIds.put(R.layout.app_review_dialog, LAYOUT_APPREVIEWDIALOG);
        layoutIds.put(R.layout.bluetooth_connect_layout, LAYOUT_BLUETOOTHCONNECTLAYOUT);
        layoutIds.put(R.layout.browse_workouts_activity, LAYOUT_BROWSEWORKOUTSACTIVITY);
        layoutIds.put(R.layout.card_badge, LAYOUT_CARDBADGE);
        layoutIds.put(R.layout.card_difficulty_filter, LAYOUT_CARDDIFFICULTYFILTER);
        layoutIds.put(R.layout.card_difficulty_filter_item, LAYOUT_CARDDIFFICULTYFILTERITEM);
        layoutIds.put(R.layout.card_distance_filter, LAYOUT_CARDDISTANCEFILTER);
        layoutIds.put(R.layout.card_duration_filter, LAYOUT_CARDDURATIONFILTER);
        layoutIds.put(R.layout.card_duration_filter_item, LAYOUT_CARDDURATIONFILTERITEM);
        layoutIds.put(R.layout.chat_bot_activity, LAYOUT_CHATBOTACTIVITY);
        layoutIds.put(R.layout.curated_first_run, LAYOUT_CURATEDFIRSTRUN);
        layoutIds.put(R.layout.curated_first_run_fitness_level_activity, LAYOUT_CURATEDFIRSTRUNFITNESSLEVELACTIVITY);
        layoutIds.put(R.layout.curated_first_run_fitness_level_item, LAYOUT_CURATEDFIRSTRUNFITNESSLEVELITEM);
        layoutIds.put(R.layout.customize_picker_dialog, LAYOUT_CUSTOMIZEPICKERDIALOG);
        layoutIds.put(R.layout.customize_plan_button, LAYOUT_CUSTOMIZEPLANBUTTON);
        layoutIds.put(R.layout.customize_workout_activity, LAYOUT_CUSTOMIZEWORKOUTACTIVITY);
        layoutIds.put(R.layout.distance_entry, LAYOUT_DISTANCEENTRY);
        layoutIds.put(R.layout.distance_filter_range_item, LAYOUT_DISTANCEFILTERRANGEITEM);
        layoutIds.put(R.layout.distance_picker, LAYOUT_DISTANCEPICKER);
        layoutIds.put(R.layout.distance_spinner_item, LAYOUT_DISTANCESPINNERITEM);
        layoutIds.put(R.layout.duration_picker, LAYOUT_DURATIONPICKER);
        layoutIds.put(R.layout.fitness_goal_activity, LAYOUT_FITNESSGOALACTIVITY);
        layoutIds.put(R.layout.fitness_goal_item, LAYOUT_FITNESSGOALITEM);
        layoutIds.put(R.layout.fitness_iq_activity, LAYOUT_FITNESSIQACTIVITY);
        layoutIds.put(R.layout.fitness_iq_item, LAYOUT_FITNESSIQITEM);
        layoutIds.put(R.layout.forgot_password_activity, LAYOUT_FORGOTPASSWORDACTIVITY);
        layoutIds.put(R.layout.google_fit_connect_activity, LAYOUT_GOOGLEFITCONNECTACTIVITY);
        layoutIds.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
        layoutIds.put(R.layout.hr_checking_fragment, LAYOUT_HRCHECKINGFRAGMENT);
        layoutIds.put(R.layout.hr_failed_fragment, LAYOUT_HRFAILEDFRAGMENT);
        layoutIds.put(R.layout.hr_insert_earbuds_fragment, LAYOUT_HRINSERTEARBUDSFRAGMENT);
        layoutIds.put(R.layout.hr_resize_fragment, LAYOUT_HRRESIZEFRAGMENT);
        layoutIds.put(R.layout.hr_success_fragment, LAYOUT_HRSUCCESSFRAGMENT);
        layoutIds.put(R.layout.hr_wizard_activity, LAYOUT_HRWIZARDACTIVITY);
        layoutIds.put(R.layout.in_run_activity, LAYOUT_INRUNACTIVITY);
        layoutIds.put(R.layout.in_run_test_dialog, LAYOUT_INRUNTESTDIALOG);
        layoutIds.put(R.layout.leaderboard_activity, LAYOUT_LEADERBOARDACTIVITY);
        layoutIds.put(R.layout.legal_rights_dialog, LAYOUT_LEGALRIGHTSDIALOG);
        layoutIds.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
        layoutIds.put(R.layout.multi_stat_cell, LAYOUT_MULTISTATCELL);
        layoutIds.put(R.layout.name_activity, LAYOUT_NAMEACTIVITY);
        layoutIds.put(R.layout.name_item_v2, LAYOUT_NAMEITEMV2);
        layoutIds.put(R.layout.nickname_activity, LAYOUT_NICKNAMEACTIVITY);
        layoutIds.put(R.layout.nickname_item, LAYOUT_NICKNAMEITEM);
        layoutIds.put(R.layout.onboarding_chat_bot_activity, LAYOUT_ONBOARDINGCHATBOTACTIVITY);
        layoutIds.put(R.layout.onboarding_fitness_goal_item, LAYOUT_ONBOARDINGFITNESSGOALITEM);
        layoutIds.put(R.layout.onboarding_fitness_iq_item, LAYOUT_ONBOARDINGFITNESSIQITEM);
        layoutIds.put(R.layout.onboarding_header, LAYOUT_ONBOARDINGHEADER);
        layoutIds.put(R.layout.paywall_dialog, LAYOUT_PAYWALLDIALOG);
        layoutIds.put(R.layout.personal_details_activity, LAYOUT_PERSONALDETAILSACTIVITY);
        layoutIds.put(R.layout.pill_toggle_with_caption, LAYOUT_PILLTOGGLEWITHCAPTION);
        layoutIds.put(R.layout.pitch_activity, LAYOUT_PITCHACTIVITY);
        layoutIds.put(R.layout.pitch_device_picker, LAYOUT_PITCHDEVICEPICKER);
        layoutIds.put(R.layout.plan_action_required_dialog, LAYOUT_PLANACTIONREQUIREDDIALOG);
        layoutIds.put(R.layout.plan_header, LAYOUT_PLANHEADER);
        layoutIds.put(R.layout.poor_gps_dialog, LAYOUT_POORGPSDIALOG);
        layoutIds.put(R.layout.profile, LAYOUT_PROFILE);
        layoutIds.put(R.layout.profile_header, LAYOUT_PROFILEHEADER);
        layoutIds.put(R.layout.profile_heart_rate, LAYOUT_PROFILEHEARTRATE);
        layoutIds.put(R.layout.profile_personal_records, LAYOUT_PROFILEPERSONALRECORDS);
        layoutIds.put(R.layout.profile_running_totals, LAYOUT_PROFILERUNNINGTOTALS);
        layoutIds.put(R.layout.profile_running_totals_item, LAYOUT_PROFILERUNNINGTOTALSITEM);
        layoutIds.put(R.layout.profile_statistics, LAYOUT_PROFILESTATISTICS);
        layoutIds.put(R.layout.profile_workout_history_item, LAYOUT_PROFILEWORKOUTHISTORYITEM);
        layoutIds.put(R.layout.race_banner, LAYOUT_RACEBANNER);
        layoutIds.put(R.layout.referral_activity, LAYOUT_REFERRALACTIVITY);
        layoutIds.put(R.layout.referral_dialog, LAYOUT_REFERRALDIALOG);
        layoutIds.put(R.layout.referral_info, LAYOUT_REFERRALINFO);
        layoutIds.put(R.layout.referral_winner, LAYOUT_REFERRALWINNER);
        layoutIds.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
        layoutIds.put(R.layout.settings_heart_rate, LAYOUT_SETTINGSHEARTRATE);
        layoutIds.put(R.layout.settings_hr_table, LAYOUT_SETTINGSHRTABLE);
        layoutIds.put(R.layout.settings_learn_more, LAYOUT_SETTINGSLEARNMORE);
        layoutIds.put(R.layout.settings_learn_more_entry, LAYOUT_SETTINGSLEARNMOREENTRY);
        layoutIds.put(R.layout.settings_learn_more_heading, LAYOUT_SETTINGSLEARNMOREHEADING);
        layoutIds.put(R.layout.settings_main_fragment, LAYOUT_SETTINGSMAINFRAGMENT);
        layoutIds.put(R.layout.settings_ota, LAYOUT_SETTINGSOTA);
        layoutIds.put(R.layout.settings_raw_data_testing, LAYOUT_SETTINGSRAWDATATESTING);
        layoutIds.put(R.layout.settings_spinner_item, LAYOUT_SETTINGSSPINNERITEM);
        layoutIds.put(R.layout.settings_spinner_item_inverse, LAYOUT_SETTINGSSPINNERITEMINVERSE);
        layoutIds.put(R.layout.settings_testing, LAYOUT_SETTINGSTESTING);
        layoutIds.put(R.layout.settings_verbosity_level, LAYOUT_SETTINGSVERBOSITYLEVEL);
        layoutIds.put(R.layout.settings_verbosity_level_item, LAYOUT_SETTINGSVERBOSITYLEVELITEM);
        layoutIds.put(R.layout.sign_up_activity, LAYOUT_SIGNUPACTIVITY);
        layoutIds.put(R.layout.simple_header, LAYOUT_SIMPLEHEADER);
        layoutIds.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
        layoutIds.put(R.layout.subscription_card, LAYOUT_SUBSCRIPTIONCARD);
        layoutIds.put(R.layout.tutorial_1_fragment, LAYOUT_TUTORIAL1FRAGMENT);
        layoutIds.put(R.layout.video_player_activity, LAYOUT_VIDEOPLAYERACTIVITY);
        layoutIds.put(R.layout.view_logs_activity, LAYOUT_VIEWLOGSACTIVITY);
        layoutIds.put(R.layout.web_view_fragment, LAYOUT_WEBVIEWFRAGMENT);
        layoutIds.put(R.layout.workout_card, LAYOUT_WORKOUTCARD);
        layoutIds.put(R.layout.workout_card_detail_activity, LAYOUT_WORKOUTCARDDETAILACTIVITY);
        layoutIds.put(R.layout.workout_card_filter_activity, LAYOUT_WORKOUTCARDFILTERACTIVITY);
        layoutIds.put(R.layout.workout_category, LAYOUT_WORKOUTCATEGORY);
        layoutIds.put(R.layout.workout_details_achievements, LAYOUT_WORKOUTDETAILSACHIEVEMENTS);
        layoutIds.put(R.layout.workout_details_achievements_item, LAYOUT_WORKOUTDETAILSACHIEVEMENTSITEM);
        layoutIds.put(R.layout.workout_details_achievements_page, LAYOUT_WORKOUTDETAILSACHIEVEMENTSPAGE);
        layoutIds.put(R.layout.workout_details_activity, LAYOUT_WORKOUTDETAILSACTIVITY);
        layoutIds.put(R.layout.workout_details_charts, LAYOUT_WORKOUTDETAILSCHARTS);
        layoutIds.put(R.layout.workout_details_cooldown, LAYOUT_WORKOUTDETAILSCOOLDOWN);
        layoutIds.put(R.layout.workout_details_header, LAYOUT_WORKOUTDETAILSHEADER);
        layoutIds.put(R.layout.workout_details_rating, LAYOUT_WORKOUTDETAILSRATING);
        layoutIds.put(R.layout.workout_details_rating_tag_item, LAYOUT_WORKOUTDETAILSRATINGTAGITEM);
        layoutIds.put(R.layout.workout_details_route_activity, LAYOUT_WORKOUTDETAILSROUTEACTIVITY);
        layoutIds.put(R.layout.workout_details_share, LAYOUT_WORKOUTDETAILSSHARE);
        layoutIds.put(R.layout.workout_details_share_item, LAYOUT_WORKOUTDETAILSSHAREITEM);
        layoutIds.put(R.layout.workout_details_splits, LAYOUT_WORKOUTDETAILSSPLITS);
        layoutIds.put(R.layout.workout_details_splits_item, LAYOUT_WORKOUTDETAILSSPLITSITEM);
        layoutIds.put(R.layout.workout_details_statistics, LAYOUT_WORKOUTDETAILSSTATISTICS);
        layoutIds.put(R.layout.workout_details_statistics_item, LAYOUT_WORKOUTDETAILSSTATISTICSITEM);
        layoutIds.put(R.layout.workout_details_statistics_page, LAYOUT_WORKOUTDETAILSSTATISTICSPAGE);
        layoutIds.put(R.layout.workout_details_summary, LAYOUT_WORKOUTDETAILSSUMMARY);
        // This is the last entry. Every LAYOUT_ constant needs a put in this block, or its case in
        // the bind methods can never be reached.
        layoutIds.put(R.layout.workout_start_button, LAYOUT_WORKOUTSTARTBUTTON);
    }

    /**
     * Handles local ids 1 to 50. For each id it accepts exactly one tag, made of layout/, the
     * layout name and _0, and builds that layout's binding from the component and the root view.
     * Any other tag, including another layout's root tag, ends in an IllegalArgumentException that
     * names the layout and the tag received. The tag cannot be null here because getDataBinder
     * rejects a null tag first.
     */
    private final ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // The ids in this switch must match what the caller's (id - 1) / 50 maps to block 0,
        // namely 1 through 50. If a case moves to another method without a matching change to its
        // id, that case becomes unreachable.
        switch(localizedLayoutId) {
            // Local id 1 gives (1 - 1) / 50 = 0, so it is routed here. The comparison is written
            // as constant.equals(tag), so a tag that is not a String just fails the comparison and
            // reaches the exception, with no cast error.
            case  LAYOUT_ACCOUNTACTIVITY: {
                if ("layout/account_activity_0".equals(tag)) {
                    // A binding class name need not match its layout name. This constructor call
                    // is the only place that links account_activity to AccountSettingsBinding, so
                    // a change to either the layout or the class is made here.
                    return new AccountSettingsBinding(bindingComponent, view);
                }
                // Reached when the root carries any tag other than layout/account_activity_0, such
                // as a _1 suffix or another layout's root tag. The received tag is concatenated
                // into the message.
                throw new IllegalArgumentException("The tag for account_activity is invalid. Received: " + tag);
            }
            // Each case body either returns or throws, which is why no break statements are
            // needed. A path that did neither would fall through into the next case label.
            case  LAYOUT_ACCOUNTFITNESSGOALACTIVITY: {
                if ("layout/account_fitness_goal_activity_0".equals(tag)) {
                    // GoalRibbonBindingImpl is built for account_fitness_goal_activity. The tag
                    // text and the class sit side by side, so renaming the layout means changing
                    // both the string and this pairing.
                    return new GoalRibbonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for account_fitness_goal_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_ACCOUNTFITNESSIQACTIVITY: {
                if ("layout/account_fitness_iq_activity_0".equals(tag)) {
                    // account_fitness_iq_activity is bound by AccountListBinding. Its local id 3
                    // lands in block (3 - 1) / 50 = 0.
                    return new AccountListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for account_fitness_iq_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_ACETREADMILLDIALOG: {
                if ("layout/ace_treadmill_dialog_0".equals(tag)) {
                    // ace_treadmill_dialog uses HomeItemBinding2. That is a different class from
                    // the HomeItemBindingImpl used for customize_plan_button at id 19, so the
                    // similar names bind unrelated layouts.
                    return new HomeItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for ace_treadmill_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_APPREVIEWDIALOG: {
                if ("layout/app_review_dialog_0".equals(tag)) {
                    return new AppReviewDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_review_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_BLUETOOTHCONNECTLAYOUT: {
                if ("layout/bluetooth_connect_layout_0".equals(tag)) {
                    // Id 6 is routed here because (6 - 1) / 50 = 0, and bluetooth_connect_layout
                    // is bound by DeviceItemBindingImpl.
                    return new DeviceItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bluetooth_connect_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_BROWSEWORKOUTSACTIVITY: {
                if ("layout/browse_workouts_activity_0".equals(tag)) {
                    return new BrowseWorkoutsActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for browse_workouts_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDBADGE: {
                if ("layout/card_badge_0".equals(tag)) {
                    // card_badge is bound by StatTextBindingImpl. Nothing in this mapper relates a
                    // class to its layout except this pairing, so trace a layout by its tag text,
                    // not by class names.
                    return new StatTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for card_badge is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDDIFFICULTYFILTER: {
                if ("layout/card_difficulty_filter_0".equals(tag)) {
                    return new FilterPanelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for card_difficulty_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDDIFFICULTYFILTERITEM: {
                if ("layout/card_difficulty_filter_item_0".equals(tag)) {
                    // card_difficulty_filter_item uses DifficultyFilterItemBindingImpl. The
                    // similarly named DifficultyFilterBinding at id 13 binds
                    // card_duration_filter_item instead.
                    return new DifficultyFilterItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for card_difficulty_filter_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDDISTANCEFILTER: {
                if ("layout/card_distance_filter_0".equals(tag)) {
                    // card_distance_filter is bound by FilterListBindingImpl, while
                    // card_duration_filter at id 12 uses FilterBindingImpl.
                    return new FilterListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for card_distance_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDDURATIONFILTER: {
                if ("layout/card_duration_filter_0".equals(tag)) {
                    return new FilterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for card_duration_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDDURATIONFILTERITEM: {
                if ("layout/card_duration_filter_item_0".equals(tag)) {
                    // card_duration_filter_item is bound by DifficultyFilterBinding, not by a
                    // class named after durations. The layout-to-class link exists only in this
                    // case.
                    return new DifficultyFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for card_duration_filter_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CHATBOTACTIVITY: {
                if ("layout/chat_bot_activity_0".equals(tag)) {
                    // chat_bot_activity and onboarding_chat_bot_activity at id 49 are separate
                    // layouts. They use ChatBotActivityBindingImpl and
                    // OnboardingChatBotBindingImpl, and their tags differ by the onboarding_
                    // prefix.
                    return new ChatBotActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for chat_bot_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_CURATEDFIRSTRUN: {
                if ("layout/curated_first_run_0".equals(tag)) {
                    // curated_first_run uses HomeContentBindingImpl. Its tag is a prefix of the
                    // tags at ids 16 and 17, but equals compares whole strings, so none of these
                    // tags matches another case.
                    return new HomeContentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for curated_first_run is invalid. Received: " + tag);
            }
            case  LAYOUT_CURATEDFIRSTRUNFITNESSLEVELACTIVITY: {
                if ("layout/curated_first_run_fitness_level_activity_0".equals(tag)) {
                    return new OnboardingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for curated_first_run_fitness_level_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_CURATEDFIRSTRUNFITNESSLEVELITEM: {
                if ("layout/curated_first_run_fitness_level_item_0".equals(tag)) {
                    return new FirstRunItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for curated_first_run_fitness_level_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CUSTOMIZEPICKERDIALOG: {
                if ("layout/customize_picker_dialog_0".equals(tag)) {
                    return new CustomizePickerDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for customize_picker_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_CUSTOMIZEPLANBUTTON: {
                if ("layout/customize_plan_button_0".equals(tag)) {
                    // customize_plan_button is paired with HomeItemBindingImpl. Id 19 is handled
                    // in this block because (19 - 1) / 50 = 0.
                    return new HomeItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for customize_plan_button is invalid. Received: " + tag);
            }
            case  LAYOUT_CUSTOMIZEWORKOUTACTIVITY: {
                if ("layout/customize_workout_activity_0".equals(tag)) {
                    // customize_workout_activity is bound by PreworkoutCustomizeBinding.
                    return new PreworkoutCustomizeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for customize_workout_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_DISTANCEENTRY: {
                if ("layout/distance_entry_0".equals(tag)) {
                    // distance_entry is bound by WorkoutDetailsBinding. Keep it apart from
                    // WorkoutDetailsBinding2, which is built for workout_details_activity at id
                    // 103.
                    return new WorkoutDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for distance_entry is invalid. Received: " + tag);
            }
            case  LAYOUT_DISTANCEFILTERRANGEITEM: {
                if ("layout/distance_filter_range_item_0".equals(tag)) {
                    // distance_filter_range_item uses DifficultyFilterBinding2, a separate class
                    // from the DifficultyFilterBinding at id 13.
                    return new DifficultyFilterBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for distance_filter_range_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DISTANCEPICKER: {
                if ("layout/distance_picker_0".equals(tag)) {
                    return new DistanceUnitsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for distance_picker is invalid. Received: " + tag);
            }
            case  LAYOUT_DISTANCESPINNERITEM: {
                if ("layout/distance_spinner_item_0".equals(tag)) {
                    // distance_spinner_item is bound by WorkoutDetailsItemBinding.
                    return new WorkoutDetailsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for distance_spinner_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DURATIONPICKER: {
                if ("layout/duration_picker_0".equals(tag)) {
                    return new NumberPickersBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for duration_picker is invalid. Received: " + tag);
            }
            case  LAYOUT_FITNESSGOALACTIVITY: {
                if ("layout/fitness_goal_activity_0".equals(tag)) {
                    return new FitnessGoalBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fitness_goal_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_FITNESSGOALITEM: {
                if ("layout/fitness_goal_item_0".equals(tag)) {
                    // fitness_goal_item uses ChoiceItemBindingImpl, while
                    // onboarding_fitness_goal_item at id 50 uses SelectableItemBinding, so the two
                    // goal item layouts have unrelated bindings.
                    return new ChoiceItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fitness_goal_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FITNESSIQACTIVITY: {
                if ("layout/fitness_iq_activity_0".equals(tag)) {
                    return new IqBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fitness_iq_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_FITNESSIQITEM: {
                if ("layout/fitness_iq_item_0".equals(tag)) {
                    // fitness_iq_item is bound by RecordItemBinding, while
                    // onboarding_fitness_iq_item at id 51, in the next block, uses
                    // SelectableTextItemBinding.
                    return new RecordItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fitness_iq_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FORGOTPASSWORDACTIVITY: {
                if ("layout/forgot_password_activity_0".equals(tag)) {
                    return new ForgotPasswordBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for forgot_password_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_GOOGLEFITCONNECTACTIVITY: {
                if ("layout/google_fit_connect_activity_0".equals(tag)) {
                    return new GoogleFitConnectBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for google_fit_connect_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMEACTIVITY: {
                if ("layout/home_activity_0".equals(tag)) {
                    // home_activity at id 32 is bound by HomeFragmentBinding.
                    return new HomeFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_HRCHECKINGFRAGMENT: {
                if ("layout/hr_checking_fragment_0".equals(tag)) {
                    // The hr_ fragment layouts at ids 33 through 37 each have their own binding
                    // class. All five fall in block 0, since (37 - 1) / 50 = 0.
                    return new HrCheckingFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hr_checking_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HRFAILEDFRAGMENT: {
                if ("layout/hr_failed_fragment_0".equals(tag)) {
                    return new HrFailedFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hr_failed_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HRINSERTEARBUDSFRAGMENT: {
                if ("layout/hr_insert_earbuds_fragment_0".equals(tag)) {
                    return new HrInsertEarbudsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hr_insert_earbuds_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HRRESIZEFRAGMENT: {
                if ("layout/hr_resize_fragment_0".equals(tag)) {
                    return new HrResizeFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hr_resize_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HRSUCCESSFRAGMENT: {
                if ("layout/hr_success_fragment_0".equals(tag)) {
                    return new HrSuccessFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hr_success_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HRWIZARDACTIVITY: {
                if ("layout/hr_wizard_activity_0".equals(tag)) {
                    // hr_wizard_activity at id 38 is bound by HrWizardBinding.
                    return new HrWizardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hr_wizard_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_INRUNACTIVITY: {
                if ("layout/in_run_activity_0".equals(tag)) {
                    return new InRunActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for in_run_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_INRUNTESTDIALOG: {
                if ("layout/in_run_test_dialog_0".equals(tag)) {
                    // in_run_test_dialog uses InRunBinding, which is a different class from
                    // InRunActivityBindingImpl for in_run_activity at id 39.
                    return new InRunBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for in_run_test_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_LEADERBOARDACTIVITY: {
                if ("layout/leaderboard_activity_0".equals(tag)) {
                    // leaderboard_activity is bound by WebProgressBinding.
                    return new WebProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for leaderboard_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_LEGALRIGHTSDIALOG: {
                if ("layout/legal_rights_dialog_0".equals(tag)) {
                    return new LegalRightsDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for legal_rights_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_LOGINACTIVITY: {
                if ("layout/login_activity_0".equals(tag)) {
                    return new LoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTISTATCELL: {
                if ("layout/multi_stat_cell_0".equals(tag)) {
                    return new MultiStatItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for multi_stat_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_NAMEACTIVITY: {
                if ("layout/name_activity_0".equals(tag)) {
                    return new NameActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for name_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_NAMEITEMV2: {
                if ("layout/name_item_v2_0".equals(tag)) {
                    // The tag here is layout/name_item_v2_0, so the _0 suffix follows the full
                    // layout name, including its own _v2. getLayoutId strips only the final two
                    // characters and so recovers name_item_v2.
                    return new AccountNameItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for name_item_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_NICKNAMEACTIVITY: {
                if ("layout/nickname_activity_0".equals(tag)) {
                    return new NicknameActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for nickname_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_NICKNAMEITEM: {
                if ("layout/nickname_item_0".equals(tag)) {
                    // nickname_item is bound by RoundCheckItemBindingImpl.
                    return new RoundCheckItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for nickname_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ONBOARDINGCHATBOTACTIVITY: {
                if ("layout/onboarding_chat_bot_activity_0".equals(tag)) {
                    return new OnboardingChatBotBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_chat_bot_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_ONBOARDINGFITNESSGOALITEM: {
                if ("layout/onboarding_fitness_goal_item_0".equals(tag)) {
                    // This is the last case in the first block. If a layout were inserted before
                    // it, this id would become 51, getDataBinder would route it to
                    // bindSecondGroup, and the case would have to move there as well.
                    return new SelectableItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_fitness_goal_item is invalid. Received: " + tag);
            }
        }
        // Runs only when this method receives an id it has no case for. getDataBinder passes only
        // ids 1 to 50 here, and every one of them has a case above.
        return null;
    }

    /**
     * Handles local ids 51 to 100, with the same rule as bindFirstGroup: one accepted tag per
     * layout, and an IllegalArgumentException for any other tag. Three of these cases, ids 63, 64
     * and 67, wrap the single root view into an array because those bindings are constructed from
     * a View array.
     */
    private final ViewDataBinding bindSecondGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 51 is the first id of block (51 - 1) / 50 = 1.
            case  LAYOUT_ONBOARDINGFITNESSIQITEM: {
                if ("layout/onboarding_fitness_iq_item_0".equals(tag)) {
                    return new SelectableTextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_fitness_iq_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ONBOARDINGHEADER: {
                if ("layout/onboarding_header_0".equals(tag)) {
                    // onboarding_header is bound by SetupTextItemBinding.
                    return new SetupTextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_header is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYWALLDIALOG: {
                if ("layout/paywall_dialog_0".equals(tag)) {
                    // paywall_dialog at id 53 uses PaywallBinding, while subscription_card at id
                    // 91 uses PaywallItemBindingImpl.
                    return new PaywallBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for paywall_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_PERSONALDETAILSACTIVITY: {
                if ("layout/personal_details_activity_0".equals(tag)) {
                    return new PersonalDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for personal_details_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PILLTOGGLEWITHCAPTION: {
                if ("layout/pill_toggle_with_caption_0".equals(tag)) {
                    // pill_toggle_with_caption is bound by ToggleGroupBindingImpl.
                    return new ToggleGroupBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pill_toggle_with_caption is invalid. Received: " + tag);
            }
            case  LAYOUT_PITCHACTIVITY: {
                if ("layout/pitch_activity_0".equals(tag)) {
                    // pitch_activity is bound by VideoSheetBindingImpl, while pitch_device_picker
                    // at id 57 has its own PitchDevicePickerBindingImpl.
                    return new VideoSheetBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pitch_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PITCHDEVICEPICKER: {
                if ("layout/pitch_device_picker_0".equals(tag)) {
                    return new PitchDevicePickerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pitch_device_picker is invalid. Received: " + tag);
            }
            case  LAYOUT_PLANACTIONREQUIREDDIALOG: {
                if ("layout/plan_action_required_dialog_0".equals(tag)) {
                    return new PlanActionRequiredDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for plan_action_required_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_PLANHEADER: {
                if ("layout/plan_header_0".equals(tag)) {
                    // plan_header is built with WorkoutSummaryBindingImpl. workout_card at id 96
                    // uses the separate, similarly named WorkoutSummaryBindingImpl2.
                    return new WorkoutSummaryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for plan_header is invalid. Received: " + tag);
            }
            case  LAYOUT_POORGPSDIALOG: {
                if ("layout/poor_gps_dialog_0".equals(tag)) {
                    return new PoorGpsDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for poor_gps_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILE: {
                if ("layout/profile_0".equals(tag)) {
                    // The tag accepted here, layout/profile_0, is the example traced in
                    // getLayoutId, where substring(7, 14) recovers profile.
                    return new ProfileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEHEADER: {
                if ("layout/profile_header_0".equals(tag)) {
                    // profile_header is bound by ProfileImageBindingImpl.
                    return new ProfileImageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_header is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEHEARTRATE: {
                if ("layout/profile_heart_rate_0".equals(tag)) {
                    // The profile_heart_rate binding takes a View array, so the single root view
                    // is wrapped in a one-element array. The multi-view overload of getDataBinder
                    // passes its array through unchanged for the same tag.
                    return new HeartRateBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for profile_heart_rate is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEPERSONALRECORDS: {
                if ("layout/profile_personal_records_0".equals(tag)) {
                    // This case wraps the view the same way as profile_heart_rate.
                    // ProfileItemBinding can also be reached through the View array overload, with
                    // the same tag rule.
                    return new ProfileItemBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for profile_personal_records is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILERUNNINGTOTALS: {
                if ("layout/profile_running_totals_0".equals(tag)) {
                    // profile_running_totals at id 65 takes a single view, unlike its neighbours
                    // at ids 63 and 64, so it has a case only in the single-view path.
                    return new RunningTotalsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_running_totals is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILERUNNINGTOTALSITEM: {
                if ("layout/profile_running_totals_item_0".equals(tag)) {
                    return new IconTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_running_totals_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILESTATISTICS: {
                if ("layout/profile_statistics_0".equals(tag)) {
                    // ButtonBinding binds profile_statistics and also takes a View array. It is
                    // the third layout handled in both getDataBinder overloads.
                    return new ButtonBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for profile_statistics is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEWORKOUTHISTORYITEM: {
                if ("layout/profile_workout_history_item_0".equals(tag)) {
                    // profile_workout_history_item is bound by ThreeTextClickBinding.
                    return new ThreeTextClickBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_workout_history_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RACEBANNER: {
                if ("layout/race_banner_0".equals(tag)) {
                    // race_banner is bound by HomeTimerBindingImpl.
                    return new HomeTimerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for race_banner is invalid. Received: " + tag);
            }
            case  LAYOUT_REFERRALACTIVITY: {
                if ("layout/referral_activity_0".equals(tag)) {
                    return new ReferralActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for referral_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_REFERRALDIALOG: {
                if ("layout/referral_dialog_0".equals(tag)) {
                    return new ReferralDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for referral_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_REFERRALINFO: {
                if ("layout/referral_info_0".equals(tag)) {
                    return new ReferralInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for referral_info is invalid. Received: " + tag);
            }
            case  LAYOUT_REFERRALWINNER: {
                if ("layout/referral_winner_0".equals(tag)) {
                    return new ReferralWinnerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for referral_winner is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACTIVITY: {
                if ("layout/settings_activity_0".equals(tag)) {
                    // settings_activity is bound by SettingsRibbonBinding, while
                    // settings_main_fragment at id 80 uses SettingsBindingImpl.
                    return new SettingsRibbonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSHEARTRATE: {
                if ("layout/settings_heart_rate_0".equals(tag)) {
                    return new SettingsHeartRateButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_heart_rate is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSHRTABLE: {
                if ("layout/settings_hr_table_0".equals(tag)) {
                    return new SettingsHrTableContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_hr_table is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSLEARNMORE: {
                if ("layout/settings_learn_more_0".equals(tag)) {
                    // The three learn-more layouts at ids 77 to 79 map to
                    // SettingsLearnMoreContentBinding, SettingsLearnMoreRowBinding and
                    // SettingsLearnMoreTitleBinding. Their tags share a prefix but match only as
                    // whole strings.
                    return new SettingsLearnMoreContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_learn_more is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSLEARNMOREENTRY: {
                if ("layout/settings_learn_more_entry_0".equals(tag)) {
                    return new SettingsLearnMoreRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_learn_more_entry is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSLEARNMOREHEADING: {
                if ("layout/settings_learn_more_heading_0".equals(tag)) {
                    return new SettingsLearnMoreTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_learn_more_heading is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSMAINFRAGMENT: {
                if ("layout/settings_main_fragment_0".equals(tag)) {
                    return new SettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_main_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSOTA: {
                if ("layout/settings_ota_0".equals(tag)) {
                    return new SettingsOtaBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_ota is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSRAWDATATESTING: {
                if ("layout/settings_raw_data_testing_0".equals(tag)) {
                    // settings_raw_data_testing is bound by RawDataTestingBindingImpl, and
                    // settings_testing at id 85 by SettingsTestingBindingImpl.
                    return new RawDataTestingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_raw_data_testing is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSSPINNERITEM: {
                if ("layout/settings_spinner_item_0".equals(tag)) {
                    // settings_spinner_item uses CheckedTextBindingImpl. Because tags are compared
                    // as whole strings, layout/settings_spinner_item_0 never satisfies the inverse
                    // layout's case at id 84.
                    return new CheckedTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_spinner_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSSPINNERITEMINVERSE: {
                if ("layout/settings_spinner_item_inverse_0".equals(tag)) {
                    // settings_spinner_item_inverse is bound by ObjectBindingImpl, a different
                    // class from its non-inverse sibling.
                    return new ObjectBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_spinner_item_inverse is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSTESTING: {
                if ("layout/settings_testing_0".equals(tag)) {
                    return new SettingsTestingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_testing is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSVERBOSITYLEVEL: {
                if ("layout/settings_verbosity_level_0".equals(tag)) {
                    return new SettingsVerbosityLevelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_verbosity_level is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSVERBOSITYLEVELITEM: {
                if ("layout/settings_verbosity_level_item_0".equals(tag)) {
                    // settings_verbosity_level_item is bound by SettingsToggleBindingImpl.
                    return new SettingsToggleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_verbosity_level_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SIGNUPACTIVITY: {
                if ("layout/sign_up_activity_0".equals(tag)) {
                    return new SignUpActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sign_up_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SIMPLEHEADER: {
                if ("layout/simple_header_0".equals(tag)) {
                    // simple_header is bound by FrameTextBindingImpl.
                    return new FrameTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for simple_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SPLASHACTIVITY: {
                if ("layout/splash_activity_0".equals(tag)) {
                    return new SplashActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SUBSCRIPTIONCARD: {
                if ("layout/subscription_card_0".equals(tag)) {
                    // subscription_card is bound by PaywallItemBindingImpl.
                    return new PaywallItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for subscription_card is invalid. Received: " + tag);
            }
            case  LAYOUT_TUTORIAL1FRAGMENT: {
                if ("layout/tutorial_1_fragment_0".equals(tag)) {
                    // The tag layout/tutorial_1_fragment_0 contains a digit inside the name.
                    // getLayoutId treats only the trailing _0 as the suffix, so it recovers
                    // tutorial_1_fragment.
                    return new VideoViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tutorial_1_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPLAYERACTIVITY: {
                if ("layout/video_player_activity_0".equals(tag)) {
                    return new VideoPlayerActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_player_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWLOGSACTIVITY: {
                if ("layout/view_logs_activity_0".equals(tag)) {
                    // view_logs_activity is bound by LogsActivityBindingImpl.
                    return new LogsActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_logs_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_WEBVIEWFRAGMENT: {
                if ("layout/web_view_fragment_0".equals(tag)) {
                    return new WebViewFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTCARD: {
                if ("layout/workout_card_0".equals(tag)) {
                    // workout_card is bound by WorkoutSummaryBindingImpl2.
                    return new WorkoutSummaryBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_card is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTCARDDETAILACTIVITY: {
                if ("layout/workout_card_detail_activity_0".equals(tag)) {
                    return new WorkoutCardDetailActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_card_detail_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTCARDFILTERACTIVITY: {
                if ("layout/workout_card_filter_activity_0".equals(tag)) {
                    // workout_card_filter_activity uses WorkoutCardFilterBinding.
                    return new WorkoutCardFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_card_filter_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTCATEGORY: {
                if ("layout/workout_category_0".equals(tag)) {
                    // workout_category uses WorkoutCardBinding, while workout_card itself, at id
                    // 96, uses WorkoutSummaryBindingImpl2.
                    return new WorkoutCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_category is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSACHIEVEMENTS: {
                if ("layout/workout_details_achievements_0".equals(tag)) {
                    // Id 100 is the last case in this block, since (100 - 1) / 50 = 1.
                    // workout_details_achievements is bound by WorkoutDetailsPagerBinding.
                    return new WorkoutDetailsPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_achievements is invalid. Received: " + tag);
            }
        }
        // Runs only for an id this method has no case for. getDataBinder passes only ids 51 to 100
        // here, and all of them have cases.
        return null;
    }

    /**
     * Handles ids 101 to 118, the final, partly filled block of 18 layouts, with the same tag rule
     * as the other two methods. New ids from 119 to 150 would also be routed here, since (150 - 1)
     * / 50 = 2.
     */
    private final ViewDataBinding bindThirdGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 101 gives (101 - 1) / 50 = 2. workout_details_achievements_item is bound by
            // ExerciseHeaderBinding.
            case  LAYOUT_WORKOUTDETAILSACHIEVEMENTSITEM: {
                if ("layout/workout_details_achievements_item_0".equals(tag)) {
                    return new ExerciseHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_achievements_item is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSACHIEVEMENTSPAGE: {
                if ("layout/workout_details_achievements_page_0".equals(tag)) {
                    // workout_details_achievements_page is bound by SetListBinding.
                    return new SetListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_achievements_page is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSACTIVITY: {
                if ("layout/workout_details_activity_0".equals(tag)) {
                    // workout_details_activity uses WorkoutDetailsBinding2, which is distinct from
                    // the WorkoutDetailsBinding built for distance_entry at id 21.
                    return new WorkoutDetailsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSCHARTS: {
                if ("layout/workout_details_charts_0".equals(tag)) {
                    // workout_details_charts is bound by RatingPagerBinding, while
                    // workout_details_rating at id 107 uses RatingDetailsBindingImpl.
                    return new RatingPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_charts is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSCOOLDOWN: {
                if ("layout/workout_details_cooldown_0".equals(tag)) {
                    return new ItemValueBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_cooldown is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSHEADER: {
                if ("layout/workout_details_header_0".equals(tag)) {
                    return new WorkoutRibbonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_header is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSRATING: {
                if ("layout/workout_details_rating_0".equals(tag)) {
                    return new RatingDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_rating is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSRATINGTAGITEM: {
                if ("layout/workout_details_rating_tag_item_0".equals(tag)) {
                    // workout_details_rating_tag_item is bound by ChipBindingImpl.
                    return new ChipBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_rating_tag_item is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSROUTEACTIVITY: {
                if ("layout/workout_details_route_activity_0".equals(tag)) {
                    return new WorkoutRouteActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_route_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSSHARE: {
                if ("layout/workout_details_share_0".equals(tag)) {
                    // workout_details_share is bound by ShareBinding2, and its item layout at id
                    // 111 by ItemImageBinding.
                    return new ShareBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_share is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSSHAREITEM: {
                if ("layout/workout_details_share_item_0".equals(tag)) {
                    return new ItemImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_share_item is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSSPLITS: {
                if ("layout/workout_details_splits_0".equals(tag)) {
                    // workout_details_splits is bound by SplitsBinding, and its item layout at id
                    // 113 by SplitEntryBinding.
                    return new SplitsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_splits is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSSPLITSITEM: {
                if ("layout/workout_details_splits_item_0".equals(tag)) {
                    return new SplitEntryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_splits_item is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSSTATISTICS: {
                if ("layout/workout_details_statistics_0".equals(tag)) {
                    // workout_details_statistics is bound by PagerBinding2, its item at id 115 by
                    // ExerciseSummaryBinding, and its page at id 116 by GridBinding.
                    return new PagerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_statistics is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSSTATISTICSITEM: {
                if ("layout/workout_details_statistics_item_0".equals(tag)) {
                    return new ExerciseSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_statistics_item is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSSTATISTICSPAGE: {
                if ("layout/workout_details_statistics_page_0".equals(tag)) {
                    return new GridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_statistics_page is invalid. Received: " + tag);
            }
            case  LAYOUT_WORKOUTDETAILSSUMMARY: {
                if ("layout/workout_details_summary_0".equals(tag)) {
                    // workout_details_summary is bound by ProgressBindingImpl.
                    return new ProgressBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_details_summary is invalid. Received: " + tag);
            }
            // Id 118 is the highest local id, so this is the last case the dispatch can reach. It
            // gives (118 - 1) / 50 = 2.
            case  LAYOUT_WORKOUTSTARTBUTTON: {
                if ("layout/workout_start_button_0".equals(tag)) {
                    return new StartButtonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for workout_start_button is invalid. Received: " + tag);
            }
        }
        // Runs only for an id this method has no case for. getDataBinder passes only ids 101 to
        // 150 here, and only 101 to 118 are in use.
        return null;
    }

    /**
     * Entry point for a layout inflated to one root view. It turns the resource id into a local
     * id, requires a tag on the root, and picks a bind method by block. That method then checks
     * the tag text and constructs the binding. A layout not in layoutIds returns null without the
     * view being read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, and the test below relies on that.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive local ids belong to this mapper. A result of 0 skips straight to the final
        // return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A missing tag raises a plain RuntimeException before any block is chosen. So even a
            // listed layout fails this way, not with the per-layout IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 ids per method.
            switch((localizedLayoutId - 1) / 50) {
                // Block 0 covers local ids 1 to 50. For example, id 50 gives 49 / 50 = 0 with
                // integer division.
                case 0: {
                    return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
                }
                // Block 1 covers ids 51 to 100: id 51 gives 50 / 50 = 1, and id 100 gives 99 / 50
                // = 1.
                case 1: {
                    return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
                }
                // Block 2 covers ids 101 to 118, since id 118 gives 117 / 50 = 2. A block index of
                // 3 or more has no case and falls to return null.
                case 2: {
                    return bindThirdGroup(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for layouts missing from layoutIds and for any block index without a case.
        return null;
    }

    /**
     * Overload for layouts inflated to several root views. Only the three layouts whose bindings
     * take a View array have cases here. Any other listed layout returns null from this overload,
     * even with a valid tag, and is bound only through the single-view overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table lookup, so views[0] below exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same table lookup as the single-view overload, where 0 means the layout is not
        // listed.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is read. The tags of the other views are not checked
            // here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // This switch uses the local id directly instead of the block dispatch, because it
            // holds only ids 63, 64 and 67.
            switch(localizedLayoutId) {
                case  LAYOUT_PROFILEHEARTRATE: {
                    if ("layout/profile_heart_rate_0".equals(tag)) {
                        // The whole array goes to the constructor, while the single-view path
                        // builds a one-element array for the same class.
                        return new HeartRateBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for profile_heart_rate is invalid. Received: " + tag);
                }
                case  LAYOUT_PROFILEPERSONALRECORDS: {
                    if ("layout/profile_personal_records_0".equals(tag)) {
                        return new ProfileItemBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for profile_personal_records is invalid. Received: " + tag);
                }
                case  LAYOUT_PROFILESTATISTICS: {
                    if ("layout/profile_statistics_0".equals(tag)) {
                        return new ButtonBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for profile_statistics is invalid. Received: " + tag);
                }
            }
        }
        // Returned for an unlisted layout, and for a listed layout that is not one of the three
        // View array layouts.
        return null;
    }

    /**
     * Returns the name for a binding property id from the BindingNames table. SparseArray.get
     * returns null for any id outside 0 to 146, the range filled there.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BindingNames.brNames.get(localId);
    }

    /**
     * Turns a root tag of the form layout/name_0 into the R.layout id of a layout this mapper
     * binds; any other tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The prefix and suffix checks cannot overlap, because layout/ ends with a slash and _0
        // begins with an underscore. Any tag that passes both is therefore at least 9 characters
        // long, and the substring below stays in range.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the 7-character prefix and the 2-character suffix: layout/profile_0 has
            // length 16, so substring(7, 14) gives profile. A static field of that name is then
            // read by reflection, which is why getInt receives null. Each call repeats the
            // reflective lookup, since nothing is cached.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field can exist without being a layout this mapper binds, so the table lookup
            // filters such ids out. The result is either a listed layout id or 0.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A tag that names no such field throws NoSuchFieldException, which is a
            // ReflectiveOperationException, so it gives 0 like any other unknown tag.
            return 0;
        }
    }

    /**
     * Supplies the mappers this one depends on: a single base adapters mapper from the androidx
     * data binding library. Every call creates a new list and a new mapper instance.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single element added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    // Maps binding property ids to their property names.
    private static class BindingNames {
        /**
         * The table is indexed by property id and holds 147 entries, ids 0 through 146, with an
         * initial capacity of 148. It is filled once, when BindingNames is first used, which
         * happens on the first call to convertBrIdToString.
         */
        final static SparseArray<String> brNames = new SparseArray<String>(148);

        static {
            // The ids are dense from 0 with no gaps, so convertBrIdToString finds a name for every
            // id from 0 to 146.
            brNames.put(0, "_all");
            brNames.put(1, "heartRateState");
            brNames.put(2, "splits");
            brNames.put(3, "achievement");
            brNames.put(4, "checkHrAvailable");
            brNames.put(5, "simulation");
            brNames.put(6, "verbosityLevel");
            brNames.put(7, "cooldownVisible");
            brNames.put(8, "workoutHistoryVisible");
            brNames.put(9, "caption");
            brNames.put(10, "buttonSize");
            brNames.put(11, "selectedVolumeType");
            brNames.put(12, "climb");
            brNames.put(13, "pauseVisible");
            brNames.put(14, "filtered");
            brNames.put(15, "optionsAllEnabled");
            brNames.put(16, "titleText");
            brNames.put(17, "inputState");
            brNames.put(18, "state");
            brNames.put(19, "height");
            brNames.put(20, "item");
            brNames.put(21, "multiStat");
            brNames.put(22, "scrimVisible");
            brNames.put(23, "neckbandConnected");
            brNames.put(24, "avatarUrl");
            brNames.put(25, "selectedItem");
            brNames.put(26, "logExportEnabled");
            brNames.put(27, "raceBannerVisible");
            brNames.put(28, "achievedVolume");
            brNames.put(29, "bonusVolume");
            brNames.put(30, "loading");
            brNames.put(31, "badge");
            brNames.put(32, "runningTotals");
            brNames.put(33, "subtitle");
            brNames.put(34, "musicIconLevel");
            brNames.put(35, "runningTotalsVisible");
            brNames.put(36, "items");
            brNames.put(37, "card");
            brNames.put(38, "fileTime");
            brNames.put(39, "enabled");
            brNames.put(40, "personalRecordsVisibility");
            brNames.put(41, "workoutRatingDescription");
            brNames.put(42, "productsData");
            brNames.put(43, "musicPlaying");
            brNames.put(44, "workoutState");
            brNames.put(45, "subscriptionSelected");
            brNames.put(46, "strideRate");
            brNames.put(47, "volumeValid");
            brNames.put(48, "detectedActivity");
            brNames.put(49, "nicknames");
            brNames.put(50, "workoutHistoryItems");
            brNames.put(51, "cardClickListener");
            brNames.put(52, "resetEmailSent");
            brNames.put(53, "lastValidEvent");
            brNames.put(54, "googleFitConnected");
            brNames.put(55, "effortZone");
            brNames.put(56, "toggle");
            brNames.put(57, "nextEnabled");
            brNames.put(58, "attemptNum");
            brNames.put(59, "transition");
            brNames.put(60, "enteredText");
            brNames.put(61, "cardsVisible");
            brNames.put(62, "statCenter");
            brNames.put(63, "tipsOrFinsText");
            brNames.put(64, "progress");
            brNames.put(65, "formattedBirthday");
            brNames.put(66, "loadMoreHistoryVisible");
            brNames.put(67, "hasError");
            brNames.put(68, "filteredNames");
            brNames.put(69, "indoorOption");
            brNames.put(70, "resetEmailConfirmation");
            brNames.put(71, "categoryClickListener");
            brNames.put(72, "statRight");
            brNames.put(73, "pagePosition");
            brNames.put(74, "switchSizes");
            brNames.put(75, "googleNowSupported");
            brNames.put(76, "listener");
            brNames.put(77, "musicTrackName");
            brNames.put(78, "bassBoostSupported");
            brNames.put(79, "outdated");
            brNames.put(80, "thirdPartyModeSupported");
            brNames.put(81, "effectiveVerbosity");
            brNames.put(82, "deviceConnected");
            brNames.put(83, "selected");
            brNames.put(84, "selectedState");
            brNames.put(85, "statistic");
            brNames.put(86, "indoorAvailable");
            brNames.put(87, "selectedGender");
            brNames.put(88, "facebookConnected");
            brNames.put(89, "weight");
            brNames.put(90, "stravaConnected");
            brNames.put(91, "formattedVolume");
            brNames.put(92, "confirmButtonEnabled");
            brNames.put(93, "downloadStarted");
            brNames.put(94, "selectedDevice");
            brNames.put(95, "selectedVolumeLabel");
            brNames.put(96, "heartRate");
            brNames.put(97, "background");
            brNames.put(98, "musicArtist");
            brNames.put(99, "musicOption");
            brNames.put(100, "name");
            brNames.put(101, "viewModel");
            brNames.put(102, "header");
            brNames.put(103, "indoorWarning");
            brNames.put(104, "page");
            brNames.put(105, "endResumeVisible");
            brNames.put(106, "stats2");
            brNames.put(107, "stats1");
            brNames.put(108, "birthday");
            brNames.put(109, "cards");
            brNames.put(110, "distance");
            brNames.put(111, "selectedActivityType");
            brNames.put(112, "heartRateValue");
            brNames.put(113, "title");
            brNames.put(114, "error");
            brNames.put(115, "speed");
            brNames.put(116, "duration");
            brNames.put(117, "skipGpsAlert");
            brNames.put(118, "workoutDetailsViewModel");
            brNames.put(119, "formattedWeight");
            brNames.put(120, "selectedUnits");
            brNames.put(121, "ready");
            brNames.put(122, "leftEarbudInserted");
            brNames.put(123, "fileReadSpeed");
            brNames.put(124, "value");
            brNames.put(125, "clickListener");
            brNames.put(126, "rewardPending");
            brNames.put(127, "musicOptionText");
            brNames.put(128, "comments");
            brNames.put(129, "selectedEarbudRemovalAction");
            brNames.put(130, "formattedHeight");
            brNames.put(131, "borderImage");
            brNames.put(132, "indoorOptionText");
            brNames.put(133, "raceBannerClickListener");
            brNames.put(134, "calories");
            brNames.put(135, "userName");
            brNames.put(136, "backAvailable");
            brNames.put(137, "trainingFileName");
            brNames.put(138, "errorText");
            brNames.put(139, "buttonContentDescription");
            brNames.put(140, "webSiteHelpText");
            brNames.put(141, "captionVisible");
            brNames.put(142, "stopCoachingVisible");
            brNames.put(143, "forwardAvailable");
            brNames.put(144, "calibrationProgress");
            brNames.put(145, "statLeft");
            // Id 146 is the highest entry. Any larger id passed to convertBrIdToString returns
            // null.
            brNames.put(146, "verbosity");
        }
    }
}
