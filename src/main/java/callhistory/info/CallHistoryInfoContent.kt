/*
 * Renders a call-history details modal in Compose. The modal holds a profile block (avatar, name,
 * subtitle), a row of chat, audio and video buttons, and a card with the call's status, time and
 * duration. CallHistoryInfoContent connects the UI to the view model. Clicks and dismiss requests
 * go to view-model handlers, and the view model replies through eventsFlow. Those events become
 * router navigation, a meeting start, a toast or the caller's onDismiss. Profile text and online
 * status come from the view-model state. The avatar, status card and button availability come from
 * the passed CallHistoryItemData.
 */
package callhistory.info

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.NavigationSource
import callformat.formatDuration
import callformat.formatTime
import callformat.groupCallTitle
import callformat.statusText
import com.yandex.alicekit.core.views.EmptyDrawable
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.CallHistoryData
import com.yandex.messaging.ui.calllist.CallHistoryItemData
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.DsStatus
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivityComponent
import injection3.LocalViewModelFactoryProvider
import app.icons.CalendarOutlineMd
import designicons.CallOutlineMd
import designicons.CameraOutline
import designicons.ChatOutlineMd
import designicons.UserGroupOutlineMd
import designicons.YaIdSolidSm
import designtheme.DsTheme
import drawables.rememberDrawablePainter
import ui.common.ObserveAsEvents
import app.ui.components2.DsModal
import app.ui.components2.ScreenMode
import painters.rememberIconPainter

/**
 * Draws one fixed-size rounded tile with an icon above a caption. Icon and caption take their
 * color from the same isEnabled flag as the clickable modifier, so the look always matches whether
 * the tile reacts to taps.
 */
@Composable
fun CallActionButton(
    label: String,
    icon: ImageVector,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A missing click handler renders the button disabled
    val isEnabled = onClick != null
    // clickable needs a non-null lambda, so a no-op is passed. With enabled set to false it is
    // never invoked.
    val actualOnClick = onClick ?: {}
    val theme = DsTheme
    Box(
        modifier = modifier.size(theme.sizes.button)
            .clip(RoundedCornerShape(theme.borders.button))
            .background(theme.colors.buttonBackground)
            .clickable(
                enabled = isEnabled,
                role = Role.Button,
                onClick = actualOnClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(theme.spacing.button),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The content description is null because the caption Text below already carries the
            // label.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = if (isEnabled) theme.colors.primary else theme.colors.disabled,
            )
            Text(
                text = label,
                color = if (isEnabled) theme.colors.primary else theme.colors.disabled,
                style = theme.typography.caption,
            )
        }
    }
}

/**
 * Every button gets weight 1f, so the shown buttons split the row width equally. Three buttons
 * each take a third. If chat and audio are both null, the video button alone takes the full width.
 */
