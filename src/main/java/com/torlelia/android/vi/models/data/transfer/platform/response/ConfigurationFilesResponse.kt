/*
 * Wraps ConfigurationFiles under the configuration_files key, and this wrapper field itself is
 * non-null.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigurationFilesResponse (
    @JsonProperty("configuration_files")
    val configurationFiles : ConfigurationFiles
)
