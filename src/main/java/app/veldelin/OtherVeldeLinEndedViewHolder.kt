/*
 * Fixes the compact finished-call holder to the incoming direction and its incoming layout, and
 * exposes that layout id through a static getter usable without an instance.
 */
package app.veldelin

import com.yandex.messaging.R
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import javax.inject.Inject

@Suppress("MemberVisibilityCanBePrivate")
public class OtherVeldeLinEndedViewHolder
    @Inject
    public constructor(
        dependencies: TimelineDependencies,
    ) : VeldeLinEndedViewHolder(
            dependencies = dependencies,
            isOutgoing = false,
            layoutRes = LAYOUT_RES,
        ) {
        public companion object {
            private val LAYOUT_RES = R.layout.msg_vh_chat_other_personal_meeting_ended_message

            @JvmStatic
            public fun getLayoutRes(): Int = LAYOUT_RES
        }
    }
