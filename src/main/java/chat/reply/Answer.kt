/*
 * Models chat messages as a sealed hierarchy in which each variant passes its text resource,
 * delay, bubbleman drawable and delay, and analytics name to the base constructor. EmptyAnswer
 * carries nulls and zeros. User answers always get zero delays and no bubbleman. Buttons add a
 * required order and an optional rainbow flag. Bot answers default to a 1500 delay and no image.
 */
package chat.reply

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanvivan.analytics.evgen.EvgenAnalytics.message_name
import com.lanvivan.login.recovery.chat.model.Image

sealed class Answer (
    @StringRes open val textRes: Int?,
    open val delay: Long,
    @DrawableRes open val bubblemanRes: Int?,
    open val bubblemanDelay: Long,
    open val analyticMessageName: message_name?,
) {
    object EmptyAnswer : Answer(null, 0, null, 0, null)

    /**
     * The shown text can come from the raw text, from textRes, or from neither, because both may
     * be null.
     */
    data class UserAnswer(
        val text: String?,
        @StringRes override val textRes: Int? = null,
        override val analyticMessageName: message_name,
    ) : Answer(textRes, 0, null, 0, analyticMessageName)

    data class ButtonAnswer(
        @StringRes override val textRes: Int,
        override val delay: Long = 0,
        @DrawableRes override val bubblemanRes: Int? = null,
        override val bubblemanDelay: Long = 0,
        val drawRainbow: Boolean = false,
        override val analyticMessageName: message_name,
        val answerOrder: Int,
    ) : Answer(textRes, delay, bubblemanRes, bubblemanDelay, analyticMessageName)

    /**
     * Internal, so only this module can build bot answers. Unlike ButtonAnswer, its textRes and
     * analytics name may be null.
     */
    internal data class BotAnswer (
        @StringRes override val textRes: Int?,
        override val delay: Long = 1500,
        val image: Image = Image.NONE,
        @DrawableRes override val bubblemanRes: Int? = null,
        override val bubblemanDelay: Long = 0,
        override val analyticMessageName: message_name?,
    ) : Answer(textRes, delay, bubblemanRes, bubblemanDelay, analyticMessageName)
}
