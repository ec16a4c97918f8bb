package com.torlelia.android.vi.models.data.access

import io.realm.RealmObject

/**
 * Prompts stored per card, flow, activity type and volume type,
 * together with the id of the request they belong to.
 */
open class PromptVariations(
    var cardId: String? = "",
    var flowId: String? = "",
    var activityType: String? = "",
    var volumeType: String? = "",
    var requestId: String? = "",
    var prompts: String = ""
) : RealmObject()
