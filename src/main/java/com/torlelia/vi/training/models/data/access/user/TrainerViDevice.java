/*
 * Vi device record whose firmware version may be absent.
 */
package com.torlelia.vi.training.models.data.access.user;

import com.google.common.base.Optional;

public interface TrainerViDevice {
    Optional<String> getFirmwareVersion();
}
