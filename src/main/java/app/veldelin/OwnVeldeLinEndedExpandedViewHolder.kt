/*
 * Fixes the expanded finished-call holder to the outgoing direction and its outgoing expanded
 * layout, and exposes that layout id through a static getter usable without an instance.
 */
package app.veldelin

import com.yandex.messaging.R
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import javax.inject.Inject

public class OwnVeldeLinEndedExpandedViewHolder
    @Inject
    public constructor(
        dependencies: TimelineDependencies,
    ) : ExpandedVeldeLinEndedViewHolder(
            dependencies = dependencies,
            isOutgoing = true,
            layoutRes = LAYOUT_RES,
        ) {
        public companion object {
            private val LAYOUT_RES = R.layout.msg_vh_chat_own_personal_meeting_ended_message_expanded

            @JvmStatic
            public fun getLayoutRes(): Int = LAYOUT_RES
        }
    }