@Composable
fun CallActionsContent(
    modifier: Modifier = Modifier,
    onChatClick: (() -> Unit)? = null,
    onAudioCallClick: (() -> Unit)? = null,
    onVideoCallClick: (() -> Unit)? = null,
) {
    val theme = DsTheme
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(theme.spacing.section),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlike video, the chat and audio buttons are left out of the row entirely when their
        // handler is null.
        if (onChatClick != null) {
            CallActionButton(
                label = stringResource(id = R.string.chat_content_description),
                icon = theme.icons.ChatOutlineMd,
                onClick = onChatClick,
                modifier = Modifier.weight(1f),
            )
        }
        if (onAudioCallClick != null) {
            CallActionButton(
                label = stringResource(R.string.audio_call_full),
                icon = theme.icons.CallOutlineMd,
                onClick = onAudioCallClick,
                modifier = Modifier.weight(1f),
            )
        }
        // The video button is always shown; without a handler it stays disabled
        CallActionButton(
            label = stringResource(id = R.string.video_call),
            icon = theme.icons.CameraOutline,
            onClick = onVideoCallClick,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * The default view model comes from the factory in LocalViewModelFactoryProvider. The !! throws if
 * no factory is provided in the composition. viewModel scopes the instance to the current
 * ViewModelStoreOwner, so it survives recomposition.
 */
@Composable
fun CallHistoryInfoContent(
    callHistoryItemData: CallHistoryItemData,
    onDismiss: () -> Unit = {},
    viewModel: CallHistoryInfoViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel { factory.create(CallHistoryInfoViewModel::class.java) }
    },
) {
    // The cast throws if the composition local holds a different type. The router and call starter
    // used by the event handlers come from this component.
    val component: MessengerActivityComponent = LocalMessengerActivityComponent.current as MessengerActivityComponent
    val router = component.router()
    val callStarter = component.callStarter()
    val context = LocalContext.current
    // Collecting the state flow recomposes the profile block whenever the view model publishes new
    // contact data.
    val state by viewModel.stateFlow.collectAsState()
    // One-shot events are handled here rather than in the view model because they need the Android
    // context, router and call starter, which only the composition holds.
    ObserveAsEvents(
        flow = viewModel.eventsFlow,
        onEvent = { event ->
            when (event) {
                is CallInfoEvent.OpenChat -> {
                    // The navigation source marks this dialog as the origin of the chat opening.
                    val args = ChatOpenArguments(
                        source = NavigationSource.CallDetailsInfoDialog,
                        openTimeline = event.getChatRequest(),
                    )
                    router.openTimeline(args)
                }
                is CallInfoEvent.StartAudioCall -> {
                    val chatId = event.getChat().getChatId()
                    // The meeting title comes from the history item, not from the event. The start
                    // source is derived from the same chat id.
                    callStarter.startAudioMeeting(chatId, callHistoryItemData.getTitle(), MeetingStartSource.fromChatId(chatId))
                }
                is CallInfoEvent.StartVideoCall -> {
                    val chatId2 = event.getChat().getChatId()
                    callStarter.startVideoMeeting(chatId2, callHistoryItemData.getTitle(), MeetingStartSource.fromChatId(chatId2))
                }
                is CallInfoEvent.AlreadyHaveCall -> {
                    // The duration argument 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, R.string.messaging_already_have_call_text, 0).show()
                }
                is CallInfoEvent.Dismiss -> {
                    // The caller learns of dismissal only through this event. The outside-tap
                    // request and the close button both go to onDismissClick first, so the view
                    // model decides when onDismiss fires.
                    onDismiss()
                }
            }
        },
    )
    // Dismiss requests from the modal itself are routed to the view model instead of closing
    // directly.
    DsModal(
        onDismissRequest = viewModel::onDismissClick,
        screenMode = ScreenMode.Hug.INSTANCE,
    ) { isExpanded ->
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            // The close button is composed in every modal state, expanded or not.
            DsButtonClose(onClick = viewModel::onDismissClick, action = DsButtonClose.Type.Close)
        }
        // While the modal reports expanded, only the close button is drawn. The profile, actions
        // and detail cards appear only in the collapsed state.
        if (!isExpanded) {
            val theme = DsTheme
            Column(
                modifier = Modifier.background(theme.colors.background),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The upper card rounds only its bottom corners and the lower card only its top
                // corners. The item spacing between them shows the background color, so they read
                // as two stacked cards.
                Column(
                    modifier = Modifier.background(
                        color = theme.colors.surface,
                        shape = RoundedCornerShape(
                            bottomStart = theme.borders.card,
                            bottomEnd = theme.borders.card,
                        ),
                    ),
                ) {
                    CallInfoProfileContent(
                        callHistoryItemData = callHistoryItemData,
                        state = state,
                        modifier = Modifier.fillMaxWidth().padding(bottom = theme.spacing.section),
                    )
                    // takeIf on each method reference yields null when the availability flag is
                    // false. A null handler removes the chat or audio button and disables the
                    // video button.
                    CallActionsContent(
                        modifier = Modifier.fillMaxWidth().padding(
                            horizontal = theme.spacing.content,
                            vertical = theme.spacing.content,
                        ),
                        onChatClick = (viewModel::onOpenChatClick).takeIf { callHistoryItemData.isChatAvailable() },
                        onAudioCallClick = (viewModel::onAudioCallClick).takeIf { callHistoryItemData.isAudioCallAvailable() },
                        onVideoCallClick = (viewModel::onVideoCallClick).takeIf { callHistoryItemData.isVideoCallAvailable() },
                    )
                }
                Column(
                    modifier = Modifier.padding(top = theme.spacing.item).background(
                        color = theme.colors.surface,
                        shape = RoundedCornerShape(
                            topEnd = theme.borders.card,
                            topStart = theme.borders.card,
                        ),
                    ),
                ) {
                    CallInfoDetail(
                        callHistoryItemData = callHistoryItemData,
                        modifier = Modifier.padding(vertical = theme.spacing.section),
                    )
                }
            }
        }
    }
}

