package app.logs2

/**
 * The locale log file names are dated in: the app's locale provider.
 */
typealias LocaleProvider = locale.extensions.LocaleProvider
