/*
 * Lists the actions a feature info's primary button can request, with None as the default.
 */
package com.lanvivan.core.ui.dialogs.feature

enum class FeatureInfoPrimaryButtonAction {
    None,
    OpenAppStore,
}
