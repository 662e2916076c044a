package com.yandex.messaging.ui.calllist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsEmpty

/**
 * The call history's empty state: the themed illustration over one message, with no title and no
 * action.
 */
@Composable
fun CallHistoryEmptyState(modifier: Modifier = Modifier) {
    DsEmpty(
        description = stringResource(R.string.call_history_empty_state_message),
        modifier = modifier,
        icon = CallHistoryEmptyStateSingletons.lambda_1,
    )
}
