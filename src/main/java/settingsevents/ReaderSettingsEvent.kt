package settingsevents

/** The analytics event that reports the reader settings in use, with one parameter per setting. */
class ReaderSettingsEvent(val params: Map<String, Any?> = emptyMap()) {

    val name: String
        get() = NAME

    fun withParams(params: Map<String, Any?>): ReaderSettingsEvent = ReaderSettingsEvent(this.params + params)

    companion object {
        const val NAME = "reader_settings"
    }
}
