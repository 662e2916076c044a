/*
 * Renders a call history list in Compose. The LazyListScope extension emits a sticky date header
 * for each date group, followed by one row per call, and picks the row by the call data's type. A
 * group call becomes one of two rows. A calendar meeting gets a row with a calendar icon tile. Any
 * other group call gets a row with the chat avatar or a user-group icon tile. Both rows show the
 * start time on the trailing side and take their description line from the private helper at the
 * bottom.
 */
package com.yandex.messaging.ui.calllist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.calllist.utils.formatDuration
import app.calllist.utils.formatTime
import app.calllist.utils.groupCallTitle
import app.calllist.utils.statusText
import app.chat.flows.ChatDisplayData
import com.yandex.alicekit.core.views.EmptyDrawable
import com.yandex.messaging.veltevan.domain.entities.CallHistoryData
import com.yx360.design.compose.atoms.Fill
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import date.DateKey
import app.icons.CalendarOutlineMd
import app.icons.userGroupOutlineMd
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import app.colors.DsTheme2 as DsTheme

@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.callHistoryListContent(
    calls: List<CallHistoryDateGroup>,
    onCallClick: (CallHistoryItemData) -> Unit,
    onResolveString: (DateKey) -> String
) {
    // The resolved header text serves as the sticky header's key, and lazy list keys must be
    // unique. So two date keys that resolve to the same string would clash.
    calls.forEach { (dateString, callItems) ->
        val headerText = onResolveString(dateString)
        stickyHeader(key = headerText) {
            CallHistoryDateHeader(dateText = headerText)
        }
        // Each row is keyed by its call id, so ids must be unique across all groups and must not
        // equal any header text. Stable keys also let animateItem animate rows that move between
        // recompositions.
        items(
            callItems,
            key = { it.data.id }
        ) { item ->
            when (val data = item.data) {
                is CallHistoryData.GroupCall -> {
                    GroupCallItem(
                        call = data,
                        chatDisplayData = item.chatDisplayData,
                        onClick = { onCallClick(item) },
                        modifier = Modifier.animateItem()
                    )
                }
            }
        }
    }
}

@Composable
fun CallHistoryDateHeader(dateText: String, modifier: Modifier = Modifier) {
    DsHeading(
        title = dateText,
        size = DsHeading.Size.Xs,
        modifier = modifier
            .background(DsTheme.colors.background)
            .padding(
                top = DsTheme.spacing.medium,
                bottom = DsTheme.spacing.s
            )
    )
}

@Composable
fun GroupCallItem(
    call: CallHistoryData.GroupCall,
    chatDisplayData: ChatDisplayData?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val title = groupCallTitle(
        groupCallData = call,
        chatDisplayData = chatDisplayData
    )

    // Calendar meetings never use the chat avatar. They always get the calendar icon tile, with
    // the time formatted once here and passed down as a string.
    if (call.isCalendarMeeting) {
        val description = callHistoryItemDescription(call)
        val time = formatTime(call.startTime)

        CalendarMeetingItem(
            title = title,
            description = description,
            time = time,
            onClick = onClick,
            modifier = modifier
        )
    } else {
        // An EmptyDrawable counts as no avatar, so the row falls back to the user-group icon tile
        // instead of an empty image.
        val avatar = chatDisplayData?.avatar?.takeIf { it !is EmptyDrawable }
        val description = callHistoryItemDescription(call)

        DsListItem(
            title = TextBase.StyledText(title),
            startSlot = if (avatar !== null) {
                // The !! below holds only because avatar is non-null solely when chatDisplayData
                // was non-null, since avatar is read from it.
                StartSlot.Image2 {
                    DsAvatar(
                        avatar = AvatarSpec.Image(rememberDrawablePainter(avatar)),
                        fill = Fill.DefaultFill,
                        size = DsAvatar.Size.M24,
                        form = if (chatDisplayData!!.needSquareAvatar) DsAvatar.Form.Square else DsAvatar.Form.Circle
                    )
                }
            } else {
                StartSlot.IconTile(
                    painter = rememberVectorPainter(DsTheme.elevations.userGroupOutlineMd),
                    backgroundColor = DsTheme.colors.iconTileBackground,
                    iconTint = DsTheme.colors.iconTileTint
                )
            },
            modifier = modifier,
            description = description,
            trailingContent = {
                Text(
                    text = formatTime(call.startTime),
                    style = DsTheme.typography.caption,
                    color = DsTheme.colors.textSecondary
                )
            },
            onClick = onClick,
        )
    }
}

@Composable
fun CalendarMeetingItem(
    title: String,
    description: TextBase.ColoredText?,
    time: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DsListItem(
        title = TextBase.StyledText(title),
        startSlot = StartSlot.IconTile(
            painter = rememberVectorPainter(DsTheme.elevations.CalendarOutlineMd),
            backgroundColor = DsTheme.colors.iconTileBackground,
            iconTint = DsTheme.colors.iconTileTint
        ),
        modifier = modifier,
        description = description,
        trailingContent = {
            Text(
                text = time,
                style = DsTheme.typography.caption,
                color = DsTheme.colors.textSecondary
            )
        },
        onClick = onClick,
    )
}

@Composable
private fun callHistoryItemDescription(data: CallHistoryData): TextBase.ColoredText? {
    val status = statusText(data)
    // Only succeeded calls get a duration, measured from startTime to endTime.
    var description = if (data.status == CallHistoryData.Status.SUCCEEDED) {
        formatDuration(data.startTime, data.endTime)
    } else {
        null
    }
    // Only incoming and outgoing calls add the status text. For a succeeded incoming call with
    // status S and duration D, the result is "S ∙ D". For a missed incoming call, the duration is
    // null, so the result is just S. For any other direction, the description stays the duration
    // alone, or null.
    if (data.direction in arrayOf(
            CallHistoryData.Direction.INCOMING,
            CallHistoryData.Direction.OUTGOING
        )
    ) {
        description = if (description.isNullOrBlank()) status else "$status ∙ $description"
    }

    // Null here means the call did not succeed and its direction was neither incoming nor
    // outgoing.
    if (description == null) return null

    // Missed calls get the negative text colour and every other status the secondary one, so a
    // missed incoming call's status line stands out.
    val colorUsage = if (data.status == CallHistoryData.Status.MISSED) {
        DsTheme.colors.textNegative
    } else {
        DsTheme.colors.textSecondary
    }

    return TextBase.ColoredText(
        text = description,
        color = colorUsage
    )
}
