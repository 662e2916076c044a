/*
 * Bundles the four settings paragraphs that together make up the settings section.
 */
package app.layout.params

data class SettingsSectionState(
    val userInfo: SettingsParagraphUserInfo,
    val readingSettings: SettingsParagraphReading,
    val legalInfo: SettingsParagraphLegalInfo,
    val support: SettingsParagraphSupport,
)
