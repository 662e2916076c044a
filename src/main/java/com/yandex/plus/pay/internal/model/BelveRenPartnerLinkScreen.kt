/*
 * Immutable data for a partner account-linking screen: the redirect URL, the screen's title and
 * subtitle, a themed link-accounts button, and a skip button.
 */
package com.yandex.plus.pay.internal.model

import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage

internal data class BelveRenPartnerLinkScreen(
    val partnerRedirectUrl: String,
    val screenParams: ScreenParams,
    val linkAccountsButtonParams: LinkAccountsButtonParams,
    val skipButtonParams: SkipButtonParams,
) {
    data class ScreenParams(
        val title: String,
        val subtitle: String,
    )

    data class LinkAccountsButtonParams(
        val text: String,
        val textColor: PlusThemedColor,
        val backgroundColor: PlusThemedColor,
        val iconUrl: PlusThemedImage,
    )

    /**
     * Only the text is configurable here, with no colors or icon, unlike the link button.
     */
    data class SkipButtonParams(
        val text: String,
    )
}
