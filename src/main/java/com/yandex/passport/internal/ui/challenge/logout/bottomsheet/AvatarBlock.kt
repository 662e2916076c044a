package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yandex.passport.R
import com.yandex.passport.internal.entities.MemberAccount
import com.yandex.passport.internal.ui.common.hasPlus
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

/**
 * Horizontal row of account avatars, each with the account's display name below it.
 *
 * For one or two accounts avatars render at 96.dp; from three accounts onwards
 * they render at 72.dp.
 *
 * The row's own semantics are cleared and replaced with a single description that
 * lists every profile's display name.
 */
@Composable
internal fun AvatarBlock(
    accounts: List<MemberAccount>,
    modifier: Modifier = Modifier
) {
    // Item-size heuristic: up to two accounts get big avatars, otherwise smaller ones.
    val itemSize = if (accounts.size <= 2) 96.dp else 72.dp
    // Pixel size of the avatar on this screen's density, passed to AvatarImage so the image is
    // requested at the drawn size; at 2.0 density 96.dp gives 192 px.
    val itemSizePx = with(LocalDensity.current) { itemSize.roundToPx() }
    val headerContext = LocalContext.current

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                // Read the string through the captured context because the semantics block runs
                // outside composition, where LocalContext.current cannot be read. A null
                // publicName is joined as the text "null", unlike the empty label below.
                contentDescription = headerContext.getString(
                    R.string.passport_logout_profiles_item_description,
                    accounts.map { it.publicName }.joinToString(", ")
                )
            },
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // Items are keyed by position only, so reordering the list recomposes each slot rather
        // than moving it.
        items(accounts.size) { index ->
            val account = accounts[index]
            Column(
                modifier = Modifier.width(itemSize),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AvatarImage(
                    account.avatarUrl,
                    itemSizePx,
                    account.hasPlus(),
                    Modifier.size(itemSize)
                )

                // Gap between avatar and name; inside a Column only its height matters.
                Spacer(modifier = Modifier.size(8.dp))

                // softWrap off with one line keeps long names from growing the column; the fixed
                // item width makes them ellipsize.
                Text(
                    text = account.publicName ?: "",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    lineHeight = 14.sp
                )
            }
        }
    }
}
