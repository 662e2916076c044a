/*
 * Lets semantics blocks attach an Int icon resource id to a Compose node under a private key.
 */
package com.lanvivan.core.ui.view

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsIconRes {
    private val iconResKey = SemanticsPropertyKey<Int>("IconResKey")

    var SemanticsPropertyReceiver.iconRes: Int by iconResKey
}
