package app.layout.params

/**
 * One paragraph of the settings screen: a group of settings rows.
 */
sealed class SettingsParagraph
