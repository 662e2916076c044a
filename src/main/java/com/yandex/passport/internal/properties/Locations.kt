package com.yandex.passport.internal.properties

/**
 * Written from its caller (PropertiesStateHolder): the location properties that change together at
 * run time — the product's platform countries, the device's geo locations and the VPN blocker's
 * extra parameters.
 */
internal data class Locations(
    val productPlatformCountries: List<String>,
    val deviceGeoLocations: List<String>,
    val vpnBlockerAdditionalParams: Map<String, String>,
)
