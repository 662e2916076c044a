package app.prefs

internal object PreferencesHolder : Preferences {
    /**
     * Must be set through setPreferences before any call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferencesImpl: Preferences

    override fun setEnabled(enabled: Boolean) {
        preferencesImpl.setEnabled(enabled)
    }

    override fun isEnabled(): Boolean {
        return preferencesImpl.isEnabled()
    }

    fun setPreferences(preferences: Preferences) {
        preferencesImpl = preferences
    }
}
