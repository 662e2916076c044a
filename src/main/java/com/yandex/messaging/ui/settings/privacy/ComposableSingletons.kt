/*
 * Supplies the composable that draws the heading, using the profile_privacy string, for the first
 * item of the privacy settings list.
 */
package com.yandex.messaging.ui.settings.privacy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsHeading

object ComposableSingletons {
    // Heading item of the privacy list
    val titleComposable: @Composable LazyItemScope.() -> Unit = {
        DsHeading(title = stringResource(R.string.profile_privacy))
    }
}
