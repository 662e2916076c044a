/*
 * Draws a vertically centred migration screen: an illustration, a heading and a description, then
 * a neutral Google Play download button and a full-width brand button. Both click handlers default
 * to no-ops, so the composable can be shown without wiring either action. The caller's modifier
 * applies only to the outer Column, and each child starts from a fresh Modifier. Three weighted
 * spacers share the leftover height, which decides where the content block sits.
 */
package app.migration.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsHeading.Align
import com.yx360.design.compose.atoms.DsHeading.Size as HeadingSize
import app.icons.GooglePlaySolidMd
import app.icons.SignInOutlineIcon
import app.colors.DsTheme2 as DsTheme

@Composable
fun drawMigrationTeam(
    modifier: Modifier = Modifier,
    onTeamButtonClick: () -> Unit = {},
    onDownloadClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weights are 1, 0.4 and 0.6, summing to 2. Free height therefore splits as 50% above
        // the image, 20% between the description and the download button, and 30% between the two
        // buttons, which places the team button at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // With a null contentDescription, accessibility services treat the image as decorative.
        Image(
            painter = painterResource(R.drawable.msg_img_migration_team),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = DsTheme.spacing.large),
        )
        DsHeading(
            title = stringResource(R.string.migration_team_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = DsTheme.spacing.x2l),
            align = Align.Center,
            size = HeadingSize.Sm,
        )
        Text(
            text = stringResource(R.string.migration_team_description),
            modifier = Modifier.fillMaxWidth().padding(DsTheme.spacing.large, DsTheme.spacing.small),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            color = DsTheme.colors.textPrimary,
        )
        Spacer(modifier = Modifier.weight(0.4f))
        // This button has no fillMaxWidth, so it wraps its content and is centred by the Column's
        // horizontal alignment, while the team button below spans the full width.
        DsButton(
            text = stringResource(R.string.google_play_download_veltevan),
            onClick = onDownloadClick,
            style = DsButton.Style.Neutral,
            modifier = Modifier.padding(DsTheme.spacing.large, DsTheme.spacing.small),
            size = DsButton.Size.Lg,
            leadingIcon = rememberVectorPainter(DsTheme.icons.GooglePlaySolidMd),
        )
        Spacer(modifier = Modifier.weight(0.6f))
        DsButton(
            text = stringResource(R.string.migration_team_button),
            onClick = onTeamButtonClick,
            style = DsButton.Style.Brand,
            modifier = Modifier.fillMaxWidth().padding(DsTheme.spacing.large, DsTheme.spacing.small),
            size = DsButton.Size.Lg,
            leadingIcon = rememberVectorPainter(DsTheme.icons.SignInOutlineIcon),
        )
    }
}
