package settings

/** The host's settings for the payment screens; the facade only holds it. */
interface SettingsProvider
