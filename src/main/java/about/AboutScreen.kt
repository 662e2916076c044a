package about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yandex.messaging.ui.about.AboutUrlItem
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarCentered
import app.colors.DsTheme2 as DsTheme
import about.components.AboutAppHeaderSection
import about.components.AboutAppOptionsList
import about.components.Copyright

@Composable
fun AboutScreen(
    onBackClick: () -> Unit,
    onItemClick: (AboutUrlItem) -> Unit,
    onLogoClicked: () -> Unit,
    onUuidClicked: (String) -> Unit,
    onDeviceIdClicked: (String) -> Unit,
    onVersionClick: (String) -> Unit,
    appVersionText: String,
    showHiddenOptions: Boolean,
    uuid: String,
    deviceId: String,
    buildYear: String,
    modifier: Modifier = Modifier,
) {
    // The scaffold's container uses the plain background color, while the column below paints
    // contentBackground over the area inside innerPadding. Applying innerPadding keeps the column
    // from being drawn under the top bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AboutTopBar(
                onBackClick = onBackClick
            )
        },
        containerColor = DsTheme.color.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(DsTheme.color.contentBackground)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header receives the current theme's dark flag, the version text and both click
            // callbacks, so logo taps and version taps are reported to the caller unchanged.
            AboutAppHeaderSection(
                appVersionText = appVersionText,
                isDark = DsTheme.isDarkTheme,
                onLogoClicked = onLogoClicked,
                onVersionClick = onVersionClick,
            )

            Spacer(modifier = Modifier.height(DsTheme.spacing.sectionGap))

            // Whether the identifier rows appear is decided entirely by showHiddenOptions. uuid
            // and deviceId are passed in as display values, and the list passes them back through
            // their callbacks so the caller can copy them.
            AboutAppOptionsList(
                onItemClick = onItemClick,
                visible = showHiddenOptions,
                uuid = uuid,
                onUuidClicked = onUuidClicked,
                deviceId = deviceId,
                onDeviceIdClicked = onDeviceIdClicked,
            )

            Spacer(
                modifier = Modifier
                    .background(DsTheme.color.background)
                    .fillMaxSize()
                    .weight(1f)
            )

            // The footer text comes from a string resource that is formatted with buildYear. Its
            // own background and padding are set here, so it does not take the column's
            // contentBackground.
            Copyright(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DsTheme.color.background)
                    .padding(
                        top = DsTheme.spacing.footerTopPadding,
                        bottom = DsTheme.spacing.footerBottomPadding
                    ),
                text = stringResource(R.string.messenger_about_copyright_label, buildYear)
            )
        }
    }
}

/**
 * Both the title and the scroll behavior are fixed inside this function; callers can only supply
 * the back action.
 */
@Composable
private fun AboutTopBar(
    onBackClick: () -> Unit
) {
    DsTopBarCentered(
        middleBlock = DsTopBar.TopBarTitle.Title.NoTitle,
        scrollBehavior = DsTopBar.scrollBehavior(),
        onNavigationClick = onBackClick
    )
}
