/*
 * Renders a themed Material 3 alert dialog, fixed at 560dp wide, with a title, an optional message
 * and transparent buttons. DsAlert builds the dialog and, depending on the orientation, passes the
 * button configs to either a horizontal row block or a vertical column block. The horizontal block
 * only accepts the first two configs, so thirdButton is shown only in the vertical orientation.
 * The dialog merges its descendants' semantics and sets one content description built from the
 * title and message.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.colors.DsTheme2 as DsTheme

/**
 * DsAlert
 *
 * DS 시스템의 경고 다이얼로그 컴포넌트.
 *
 * @param onDismissRequest alert이 닫힐 때 호출되는 콜백
 * @param title alert 제목
 * @param firstButton 첫 번째 버튼 설정
 * @param modifier Modifier
 * @param orientation 버튼 가로/세로 orientation
 * @param message alert 본문 메시지 = null
 * @param secondButton 두 번째 버튼 설정 = null
 * @param thirdButton 세 번째 버튼 설정 = null
 */
@Composable
fun DsAlert(
    onDismissRequest: () -> Unit,
    title: String,
    firstButton: ButtonConfig,
    modifier: Modifier = Modifier,
    orientation: DsAlert.ButtonsOrientation = DsAlert.ButtonsOrientation.Horizontal,
    message: String? = null,
    secondButton: ButtonConfig? = null,
    thirdButton: ButtonConfig? = null
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .width(560.dp)
            .semantics(mergeDescendants = true) {
                // Merging descendants and setting contentDescription makes accessibility services
                // announce the title and message together as one node.
                alertSemantics(title = title, message = message)
            },
        title = {
            Text(
                text = title,
                color = DsTheme.colors.textPrimary,
                style = DsTheme.typography.headingSm
            )
        },
        text = message?.let { msg ->
            @Composable {
                // This lambda exists only when message is non-null; otherwise the text slot gets
                // null and the dialog has no body text.
                Text(
                    text = msg,
                    color = DsTheme.colors.textPrimary,
                    style = DsTheme.typography.bodyMdRegular
                )
            }
        },
        confirmButton = {
            when (orientation) {
                // thirdButton is not passed here, so at most two buttons appear side by side.
                DsAlert.ButtonsOrientation.Horizontal ->
                    HorizontalButtonsBlock(first = firstButton, second = secondButton)
                DsAlert.ButtonsOrientation.Vertical ->
                    VerticalButtonsBlock(
                        first = firstButton,
                        second = secondButton,
                        third = thirdButton
                    )
            }
        },
        containerColor = DsTheme.colors.background
    )
}

/**
 * Joins the title, a space and the message, so a null message still leaves the trailing space:
 * title "Delete" with no message gives "Delete ".
 */
private fun SemanticsPropertyReceiver.alertSemantics(
    title: String,
    message: String?
) {
    contentDescription = buildString {
        append(title)
        append(" ")
        append(message ?: "")
    }
}

@Composable
private fun HorizontalButtonsBlock(
    first: ButtonConfig,
    second: ButtonConfig?
) {
    // BoxWithConstraints exposes the confirm slot's maxWidth, which the per-button width cap below
    // is derived from.
    BoxWithConstraints {
        val totalSpacing = DsTheme.spacing.x2l
        // Each button may take at most the available width minus the theme spacing
        val buttonWidth = maxWidth - totalSpacing
        // The cap applies to each button separately, so if maxWidth were 300.dp and x2l 24.dp,
        // each button could reach 276.dp and the two together could exceed the row.
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DsButtonTransparent(
                title = first.title,
                onClick = first.onClick,
                variant = first.style,
                modifier = Modifier.widthIn(max = buttonWidth),
            )
            if (second != null) {
                // The 8dp gap is added only when a second button exists, so a single button has no
                // leading space.
                Spacer(modifier = Modifier.width(8.dp))
                DsButtonTransparent(
                    title = second.title,
                    onClick = second.onClick,
                    variant = second.style,
                    modifier = Modifier.widthIn(max = buttonWidth),
                )
            }
        }
    }
}

@Composable
private fun VerticalButtonsBlock(
    first: ButtonConfig,
    second: ButtonConfig?,
    third: ButtonConfig?
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Vertical buttons are centered and stacked with no spacers or width caps, so each button
        // keeps its own size.
        DsButtonTransparent(
            title = first.title,
            onClick = first.onClick,
            variant = first.style
        )
        if (second != null) {
            DsButtonTransparent(
                title = second.title,
                onClick = second.onClick,
                variant = second.style
            )
        }
        // The third button is checked independently of the second, so it still shows when
        // secondButton is null.
        if (third != null) {
            DsButtonTransparent(
                title = third.title,
                onClick = third.onClick,
                variant = third.style
            )
        }
    }
}
