package app.download.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.ui.loader.LoaderContent
import app.util6.unreachable
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.utils.clickableNoRipple

/**
 * A download button component that displays different icons based on the current [DownloadState].
 *
 * The button shows:
 * - Add icon when the book can be added
 * - Check icon when the book is already downloaded
 * - Download icon when the book is not downloaded
 * - Progress indicator with stop icon when download is in progress
 * - Indeterminate progress indicator when progress is unknown
 *
 * @param state The current download state
 * @param modifier Modifier to be applied to the button
 * @param onClick Callback when the button is clicked
 * @param color The color of the icons
 * @param trackColor The color of the progress indicator track
 * @param isCircled The flag that defines:
 * - if `true` - shows the circled check icon for the downloaded state.
 * - if `false` - shows the plain check icon for the downloaded state.
 */
@Composable
fun DownloadButton(
    state: DownloadState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
    color: Color = Theme.colors.icon,
    trackColor: Color = color.copy(alpha = 0.2f),
    isCircled: Boolean = false,
) {
    // The strings are resolved here, outside the semantics block, because stringResource is
    // composable and cannot be called inside that lambda.
    val onAddContentDescription = stringResource(
        id = StringResources.string.content_description_add_book,
    )
    val onDownloadedContentDescription = stringResource(
        id = StringResources.string.content_description_book_is_downloaded,
    )
    val onLoadingContentDescription = stringResource(
        id = StringResources.string.content_description_loading,
    )
    val onStopDownloadingContentDescription = stringResource(
        id = StringResources.string.content_description_stop_downloading,
    )
    val onDownloadContentDescription = stringResource(
        id = StringResources.string.content_description_download_book,
    )
    Box(
        modifier = modifier
            .semantics {
                role = Role.Button
                // Reads the state the button would act on. While Downloading, it announces
                // stopping the download rather than the progress.
                contentDescription = when (state) {
                    is DownloadState.Add -> onAddContentDescription
                    is DownloadState.Downloaded -> onDownloadedContentDescription
                    is DownloadState.Downloading -> onStopDownloadingContentDescription
                    is DownloadState.Indeterminate -> onLoadingContentDescription
                    is DownloadState.NotDownloaded -> onDownloadContentDescription
                }
            }
            .testTag("DownloadIcon")
            .clickableNoRipple(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Called on every recomposition, whatever the state, so the animation state stays in place
        // as the state changes. Outside Downloading the target is 0. Example: progress 45 gives
        // 0.45.
        val progressAnimation = animateFloatAsState(
            targetValue = ((state as? DownloadState.Downloading)?.progress ?: 0) / 100f,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        ).value
        // Add, Downloaded and NotDownloaded share one static icon branch. The inner when picks the
        // drawable, and its else case cannot be reached from these three states.
        when (state) {
            is DownloadState.Add,
            is DownloadState.Downloaded,
            is DownloadState.NotDownloaded,
            -> {
                // contentDescription is null because the outer semantics block already describes
                // the button.
                Icon(
                    painter = painterResource(
                        id = when (state) {
                            is DownloadState.Add -> IconResources.drawable.ic_plus_24
                            is DownloadState.Downloaded -> {
                                // isCircled affects only the Downloaded icon; every other state
                                // ignores it.
                                if (isCircled) {
                                    IconResources.drawable.ic_check_circle_24
                                } else {
                                    IconResources.drawable.ic_check_24
                                }
                            }
                            is DownloadState.NotDownloaded -> IconResources.drawable.ic_download_24
                            else -> unreachable()
                        },
                    ),
                    tint = color,
                    contentDescription = null,
                )
            }
            is DownloadState.Downloading -> {
                // A fixed 24dp box holds the stop icon with the ring drawn on top of it, so the
                // size matches the 24dp icons in the other states.
                Box(
                    modifier = Modifier.size(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(
                            id = UiResources.drawable.ic_downloading_square,
                        ),
                        tint = color,
                        contentDescription = null,
                    )
                    // The 2dp padding keeps the 2dp ring inside the 24dp box over the stop square.
                    CircularProgressIndicator(
                        modifier = Modifier.padding(2.dp),
                        strokeWidth = 2.dp,
                        color = color,
                        backgroundColor = trackColor,
                        progress = progressAnimation,
                        strokeCap = StrokeCap.Round,
                    )
                }
            }
            is DownloadState.Indeterminate -> {
                // Uses the same 24dp size and 2dp inset and stroke as the Downloading ring, so
                // switching between the two does not shift the layout.
                LoaderContent(
                    strokeWidth = 2.dp,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(2.dp),
                    color = color,
                    backgroundColor = trackColor,
                )
            }
        }
    }
}
