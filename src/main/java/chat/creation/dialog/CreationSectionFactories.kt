/*
 * Builds the creation dialog's sections as design-system SettingsSection values, with one factory
 * per section. Each factory is composable because it resolves strings with stringResource and
 * icons with rememberVectorPainter, so it must be called during composition, not from plain code.
 * No factory handles a click itself. Every item or button wraps a fixed CreationAction object and
 * passes it to the caller's onAction, which leaves navigation to whoever owns that callback. The
 * call section changes with a flag, while the messaging and primary sections always have the same
 * content.
 */
package chat.creation.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.colors.DsTheme2 as DsTheme
import app.icons.CalendarOutlineMd
import app.icons.CameraOutlineIcon
import app.icons.ChatGroupOutlineMd
import app.icons.getFolderOutlineIcon
import app.icons.NewspaperOutlineMd
import app.icons.SignInOutlineIcon
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsButtonVerticalGroup
import com.yx360.design.compose.atoms.DsButtonVerticalItem
import com.yx360.design.compose.atoms.DsContentItem
import com.yx360.design.compose.atoms.SettingsSection
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase

/**
 * The join item is added unconditionally and the schedule item only when showScheduleCall is true,
 * so the section holds two items with the flag set and one with it cleared.
 */
@Composable
fun createCallSection(
    onAction: (CreationAction) -> Unit,
    showScheduleCall: Boolean,
): SettingsSection {
    return SettingsSection(
        buildList {
            add(
                DsContentItem.ListItem(
                    label = TextBase.StyledText(
                        text = stringResource(R.string.creation_join_call_item)
                    ),
                    startSlot = StartSlot.Icon(rememberVectorPainter(DsTheme.elevations.SignInOutlineIcon)),
                    endSlot = ControlConfig.ChevronConfig(),
                    onClick = { onAction(CreationAction.JoinCallClicked) }
                )
            )
            // Because the item is left out rather than hidden, a caller that toggles
            // showScheduleCall gets a section whose item count changes between recompositions.
            if (showScheduleCall) {
                add(
                    DsContentItem.ListItem(
                        label = TextBase.StyledText(
                            text = stringResource(R.string.creation_schedule_call_item)
                        ),
                        startSlot = StartSlot.Icon(rememberVectorPainter(DsTheme.elevations.CalendarOutlineMd)),
                        endSlot = ControlConfig.ChevronConfig(),
                        onClick = { onAction(CreationAction.ScheduleCallClicked) }
                    )
                )
            }
        }
    )
}

/**
 * Always returns two items, channel then folder, each ending in a chevron like the call items;
 * unlike the call section it takes no flag and uses a fixed listOf.
 */
@Composable
fun createMessagingSection(
    onAction: (CreationAction) -> Unit
): SettingsSection {
    return SettingsSection(
        listOf(
            DsContentItem.ListItem(
                label = TextBase.StyledText(
                    text = stringResource(R.string.creation_create_channel_item)
                ),
                startSlot = StartSlot.Icon(rememberVectorPainter(DsTheme.elevations.NewspaperOutlineMd)),
                endSlot = ControlConfig.ChevronConfig(),
                onClick = { onAction(CreationAction.CreateChannelClicked) }
            ),
            DsContentItem.ListItem(
                label = TextBase.StyledText(
                    text = stringResource(R.string.creation_create_folder_item)
                ),
                startSlot = StartSlot.Icon(rememberVectorPainter(DsTheme.elevations.getFolderOutlineIcon())),
                endSlot = ControlConfig.ChevronConfig(),
                onClick = { onAction(CreationAction.CreateFolderClicked) }
            )
        )
    )
}

/**
 * Returns a section with one list item that acts only as a container: both side slots are set to
 * none, and its middle slot draws a vertical group of two buttons, new call then new chat.
 */
@Composable
fun createPrimarySection(
    onAction: (CreationAction) -> Unit
): SettingsSection {
    // The button group gets equal top and bottom padding from DsTheme.opacity.size8 and no
    // horizontal padding.
    return SettingsSection(
        listOf(
            DsContentItem.ListItem(
                label = TextBase.StyledText(
                    text = ""
                ),
                startSlot = StartSlot.None,
                endSlot = ControlConfig.NoneConfig,
                middleSlot = {
                    DsButtonVerticalGroup(
                        buttons = listOf(
                            DsButtonVerticalItem(
                                label = stringResource(R.string.creation_new_call_button),
                                icon = rememberVectorPainter(DsTheme.elevations.CameraOutlineIcon),
                                onClick = { onAction(CreationAction.NewCallClicked) }
                            ),
                            DsButtonVerticalItem(
                                label = stringResource(R.string.creation_new_chat_button),
                                icon = rememberVectorPainter(DsTheme.elevations.ChatGroupOutlineMd),
                                onClick = { onAction(CreationAction.NewChatClicked) }
                            )
                        ),
                        modifier = Modifier.padding(
                            top = DsTheme.opacity.size8,
                            bottom = DsTheme.opacity.size8
                        )
                    )
                }
            )
        )
    )
}
