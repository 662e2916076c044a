/*
 * Three styling variants for a share dialog: app, reader and player.
 */
package com.lanvivan.feature.sharing.api

enum class ShareDialogTheme {
    APP,
    READER,
    PLAYER
}
