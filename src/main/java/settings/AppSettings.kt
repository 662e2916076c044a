package settings

/** What the mappers ask of the app settings: whether books are identified by their initUuid. */
object AppSettings {

    fun useInitUuid(): Boolean = feature.toggle.AppSettings.isEnabled3()
}
