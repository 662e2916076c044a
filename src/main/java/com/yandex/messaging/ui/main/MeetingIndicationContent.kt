package com.yandex.messaging.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.yandex.messaging.activity.MessengerActivityComponent
import compose.CompositionLocals

/**
 * The meeting indication strip. The activity component's provider is read on the first
 * composition only; the slot then keeps null, so later recompositions do not call get() again and
 * nothing is drawn.
 */
@Composable
fun MeetingIndicationContent(modifier: Modifier = Modifier) {
    val messengerActivityComponent =
        CompositionLocals.localMessengerActivityComponent.current as MessengerActivityComponent
    remember {
        messengerActivityComponent.meetingIndicationProvider.get()
        null
    }
}
