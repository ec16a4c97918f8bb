/*
 * Checks a variation's hardware requirements against the current hardware, read from the active
 * session's state when a session runs and from the BLE device manager otherwise; it registers
 * itself with the factory on construction.
 */
package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.device.BleDeviceManager
import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.training.WorkoutController

class HardwareTypeRule(
    factory: PromptFactory,
    private val workoutController: WorkoutController,
    private val deviceManager: BleDeviceManager
) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        val hardwareType = if (workoutController.isSessionActive) workoutController.state.hardwareType else deviceManager.hardwareType
        // The hardware type is mapped to a requirement value so it can be compared with the
        // variation's list.
        val hardwareRequirement = PromptVariation.HardwareRequirement.fromHardwareType(hardwareType)
        // An empty requirement list accepts any hardware.
        if (variation.hardwareRequirement.isNotEmpty() && !variation.hardwareRequirement.contains(hardwareRequirement)) {
            return ValidationFailure("Hardware type $hardwareType does not match")
        }
        return ValidationSuccess()
    }
}
