/*
 * Request body whose four fields are all optional, each defaulting to null.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

data class UserPromptsRequest(
    @JsonProperty("cardId") val cardId: String? = null,
    @JsonProperty("flowId") val flowId: String? = null,
    @JsonProperty("activityType") val activityType: ActivityType? = null,
    @JsonProperty("volumeType") val volumeType: VolumeType? = null,
)
