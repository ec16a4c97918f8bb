package com.torlelia.android.vi.music.events

import com.torlelia.android.vi.core.EventPrompt
import com.torlelia.vi.training.sensors.DetectionState

/**
 * Wraps an EventPrompt as a DetectionState for its training item and exposes the prompt's priority
 * as promptId.
 */
class ChangeMusicStationPrompt(prompt: EventPrompt, active: Boolean) :
        DetectionState(prompt.trainingItem, active) {
    val promptId: Int = prompt.priority
}
