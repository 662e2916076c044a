/*
 * Adds one alphabetical group to a lazy list: a sticky letter header, one row per contact, and an
 * optional divider. Content types let Compose reuse slots by kind.
 */
package com.yandex.messaging.phonecontacts.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.colors.DsTheme2
import com.yx360.design.compose.atoms.DsHeading
import phonecontacts.ContactItem
import phonecontacts.ContactListEvent

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.contactListSection(
    letter: String,
    items: List<ContactItem>,
    onAction: (ContactListEvent) -> Unit,
    getUserAvatar: (ContactItem) -> Unit,
    showDivider: Boolean,
) {
    // The header stays pinned while its section's rows scroll beneath it. Its key comes from the
    // letter, so "B" gives "B-header".
    stickyHeader(
        key = "$letter-header",
        contentType = "header",
    ) {
        DsHeading(
            title = letter,
            size = DsHeading.Size.Xxs,
            modifier = Modifier.background(color = DsTheme2.color.background)
        )
    }
    // All sections share one LazyColumn, so item keys must not collide with other sections' items
    // or with the letter-based header and divider keys.
    items(
        count = items.size,
        key = { items[it].key },
        contentType = { "contactItem" }
    ) {
        ContactListItemContent(
            item = items[it],
            onAction = onAction,
            getUserAvatar = getUserAvatar
        )
    }
    if (showDivider) {
        item(key = "$letter-divider", contentType = "divider") {
            ContactListDivider()
        }
    }
}
