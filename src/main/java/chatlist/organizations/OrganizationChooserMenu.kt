/*
 * Renders the organizations of the UI state as a scrolling list and reports the tapped
 * organization's id to the caller. The composable keeps no state of its own. Which radio button is
 * on comes only from selectedOrganizationId, so the mark moves only after the caller updates the
 * state.
 */
package chatlist.organizations

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

/**
 * The organization chooser's list: one row per organization with its avatar, name and unread
 * counter ("@" when it has mentions); the selected one is marked. A click reports the row's id.
 */
@Composable
fun OrganizationChooserMenu(
    modifier: Modifier = Modifier,
    organizations: ChooseOrganizationBrickUiState,
    onItemClick: (Long) -> Unit,
) {
    // LazyColumn composes only the rows on screen.
    LazyColumn(modifier = modifier) {
        // Keying by organizationId keeps each row's composition with its organization when the
        // list reorders; the ids must be unique, because LazyColumn throws on duplicate keys.
        items(organizations.organizations, key = { it.organizationId }) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item.organizationId) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Read once into a local, so the null check and the drawing see the same value.
                val avatar = item.avatar
                // A row without an avatar reserves no space, so its name starts at the row's left
                // padding.
                if (avatar != null) {
                    // The drawable is drawn into a new bitmap each time this row recomposes, then
                    // scaled to 40dp on screen.
                    Image(
                        bitmap = avatar.toBitmap(AVATAR_PX, AVATAR_PX).asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                    )
                }
                // weight(1f) gives the name all the width left after the avatar, counter and radio
                // button, which pushes those to the end of the row.
                Text(
                    text = item.organizationName,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                )
                // Mentions win over the count: with mentions and 5 unread the row shows "@"; with
                // no mentions and 0 unread it shows nothing.
                if (item.hasMentions) {
                    Text(text = "@")
                } else if (item.unreadCount > 0) {
                    Text(text = item.unreadCount.toString())
                }
                // The radio button reports the same id as the row, so tapping either one selects.
                RadioButton(
                    selected = item.organizationId == organizations.selectedOrganizationId,
                    onClick = { onItemClick(item.organizationId) },
                )
            }
        }
    }
}

/**
 * Pixel size of the square bitmap the avatar is drawn into.
 */
private const val AVATAR_PX = 120
