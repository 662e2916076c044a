/*
 * Keeps the URL overrides and location settings as observable state, seeded from the injected
 * PassportPropertiesImpl and changed afterwards only through updateProperties. Readers collect the
 * read-only flows. The properties object itself is never modified, so after an update the two can
 * differ.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.internal.network.UrlOverride
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PropertiesStateHolder @Inject constructor(properties: PassportPropertiesImpl) {

    private val urlOverrideState: MutableStateFlow<UrlOverride> = MutableStateFlow(properties.urlOverride)
    val urlOverrideFlow: StateFlow<UrlOverride> = urlOverrideState.asStateFlow()

    private val locationsUrlOverrideState: MutableStateFlow<Map<String, String?>> = MutableStateFlow(properties.locationsUrlOverride)
    val locationsUrlOverrideFlow: StateFlow<Map<String, String?>> = locationsUrlOverrideState.asStateFlow()

    private val locationsState: MutableStateFlow<Locations> = MutableStateFlow(
        Locations(
            productPlatformCountries = properties.productLocation,
            deviceGeoLocations = properties.deviceGeoLocations,
            vpnBlockerAdditionalParams = properties.vpnBlockerAdditionalParams
        )
    )

    val locationsFlow: StateFlow<Locations> = locationsState.asStateFlow()

    /**
     * Applies a partial update in which each null field keeps its current value. Locations is
     * rebuilt on every call from new and current values. For example, passing only
     * deviceGeoLocations keeps the current countries and VPN params.
     */
    fun updateProperties(properties: UpdateableProperties) {
        properties.urlOverride?.also { urlOverrideState.value = it }
        properties.locationsUrlOverride?.also {
            locationsUrlOverrideState.value = it
        }

        val newLocation = properties.productLocation ?: locationsState.value.productPlatformCountries
        val deviceLocations = properties.deviceGeoLocations ?: locationsState.value.deviceGeoLocations
        val vpnParams = properties.vpnBlockerAdditionalParams ?: locationsState.value.vpnBlockerAdditionalParams

        locationsState.value = Locations(newLocation, deviceLocations, vpnParams)
    }
}
