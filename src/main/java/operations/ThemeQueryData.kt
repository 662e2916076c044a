package operations

import app.graphql.adapters2.DarkPopupConfigurationFragment
import app.graphql.adapters2.PopupConfigurationFragment
import app.graphql.input2.TargetingInput

/**
 * Variables and response data of the shortcut theme query, as its adapters write and read them
 * (ShortcutTargetingInputAdapter, ThemeConfigurationAdapter, ConfigurationAdapter,
 * DarkConfigurationAdapter).
 */
data class ThemeQueryData(
    val shortcutId: String,
    val lightTargetingInput: TargetingInput,
    val darkTargetingInput: TargetingInput,
) {

    data class ThemeData(
        val configuration: ConfigurationItem,
        val darkConfiguration: DarkConfigurationItem,
    )

    data class ConfigurationItem(
        val typename: String,
        val popup: PopupConfigurationFragment,
    )

    data class DarkConfigurationItem(
        val typename: String,
        val popups: DarkPopupConfigurationFragment,
    )
}
