/*
 * Loads the app's configuration. On construction it reads ASR threshold rules and distance
 * milestones from bundled JSON assets. It then reads the events-logic and UX-logic specs from
 * files chosen by ContextHelper and indexes them into read-only lookup maps. Logic files are
 * optional: when one is absent, its spec stays null and its maps keep their previous contents,
 * which start empty. Prompt variations arrive asynchronously from PromptVariationsRepository, and
 * each successful fetch replaces the whole prompt map. reload must run on the main thread; it
 * refreshes both logic specs and then refetches prompts, while the asset-backed data is read only
 * once.
 */
package com.torlelia.android.vi.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Looper
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import com.torlelia.android.component.R
import com.torlelia.android.vi.preferences2.PreferenceKey
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.PromptVariations
import com.torlelia.android.vi.models.data.transfer.asr.AsrVariableThresholdSpec
import com.torlelia.android.vi.models.data.transfer.events.EventCondition
import com.torlelia.android.vi.models.data.transfer.events.EventConditionSpec
import com.torlelia.android.vi.models.data.transfer.events.UxFeature
import com.torlelia.android.vi.models.data.transfer.events.UxFeatureSpec
import com.torlelia.android.vi.models.data.transfer.personalrecords.definition.DistanceMilestone
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.models.data.transfer.share.ShareConfig
import com.torlelia.android.vi.prompts.ContextHelper
import com.torlelia.android.vi.prompts.PromptVariationsRepository
import com.torlelia.android.vi.util.StreamUtils
import com.torlelia.android.vi.util.Require
import com.torlelia.android.vi.util.TrainingEventDispatcher
import com.torlelia.vi.training.engine.events.LbEvent
import com.torlelia.vi.training.engine.events.TrainerEvent
import com.torlelia.vi.training.events.core.TrainingEvent
import com.torlelia.vi.training.engine.events.UserEvent
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import com.torlelia.vi.training.util.DateFormats
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date

/**
 * Provides access to configuration within the application.
 */
