/*
 * Carries the SDK handle, an optional typeface provider and supported feature names.
 */
package plaque.module

import app.common.tag.EmptyMarker
import component.SdkInternal

data class PluginDependenciesModule(
    val sdkInternal: SdkInternal,
    val typefaceProvider: EmptyMarker?,
    val supportedFeatures: List<String>,
)
