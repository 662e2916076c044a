/*
 * Builds the top section of an about screen: a logo, the app name from string resources and a
 * version line, stacked and centered horizontally in a column with rounded bottom corners. The
 * caller supplies the version text and both click handlers, and the version handler gets back the
 * same text that is shown. The section calls LogoImage, which picks a dark or light logo from the
 * isDark flag and forwards logo taps unchanged. Colors, spacing, sizes and type styles all come
 * from DsTheme.
 */
package about.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.yandex.messaging.R
import app.colors.DsTheme2 as DsTheme

@Composable
internal fun AboutAppHeaderSection(
    onLogoClicked: () -> Unit,
    onVersionClick: (String) -> Unit,
    appVersionText: String,
    isDark: Boolean,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the fill is cut to the rounded bottom corners, and padding
    // comes last so the background also covers the padded area.
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    bottomEnd = DsTheme.sizes.cornerRadius,
                    bottomStart = DsTheme.sizes.cornerRadius
                )
            )
            .background(DsTheme.color.background)
            .fillMaxWidth()
            .padding(vertical = DsTheme.spacing.sectionPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LogoImage(isDark, onLogoClicked)
        Text(
            text = stringResource(R.string.messenger_about_app_name),
            modifier = Modifier.padding(top = DsTheme.spacing.textPadding),
            color = DsTheme.color.textPrimary,
            style = DsTheme.typography.title
        )
        Text(
            text = appVersionText,
            modifier = Modifier
                .padding(top = DsTheme.spacing.itemPadding, bottom = DsTheme.spacing.textPadding)
                .clickable(role = Role.Button, onClick = { onVersionClick.invoke(appVersionText) }),
            color = DsTheme.color.textSecondary,
            style = DsTheme.typography.caption
        )
    }
}

@Composable
internal fun LogoImage(isDark: Boolean, onLogoClicked: () -> Unit) {

    // The caller decides the theme through isDark; nothing here reads the system setting.
    val logoImage: Painter = when {
        isDark -> painterResource(R.drawable.messenger_about_logo_dark)
        else -> painterResource(R.drawable.messenger_about_logo_light)
    }
    // Padding comes before size, so the image itself is logoSize and the layout takes logoSize
    // plus itemPadding above and below.
    val imageModifier = Modifier
        .padding(vertical = DsTheme.spacing.itemPadding)
        .size(DsTheme.sizes.logoSize)
    Image(
        painter = logoImage,
        contentDescription = null,
        modifier = imageModifier
            .shadow(
                elevation = DsTheme.sizes.logoRadius,
                shape = RoundedCornerShape(DsTheme.sizes.logoRadius),
                spotColor = DsTheme.shadowColors.primary,
                ambientColor = DsTheme.shadowColors.primary
            )
            .clickable(role = Role.Image, onClick = onLogoClicked)
    )
}
