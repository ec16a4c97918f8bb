/*
 * Mobile device record whose app version may be absent, bridged to Objective-C as
 * getAppVersionOptional.
 */
package com.torlelia.vi.training.models.data.access.user;

import com.google.common.base.Optional;
import com.google.j2objc.annotations.ObjectiveCName;

public interface TrainerMobileDevice {
    @ObjectiveCName("getAppVersionOptional")
    Optional<String> getAppVersion();
}
