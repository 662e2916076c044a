/*
 * Builds a full-screen dialog that shows the reading goal as a large number over a star image,
 * with a year caption and a share button. StarDialog passes the visibility flag and the close
 * callback to ComposeDialog, then stacks four BoxScope sections inside one Box. Each section
 * places itself with its own alignment, and drawing order follows call order. Callers show or hide
 * the dialog by changing state.showStarDialog. Dismissal and the system back press both go to
 * callbacks.onEditGoal.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.onSmallHeight
import com.lanvivan.core.ui.compose.utils.onSmallWidth
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenListener
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenState
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.RoundButtonMode
import ui.buttons.topic.CloseButton as closeButton
import app.rounded.buttons.blackButtonColors
import app.ui.components.CenteredText as centeredText
import app.theme.Theme
import app.theme.lightPalette

/**
 * Full-screen dialog showing the reading goal as a large number over a star, with a share button.
 * Visibility follows state.showStarDialog; closing goes through callbacks.onEditGoal.
 */
@Composable
fun StarDialog(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener,
) {
    // The ComposeDialog arguments are positional: the visibility flag, the dismiss callback, the
    // tablet flag and the background color come first.
    ComposeDialog(
        state.showStarDialog,
        callbacks::onEditGoal,
        isTablet(),
        lightPalette.background,
        false,
        Dp.Unspecified,
    ) {
        // heightIn only sets an upper bound of 864dp, so on shorter screens the content takes the
        // height it is given.
        Box(modifier = Modifier.heightIn(max = 864.dp)) {
            // Drawn first, so every later child lies on top of the glow.
            GlowBackground()

            TopContent(dismissAction)
            // Called before CenterContent so that the goal number is drawn over the star and not
            // hidden by it.
            BigStar()
            CenterContent(state)
            BottomContent(state, callbacks)
        }
    }
    // The BackHandler is composed only while the dialog is visible, so a hidden dialog never takes
    // back presses. Back does the same thing as dismissal.
    if (state.showStarDialog) {
        BackHandler { callbacks.onEditGoal() }
    }
}

@Composable
private fun BoxScope.TopContent(onClose: () -> Unit) {
    YandexBooksIcon(
        modifier = Modifier
            .padding(top = 23.dp)
            .align(Alignment.TopCenter),
    )
    // Pinned to the top-end corner with 16dp padding. Its colors come from iconPrimary and from
    // textPrimary at 20% alpha.
    closeButton(
        Theme.colors.iconPrimary,
        Theme.colors.textPrimary.copy(alpha = 0.2f),
        onClose,
        Modifier
            .align(Alignment.TopEnd)
            .padding(16.dp)
    )
}

@Composable
private fun BoxScope.BigStar() {
    // The bottom padding is added outside the fixed size, so the centered element is 68dp taller
    // than the star. This places the star 34dp above the true center. The size comes from
    // onSmallHeight(590, 430).
    Image(
        painter = painterResource(id = UiResources.drawable.img_big_star),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(bottom = 68.dp)
            .size(onSmallHeight(590, 430).dp),
        contentScale = ContentScale.FillHeight,
    )
}

@Composable
private fun BoxScope.CenterContent(
    state: GoalScreenState.Loaded,
) {
    Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The goal count is shown as plain digits. The plural caption below is shifted up 26dp to
        // sit close under the large number.
        Text(
            text = state.goal.toString(),
            color = Theme.colors.textPrimary,
            fontSize = onSmallHeight(150, 120).sp,
            style = Theme.typography.display
        )
        // The plural form is picked from state.goal by the locale's plural rules, so a goal of 1
        // and a goal of 5 can use different word forms.
        centeredText(
            pluralStringResource(StringResources.plurals.book_accusative_case, state.goal),
            Modifier.offset(y = (-26).dp),
            Theme.colors.textPrimary,
            onSmallHeight(50, 44).sp,
            style = Theme.typography.display
        )
    }
}

@Composable
private fun BoxScope.BottomContent(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener,
) {
    Column(
        modifier = Modifier.align(Alignment.BottomCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // state.year is put into the goal_i_read_in_x_year format string.
        centeredText(
            stringResource(StringResources.string.goal_i_read_in_x_year, state.year),
            Modifier.padding(horizontal = 16.dp),
            Theme.colors.textPrimary,
            onSmallWidth(36, 30).sp,
            style = Theme.typography.title
        )
        centeredText(
            stringResource(StringResources.string.great_adventure),
            Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            Theme.colors.textPrimary,
            onSmallWidth(16, 14).sp,
            style = Theme.typography.body
        )
        // isLoading is fixed to false. SHARE mode and the callbacks together decide what a tap on
        // the button does.
        GoalRoundedButton(
            mode = RoundButtonMode.SHARE,
            colors = blackButtonColors(),
            isLoading = false,
            callbacks = callbacks,
            modifier =
                Modifier
                    .padding(top = 16.dp),
        )
        // Only tablets get this extra 16dp of space below the button.
        if (isTablet()) {
            VerticalSpacer(16.dp)
        }
    }
}
