package veldaTec

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.yandex.messaging.R

/**
 * The invite link's illustration card; the caller gives its size (full width in portrait, a square
 * in landscape) and the art fits inside it.
 */
@Composable
internal fun InviteLinkCard(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.tm_invite_link),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