class ViConfig @Throws(IOException::class) constructor(
    private val context: Context,
    private val assetManager: AssetManager,
    private val objectMapper: ObjectMapper,
    private val sharedPreferences: SharedPreferences,
    private val encryptionHelper: ContextHelper,
    private val promptVariationsRepository: PromptVariationsRepository
) {
    /**
     * Set once in init from the ASR asset; getAsrCommands reads its rules map.
     */
    private lateinit var asrVariableThresholdSpec: AsrVariableThresholdSpec

    /**
     * Assigned only during construction, so it is initialized before any caller can read it.
     */
    lateinit var distanceMilestones: List<TrainerDistanceMilestone>
        private set

    /**
     * Both specs stay null until their logic file is found and parsed; while a spec is null, its
     * describe method returns the not-applicable string.
     */
    private var eventConditionSpec: EventConditionSpec? = null
    private var uxFeatureSpec: UxFeatureSpec? = null

    /** Maps event classes and triggering event names to the EventConditions evaluated by those events */
    var eventConditionsByTrigger: Map<Class<out TrainingEvent>, Map<String, EventCondition>> = emptyMap()
        private set

    /** Maps event names to EventConditions */
    var eventConditions: Map<String, EventCondition> = emptyMap()
        private set

    /** Maps trainer event names to UxFeatures */
    var uxFeatures: Map<String, UxFeature> = emptyMap()
        private set

    /** Maps trainer event names to lists of prompt variations */
    private var promptVariations: Map<String, List<PromptVariation>> = emptyMap()

    /**
     * Asset-backed data loads before the logic files. The two loadJsonAsset calls hand a null
     * result to Require.requireNonNull when parsing fails, whereas a missing logic file just
     * leaves that logic unloaded.
     */
    init {
        loadAsrThresholds()
        loadDistanceMilestones()
        loadEventsLogic()
        loadUxLogic()
    }

    /**
     * Returns a newly opened asset stream that the caller is responsible for closing.
     */
    fun openTrainerConfigStream(): InputStream {
        return StreamUtils.openAsset(assetManager, context.getString(R.string.trainer_config_path))
    }

    /**
     * Joins the spec version with the stored last-update time in ISO form; with no recorded
     * update, EVENTS_LOGIC's default timestamp is used.
     */
    fun describeEventsLogic(): String {
        val spec = eventConditionSpec
                ?: return context.getString(R.string.common_not_applicable)
        val ts = getLogicTimestamp(LogicType.EVENTS_LOGIC)
        return "${spec.version} ${DateFormats.formatIsoDateTime(Date(ts))}"
    }

    fun describeUxLogic(): String {
        val spec = uxFeatureSpec
                ?: return context.getString(R.string.common_not_applicable)
        val ts = getLogicTimestamp(LogicType.UX_LOGIC)
        return "${spec.version} ${DateFormats.formatIsoDateTime(Date(ts))}"
    }

    /**
     * Parses the share config from assets on every call; nothing is cached.
     */
    fun getShareConfig(): ShareConfig {
        return loadJsonAsset(R.string.share_config_path, ShareConfig::class.java)
    }

    /**
     * Events logic is reindexed before UX logic, then prompt variations are refetched with no
     * user, trainer, activity or volume filter.
     */
    fun reload() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("ViConfig must only be loaded on the main thread.")
        }

        loadEventsLogic()
        loadUxLogic()
        fetchPromptVariations(null, null, null, null)
    }

    /**
     * Returns at once, and results are stored only when the repository emits. On error it only
     * logs, so the previous variations stay in place.
     */
    fun fetchPromptVariations(
        userId: String?, trainerId: String?,
        activityType: ActivityType?, volumeType: VolumeType?
    ) {
        promptVariationsRepository.getPromptVariations(userId, trainerId, activityType, volumeType)
                .subscribe({ cardVariations ->
                    AppLogger.debug(TAG, "onComplete received promptVariations for card: $userId")
                    storePromptVariations(cardVariations)
                }, { err ->
                    AppLogger.errorWithThrowable(
                            TAG, "Error loading prompt variations from repository", err
                    )
                })
    }

    /**
     * Each card's prompts value is parsed as a map from trainer event name to variations and
     * merged. A name present in several cards ends with the later card's list, e.g. cards
     * {"a":[x]} then {"a":[y]} yield "a" -> [y]. The field is replaced with a read-only copy in a
     * single assignment.
     */
    private fun storePromptVariations(cardVariations: List<PromptVariations>) {
        val mappedVariations: MutableMap<String, List<PromptVariation>> = mutableMapOf()

        for (card in cardVariations
                .map {v-> v.prompts })
        {
            mappedVariations.putAll(objectMapper.readValue(card, PromptVariationsType()));
        }
        promptVariations = mappedVariations.toMap()

    }


    /**
     * Parsing and indexing both happen inside the read callback. If parsing fails, the spec and
     * the indexes stay as they were, and the IOException propagates, which the constructor
     * declares.
     */
    private fun loadEventsLogic() {
        loadLogic(LogicType.EVENTS_LOGIC, object : StreamReader {
            @Throws(IOException::class)
            override fun read(inputStream: InputStream) {
                val spec = objectMapper.readValue(inputStream, EventConditionSpec::class.java)
                eventConditionSpec = spec
                indexEventConditions(spec)
            }
        })
    }

    /**
     * Builds two indexes: one by trainer event name, and one by event class and then triggering
     * event name. Conditions lacking a name or attributes are skipped entirely. Both maps are
     * built locally and published only at the end.
     */
    private fun indexEventConditions(spec: EventConditionSpec) {
        val conditionsByName: MutableMap<String, EventCondition> = mutableMapOf()
        val conditionsByTriggers: MutableMap<Class<out TrainingEvent>, MutableMap<String, EventCondition>> = mutableMapOf()

        spec.modules.values.forEach { moduleConditions ->
            for (condition in moduleConditions) {
                val eventName = condition.trainerEventName
                if (Strings.isNullOrEmpty(eventName)) {
                    AppLogger.warn(TAG, "Trainer event name missing for event condition. Skipping.")
                    continue
                }
                if (condition.attributes == null) {
                    AppLogger.warn(TAG, "Attributes missing for event condition. Skipping.")
                    continue
                }

                // The last condition with a given name wins; the earlier one is replaced after
                // this log.
                if (conditionsByName.containsKey(eventName)) {
                    AppLogger.error(
                            TAG, "Multiple EventConditions for the same event: $eventName"
                            + ". This error should not be ignored! Overwriting, for now."
                    )
                }
                conditionsByName[eventName] = condition

                // Build inverse map of triggering events to monitoring conditions
                val trigger = condition.triggeredByEvent
                // A condition without a trigger can still be found by name in eventConditions, but
                // it is absent from eventConditionsByTrigger.
                if (trigger == null) {
                    AppLogger.debug(TAG, "Loaded event condition with no triggers: $eventName")
                    continue
                }

                // Each triggering name is filed under its event class. If conditions A and B are
                // both triggered by trainer event "x", the result is TrainerEvent -> {"x": B}.
                for (trainerEvent in trigger.trainerEvents) {
                    addTriggeredCondition(
                            conditionsByTriggers, TrainerEvent::class.java, trainerEvent, condition
                    )
                }

                for (userEvent in trigger.userEvents) {
                    addTriggeredCondition(
                            conditionsByTriggers, UserEvent::class.java, userEvent, condition
                    )
                }

                for (lbEvent in trigger.lbEvents) {
                    addTriggeredCondition(
                            conditionsByTriggers, LbEvent::class.java, lbEvent, condition
                    )
                }
            }
        }
        eventConditions = conditionsByName.toMap()

        // Convert to immutable
        val conditionsByTriggersImmutable: MutableMap<Class<out TrainingEvent>, Map<String, EventCondition>> = mutableMapOf()
        for ((key, value) in conditionsByTriggers) {
            conditionsByTriggersImmutable[key] = value.toMap()
        }
        eventConditionsByTrigger = conditionsByTriggersImmutable.toMap()
        AppLogger.debug(TAG, "Loaded events logic version: ${spec.version}, date: ${spec.date}")
    }

    /**
     * Creates the inner map for an event class on first use, then puts the condition; a repeated
     * triggering name within the same class overwrites the earlier entry.
     */
    private fun addTriggeredCondition(
            conditionsByTriggers: MutableMap<Class<out TrainingEvent>, MutableMap<String, EventCondition>>,
            eventClass: Class<out TrainingEvent>,
            triggeringEventName: String,
            condition: EventCondition
    ) {
        val map = conditionsByTriggers
        if (!map.containsKey(eventClass)) {
            map[eventClass] = HashMap(1)
        }
        val conditionsForEventClass: MutableMap<String, EventCondition>? = map[eventClass]
        conditionsForEventClass?.put(triggeringEventName, condition)
    }

    /**
     * Same flow as loadEventsLogic, for UX features; a parse failure leaves uxFeatureSpec and
     * uxFeatures unchanged.
     */
    private fun loadUxLogic() {
        loadLogic(LogicType.UX_LOGIC, object : StreamReader {
            @Throws(IOException::class)
            override fun read(inputStream: InputStream) {
                val spec = objectMapper.readValue(inputStream, UxFeatureSpec::class.java)
                uxFeatureSpec = spec
                indexUxFeatures(spec)
            }
        })
    }

    /**
     * Indexes UX features by trainer event name. Invalid features are logged and dropped, and for
     * a repeated name the later feature replaces the earlier one.
     */
    private fun indexUxFeatures(spec: UxFeatureSpec) {
        val featuresMap: MutableMap<String, UxFeature> = HashMap()
        spec.modules.values.forEach { moduleFeatures ->
            for(featureLoop in moduleFeatures) {
                var feature = featureLoop
                val eventName = feature.trainerEvent
                // Guava's checkNotNull throws NullPointerException for a null name, which ends
                // indexing before uxFeatures is replaced. An empty name passes this check and is
                // rejected by isValidUxFeature instead.
                Preconditions.checkNotNull(eventName)
                if (isValidUxFeature(feature)) {
                    if (featuresMap.containsKey(eventName)) {
                        AppLogger.error(
                                TAG, "Multiple UxFeatures for the same event: $eventName"
                                + ". This error should not be ignored! Overwriting, for now."
                        )
                    }
                    featuresMap[feature.trainerEvent] = feature
                } else {
                    AppLogger.error(TAG, "UxFeature is not valid, event name:$eventName")
                }
            }
        }

        uxFeatures = featuresMap.toMap()
        AppLogger.debug(TAG, "Loaded UX logic version: ${spec.version}, date: ${spec.date}")
    }

    /**
     * A feature is valid only with a non-empty trainer event name and non-null attributes; each
     * failure is logged with the feature name.
     */
    private fun isValidUxFeature(feature: UxFeature): Boolean {
        if (Strings.isNullOrEmpty(feature.trainerEvent)) {
            AppLogger.error(TAG, "UxFeature " + feature.featureName + " is missing trainer event name.")
            return false
        }
        if (feature.attributes == null) {
            AppLogger.error(TAG, "UxFeature " + feature.featureName + " is missing attributes.")
            return false
        }
        return true
    }

    private fun loadAsrThresholds() {
        asrVariableThresholdSpec = loadJsonAsset(
                R.string.asr_variable_threshold_path, AsrVariableThresholdSpec::class.java
        )
    }

    /**
     * The asset is parsed as an array and wrapped as a list; its DistanceMilestone elements are
     * stored in the TrainerDistanceMilestone-typed field.
     */
    private fun loadDistanceMilestones() {
        distanceMilestones = loadJsonAsset(
                R.string.distance_milestones_path, Array<DistanceMilestone>::class.java
        ).asList()
    }

    /**
     * Looks up variations by the name TrainingEventDispatcher.eventNameOf gives for the event; a
     * missing or empty entry yields an empty list, so callers never get null.
     */
    fun getPromptVariations(event: TrainingEvent): List<PromptVariation> {
        val variations: List<PromptVariation>? = promptVariations[TrainingEventDispatcher.eventNameOf(event)]
        return if (variations == null || variations.isEmpty()) {
            emptyList()
        } else variations
    }

    /**
     * Returns the command map for the named rule, or an empty map when the rule is unknown or
     * mapped to null.
     */
    fun getAsrCommands(rule: String): Map<String, AsrVariableThresholdSpec.Command> {
        val rules = asrVariableThresholdSpec.rules
        return if (rules.containsKey(rule)) {
            rules[rule] ?: emptyMap()
        } else {
            emptyMap()
        }
    }

    /**
     * Reads the last-update time in epoch milliseconds stored under the logic's preference key,
     * falling back to the enum's default when nothing is stored.
     */
    private fun getLogicTimestamp(logic: LogicType): Long {
        return sharedPreferences.getLong(logic.lastUpdatedKey.keyName, logic.defaultTimestamp)
    }

    /**
     * Resolves the asset path from a string resource and parses it. An IOException from opening or
     * parsing is logged and not rethrown, so result stays null when handed to
     * Require.requireNonNull. The use block closes the stream in every case.
     */
    private fun <T> loadJsonAsset(resId: Int, type: Class<T>): T {
        val filePath = context.getString(resId)
        var result: T? = null

        try {
            StreamUtils.openAsset(assetManager, filePath).use { inputStream -> result = objectMapper.readValue(inputStream, type) }
        } catch (e: IOException) {
            AppLogger.errorWithThrowable(TAG, "Failed to parse $filePath", e)
        }

        return Require.requireNonNull<T>(result)
    }

    /**
     * ContextHelper decides which file backs each logic type.
     */
    private fun loadLogic(logic: LogicType, reader: StreamReader) {
        val configFile = encryptionHelper.getLogicFile(logic)
        readConfigFile(configFile, reader)
    }

    /**
     * A missing file is not an error: the method returns without calling the reader, leaving state
     * unchanged. IOExceptions raised while reading propagate to the caller.
     */
    private fun readConfigFile(file: File, reader: StreamReader) {
        if (!file.exists()) {
            return
        }

        FileInputStream(file).use { inputStream -> reader.read(inputStream) }
    }

    /**
     * Callback through which readConfigFile passes an open file stream to a parser; the stream is
     * closed after read returns.
     */
    private interface StreamReader {
        @Throws(IOException::class)
        fun read(inputStream: InputStream)
    }

    /**
     * Subclassing captures the full generic type, so Jackson builds PromptVariation objects inside
     * the lists instead of plain maps.
     */
    private class PromptVariationsType : TypeReference<Map<String, List<PromptVariation>>>() {

    }

    /**
     * Each constant carries a name, the preference key holding its last-update time, and a default
     * epoch-millisecond timestamp used when that key is unset.
     */
    enum class LogicType(
            val path: String, val lastUpdatedKey: PreferenceKey, val defaultTimestamp: Long
    ) {
        EVENTS_LOGIC(
                "events-logic", PreferenceKey.LAST_UPDATED_EVENTS_LOGIC, 1552331318000L
        ),
        UX_LOGIC(
                "ux-logic", PreferenceKey.LAST_UPDATED_UX_LOGIC, 1552329257000L
        )
    }

    companion object {
        private const val TAG = "ViConfig"
    }
}
