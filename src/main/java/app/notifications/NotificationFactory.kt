/*
 * Produces chat notifications. A NotificationBuilder is set up through its mutable fields and then
 * built. Build picks the channel, starts from a fresh base builder, applies the optional time,
 * auto-cancel, icon and action steps, and runs the customizer last. Two experiment switches decide
 * whether mark-as-read and inline reply actions are offered.
 */
package app.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.config.parsing.InlineMessageExperiment
import app.imageloader.ExperimentFlags
import app.notifications.chat.ChatNotificationActions
import app.notifications.chat.NotificationChannelProvider
import app.notifications.chat.NotificationData
import app.notifications.chat.NotificationIdProvider
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.notifications.NotificationsUpdater
import com.yandex.messaging.sdk.ChatTextMapper
import dagger.Lazy
import experiments.ExperimentConfig
import javax.inject.Inject
import notifications.AutoCancelScheduler

class NotificationFactory @Inject constructor(
    private val context: Context,
    private val timeoutAfterCompat: AutoCancelScheduler,
    private val notificationIdProvider: NotificationIdProvider,
    private val notificationChannelProvider: NotificationChannelProvider,
    private val intentsFactory: ChatNotificationActions,
    private val messengerNotifications: Lazy<NotificationsUpdater>,
    private val notificationDecorator: ChatTextMapper,
    private val experimentConfig: ExperimentConfig,
    private val inlineMessageFeatureToggle: InlineMessageExperiment,
) {

    /**
     * Being an inner class, it reads the factory's injected dependencies. The tag and id go into
     * the action intents, and the tag also goes to auto-cancel scheduling.
     */
    inner class NotificationBuilder(
        val notificationTag: String,
        val id: Int,
    ) {
        /**
         * A new builder is created on each build call, so no settings carry over between builds.
         */
        private fun createBuilder(channelId: String): NotificationCompat.Builder = NotificationCompat.Builder(
            context,
            channelId,
        ).apply {
            l(false)
            o(NotificationCompat.CATEGORY_MESSAGE)
            M(false)
            E(2)
            y(messengerNotifications.get().getChannelFlags())
            // 0xFF0000FF does not fit in Int, so Kotlin types it as Long. toInt() turns it into
            // the signed ARGB Int that setLights takes, here with 1000 ms on and 1000 ms off.
            setLights(0xFF0000FF.toInt(), 1000, 1000)
            g0(0)
            N(2)
        }

        /**
         * When true, build skips passing the channel id to D.
         */
        var silent = false

        var customizer: NotificationContent? = null
        var whenTime: Long? = null
        var timeoutMillis: Long? = null
        var messageAction: NotificationData? = null

        /**
         * Defaults to the logo drawable. Setting it to null skips the icon step.
         */
        var iconRes: Int? = R.drawable.msg_notification_logo

        @SuppressLint("WrongConstant")
        suspend fun build(): Notification {
            val channelId = notificationChannelProvider.getChannelId()

            val builder =
                createBuilder(channelId)

            if (!silent) {
                builder.D(channelId)
            }

            whenTime?.let {
                builder.h0(it)
            }

            timeoutMillis?.let {
                // Each timeout takes a new id from the provider, separate from this notification's
                // id.
                val timeoutId = notificationIdProvider.getId()
                timeoutAfterCompat.applyAutoCancel(builder, it, notificationTag, timeoutId)
            }

            iconRes?.let {
                builder.U(notificationDecorator.mapCount(it))
            }

            // Without messageAction, no actions, content intent or dismiss intent are set.
            messageAction?.let { notificationAction ->
                if (ExperimentFlags.isMarkAsReadEnabled(experimentConfig)) {
                    builder.a(
                        R.drawable.msg_notification_logo,
                        context.getString(R.string.mark_as_read_button_notification),
                        intentsFactory.getMarkAsReadIntent(notificationAction, id, notificationTag)
                    )
                }

                if (inlineMessageFeatureToggle.isEnabled()) {
                    // The inline reply action is added only when the factory returns one.
                    intentsFactory.getInlineReplyAction(notificationAction, id, notificationTag)?.let {
                        builder.b(it)
                    }
                }

                builder.u(intentsFactory.getContentIntent(notificationAction))
                builder.z(intentsFactory.getDismissIntent(notificationAction))
            }
            // Runs after all other steps on the same builder, just before the notification is
            // built.
            customizer?.applyTo(builder)
            return builder.build()
        }
    }
}
