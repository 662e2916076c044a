package geo

/** The user's region as the payment screens' diagnostics ask for it; null when unknown. */
interface GeoLocationProvider {
    fun getGeoLocation(): String?
}
