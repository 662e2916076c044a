/*
 * Builds the Compose UI for a recap feedback form, where the user picks feedback options, types
 * free text and sends it. The screen entry obtains a view model built around the shared flow view
 * model, collects its state and forwards its events to navigation. It then hands the state and the
 * view model's methods down to a stateless layout. The layout draws a scrolling list of option
 * rows, a multi-line text field and a send button under a top bar. Every user action goes up as a
 * callback, and new state comes back down. The layout's only local state is the list scroll
 * position.
 */
package com.lanvivan.recap.impl.presentation.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import button.AppButton
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.HorizontalSpacer
import com.lanvivan.core.ui.compose.utils.noRippleClickable
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.recap.impl.presentation.RecapFlowViewModel
import options.FeedbackOption as FeedbackItem
import event.ObserveEvents
import textfield.AppTextField
import app.theme.AppTheme
import theme.appTextFieldColors
import theme.primaryButtonStyle
import com.lanvivan.core.icons.R as IconsR

@Composable
internal fun RecapFeedbackScreen(
    navController: NavController,
    flowViewModel: RecapFlowViewModel,
) {
    // The assisted factory gets the flow view model as its argument, so this screen's view model
    // can share recap data with it. hiltViewModel runs the creation lambda only when no instance
    // exists yet for this back stack entry, and reuses that instance after that.
    val viewModel = hiltViewModel<RecapFeedbackViewModel, RecapFeedbackViewModel.Factory> { factory ->
        factory.create(flowViewModel)
    }
    // The delegate reads the latest state on each recomposition, so any new state the view model
    // publishes redraws the layout.
    val state by viewModel.state.collectAsState()

    // Navigation reaches the view model only through this observer: the view model puts events on
    // its bus, and ObserveEvents receives them together with the NavController.
    ObserveEvents(
        viewModel.eventBus,
        navController,
    )

    // Composition locals can only be read in composable scope, so the context is captured here for
    // the send lambda to pass to submit.
    val context = LocalContext.current

    // The back arrow and the close icon are both wired to onClose, so they behave the same.
    FeedbackLayout(
        state = state,
        onFeedbackClicked = viewModel::onFeedbackItemClicked,
        onBackClicked = viewModel::onClose,
        onTextChanged = viewModel::onTextChanged,
        onSendClicked = { viewModel.submit(context) },
        onClose = viewModel::onClose,
    )
}

@Composable
internal fun FeedbackLayout(
    state: RecapFeedbackState,
    onSendClicked: () -> Unit,
    onFeedbackClicked: (FeedbackItem) -> Unit,
    onTextChanged: (String) -> Unit,
    onClose: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition; the LazyColumn and the toolbar's
    // scroll check share it.
    val listState = rememberLazyListState()

    // The toolbar shows a shadow once the list has been scrolled
    val isScrolled by remember {
        // derivedStateOf makes readers recompose only when the Boolean flips, not on every
        // scrolled pixel. For example, moving the first item's offset from 0 to 30 flips it to
        // true once, and scrolling further changes nothing.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }

    // Background comes before the inset paddings, so it fills behind the system bars while content
    // stays inside them. imePadding keeps the field and button above the keyboard.
    Scaffold(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        topBar = {
            FeedbackToolBar(
                title = stringResource(state.titleScreenId),
                onBackClicked = onBackClicked,
                onClose = onClose,
                isScrolled = isScrolled,
            )
        },
    ) {
        // The list clears the top bar with a fixed 64dp top padding.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(top = 64.dp),
            state = listState,
        ) {
            // One row per option, in state order; a click passes that option object itself up to
            // the view model.
            items(state.items) { item ->
                FeedbackItem(
                    item = item,
                    onClick = { onFeedbackClicked(item) },
                )
            }
            // The text field and the button are list items too, so they scroll along with the
            // options.
            item {
                FeedbackField(
                    text = state.feedbackText,
                    onTextChanged = onTextChanged,
                )
            }
            item {
                FeedbackButton(
                    isEnabled = !state.isLoading,
                    onClick = onSendClicked,
                )
            }
        }
    }
}

/**
 * The shadow elevation is 12dp when scrolled and 0 otherwise. Both container colors are the same
 * background, so the app bar's own scrolled color change is invisible and the shadow is the only
 * cue that the list has scrolled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FeedbackToolBar(
    title: String,
    onBackClicked: () -> Unit,
    onClose: () -> Unit,
    isScrolled: Boolean,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        },
        modifier = modifier.shadow(
            elevation = (if (isScrolled) 12 else 0).dp,
            shape = RectangleShape,
            ambientColor = AppTheme.colors.textPrimary,
            spotColor = AppTheme.colors.shadow,
        ),
        navigationIcon = {
            IconButton(
                onClick = onBackClicked,
                modifier = Modifier.size(48.dp),
            ) {
                Icon(
                    painter = painterResource(IconsR.drawable.ic_arrow_left_24),
                    contentDescription = null,
                )
            }
        },
        actions = {
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(48.dp),
            ) {
                Icon(
                    painter = painterResource(IconsR.drawable.ic_close_24),
                    contentDescription = null,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.colors.background,
            scrolledContainerColor = AppTheme.colors.background,
        ),
    )
}

/**
 * The function shares its name with the imported FeedbackItem alias. Kotlin keeps types and
 * functions in separate namespaces, so the parameter type and this composable don't clash.
 */
@Composable
private fun FeedbackItem(
    item: FeedbackItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row, at least 52dp tall, is clickable without a ripple, so the check mark is the
    // only visual sign of selection.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .noRippleClickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(item.title),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        HorizontalSpacer(12.dp)
        // Both branches take up 24dp: the unselected 16dp circle is centered in a 24dp box. That
        // keeps the weighted title at the same width when selection toggles.
        if (item.selected) {
            Icon(
                painter = painterResource(IconsR.drawable.ic_check_circle_fill_20),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.textPrimary,
            )
        } else {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                        .onyxBorder(CircleShape)
                        .background(AppTheme.colors.fillSecondary)
                )
            }
        }
    }
}

@Composable
private fun FeedbackField(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The field is controlled: each keystroke goes to the view model, and the displayed text comes
    // only from state.feedbackText. It grows past its 244dp minimum as text is added.
    AppTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .heightIn(min = 244.dp),
        placeholder = stringResource(R.string.recap_feedback_say_more),
        colors = appTextFieldColors(),
        textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
        singleLine = false,
    )
}

@Composable
private fun FeedbackButton(
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The horizontal padding comes after fillMaxWidth, so the button is 32dp narrower than the
    // list and lines up with the field's 16dp side insets.
    AppButton(
        text = stringResource(R.string.button_send),
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 16.dp),
        style = primaryButtonStyle(),
        enabled = isEnabled,
    )
}