@Composable
fun CallInfoDetail(
    callHistoryItemData: CallHistoryItemData,
    modifier: Modifier = Modifier,
) {
    // statusText may return null, and the title then falls back to an empty string.
    val statusLabel = statusText(callHistoryItemData.getData()) ?: ""
    // Missed calls use the danger color; every other status uses the secondary color.
    val statusColor = if (callHistoryItemData.getData().status == CallHistoryData.Status.MISSED) {
        DsTheme.colors.danger
    } else {
        DsTheme.colors.secondary
    }
    DsListItem(
        text = TextBase.Title(
            text = statusLabel,
            color = statusColor,
        ),
        subtitle = TextBase.Subtitle(
            text = formatTime(callHistoryItemData.getData().date),
        ),
        startSlot = StartSlot.None,
        control = ControlConfig.NoneConfig,
        modifier = modifier,
        divider = true,
        supportingContent = {
            // Only completed calls show how long they lasted
            if (callHistoryItemData.getData().status == CallHistoryData.Status.SUCCEEDED) {
                // The duration is computed from the call's start date and its endDate.
                Text(
                    text = formatDuration(callHistoryItemData.getData().date, callHistoryItemData.getData().endDate),
                    color = DsTheme.colors.secondary,
                    style = DsTheme.typography.caption,
                )
            }
        },
    )
}

@Composable
fun CallInfoProfileContent(
    callHistoryItemData: CallHistoryItemData,
    state: CallHistoryInfoState,
    modifier: Modifier = Modifier,
) {
    // The name falls back step by step. First comes the contact name from state, then the chat
    // name, each skipped when blank. Group calls then use a generated group title, and any other
    // call gets null, which omits the heading. Example: a contact name of "" and a chat name of
    // "Team" gives "Team".
    val name = state.getContactName()?.takeIf { it.isNotBlank() }
        ?: callHistoryItemData.getChatDisplayData()?.getChatName()?.takeIf { it.isNotBlank() }
        ?: if (callHistoryItemData.getData() is CallHistoryData.GroupCall) {
            groupCallTitle(
                callHistoryItemData.getData() as CallHistoryData.GroupCall,
                callHistoryItemData.getChatDisplayData(),
            )
        } else {
            null
        }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The online flag comes from the view-model state, while the avatar image comes from the
        // history item.
        CallInfoProfileIcon(callHistoryItemData, state.isOnline())
        if (name != null) {
            DsHeading(
                text = name,
                align = DsHeading.Align.Center,
                color = DsTheme.colors.primary,
                maxLines = 2,
            )
        }
        // The subtitle row, icon included, is drawn only when the state has a non-null subtitle.
        state.getSubtitle()?.let { subtitle ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.item),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = DsTheme.icons.YaIdSolidSm,
                    contentDescription = null,
                    tint = DsTheme.colors.secondary,
                )
                Text(
                    text = subtitle,
                    color = DsTheme.colors.secondary,
                    maxLines = 2,
                    style = DsTheme.typography.caption,
                )
            }
        }
    }
}

@Composable
private fun CallInfoProfileIcon(
    callHistoryItemData: CallHistoryItemData,
    isOnline: Boolean,
) {
    // An EmptyDrawable counts as no avatar, so the group-icon or empty fallback is used instead.
    val drawable = callHistoryItemData.getChatDisplayData()?.getAvatar()
        ?.takeIf { it !is EmptyDrawable }
    val groupCall = callHistoryItemData.getData() as? CallHistoryData.GroupCall
    val size = DsAvatar.Size.M40
    // Chat avatar first, then a generated icon for group calls, otherwise an empty circle
    val defaultAvatarImage = when {
        drawable != null -> {
            val painter = rememberDrawablePainter(drawable)
            Pair(painter, DsAvatar.Form.Circle)
        }
        groupCall != null -> {
            // Video group calls show a calendar icon and audio group calls show a user-group icon.
            val icon = if (groupCall.isVideo) {
                DsTheme.icons.CalendarOutlineMd
            } else {
                DsTheme.icons.UserGroupOutlineMd
            }
            // The avatar size value is passed so the generated icon painter matches the M40
            // avatar.
            val painter = rememberIconPainter(
                icon,
                DsTheme.colors.iconBackground,
                DsTheme.colors.iconTint,
                size.value,
                0.4f,
            )
            // Generated group icons use a square form, while real avatars and the empty
            // placeholder are circles.
            Pair(painter, DsAvatar.Form.Square)
        }
        else -> Pair(null, DsAvatar.Form.Circle)
    }
    val painter = defaultAvatarImage.first
    val form = defaultAvatarImage.second
    // With no painter, the avatar falls back to the Empty spec, keeping only the circular form.
    val avatarSpec: AvatarSpec = if (painter != null) AvatarSpec.Image2(painter) else AvatarSpec.Empty
    // A null status means no presence badge is drawn on the avatar.
    val status = if (isOnline) DsStatus.OnlineStatus.Online else null
    DsAvatar(
        avatar = avatarSpec,
        size = size,
        form = form,
        status = status,
        onClick = null,
    )
}
