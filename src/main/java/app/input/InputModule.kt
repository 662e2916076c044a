/*
 * Supplies input collaborators to a Dagger graph through @Provides methods. InputTextController is
 * built around the chat input view's textInput field. Keyboarder is built from a Context and Mesix
 * from an Activity.
 */
package app.input

import android.app.Activity
import android.content.Context
import app.chat.input.ChatInputView
import com.yandex.messaging.formatting.RichTextParser
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.input.util.Keyboarder
import com.yandex.messaging.internal.EditableSpanHighlighter
import com.yandex.messaging.internal.view.input.mesix.Mesix
import dagger.Provides
import experiments.ExperimentConfig
import mentions.InputTextController
import mentions.MentionSpanFactory

object InputModule {

    /**
     * The controller works on ui.textInput, so the view must already be constructed. With no scope
     * annotation, Dagger builds a new controller for each request.
     */
    @Provides
    fun provideSpannableInput(
        ui: ChatInputView,
        spannableMessageObservable: EditableSpanHighlighter,
        inputSpanCreator: MentionSpanFactory,
        richTextParser: RichTextParser,
        messageFormatter: SpannableFormatter,
        experimentConfig: ExperimentConfig
    ): InputTextController {
        return InputTextController(
            ui.textInput,
            spannableMessageObservable,
            inputSpanCreator,
            richTextParser,
            messageFormatter,
            experimentConfig
        )
    }

    @Provides
    fun provideKeyboarder(context: Context) = Keyboarder(context)

    /**
     * Mesix needs an Activity, so it can be provided only where an Activity is bound.
     */
    @Provides
    fun provideMesix(activity: Activity) = Mesix(activity)

}
