/*
 * Bundles the account uid, progress styling, theme and the headers the screen hands to the Sloth
 * web screen.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.ui.progress.ProgressProperties

internal data class DeleteAccountProperties(
    val uid: Uid,
    val progressProperties: ProgressProperties,
    val theme: AppTheme,
    val headers: Map<String, String>,
)
