/*
 * Keeps a recovery chat's messages in one list with the newest at index 0 and binds each to one of
 * three bubble layouts. The owner calls addItem, showLoader, removeLoader and removeButtons, and
 * each call both edits the list and sends the matching insert or remove notice so RecyclerView
 * stays in step. getItemViewType picks the layout and onCreateViewHolder inflates it, and bindItem
 * casts the holder's binding on the basis of that same choice. Button taps travel back through the
 * onButtonClick callback as a ButtonSelected state.
 */
package com.lanvivan.login.recovery.chat

import a11y.setButtonRole
import a11y.setRoleDescription
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import assertions.reportUnexpected
import app.util6.unreachable
import binding.BubbleBinding
import binding.BubblePlusBinding
import binding.ChatDisclaimerBinding
import app.browser.BrowserOpener
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.diToPixel
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setMargins
import com.lanvivan.core.ui.utils.show
import com.lanvivan.login.recovery.chat.model.Image
import app.diff.BubbleViewHolder
import chat.reply.Answer
import chat.reply.MergeState2 as MergeState
import app.text.spans.setClickableAll

class RecoveryChatAdapter(
    private val onButtonClick: (MergeState.ButtonSelected) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Newest entry first: every insert goes to index 0, so positions count back from the latest
     * message.
     */
    private val items = mutableListOf<Answer>()
    /**
     * One shared instance, so showLoader and removeLoader can find the loader by equality rather
     * than by tracking its position.
     */
    private val loaderItem: Answer = Answer.BotAnswer(textRes = null, image = Image.BOTTOM, analyticMessageName = null)

    fun showLoader() {
        // Only checks the top entry, so repeated calls while the loader is newest add no second
        // loader.
        if (items.firstOrNull() != loaderItem) {
            items.add(0, loaderItem)
            notifyItemInserted(0)
        }
    }

    fun addItem(bubble: Answer) {
        items.add(0, bubble)
        notifyItemInserted(0)
    }

    fun removeButtons() {
        // Strips only the run of buttons at the top and stops at the first other entry, so buttons
        // deeper in the history stay.
        while (items.firstOrNull() is Answer.ButtonAnswer) {
            items.removeAt(0)
            notifyItemRemoved(0)
        }
    }

    fun removeLoader() {
        // indexOf returns -1 when the loader is absent, which makes the call a no-op; only the
        // first match is removed.
        items.indexOf(loaderItem).takeIf { it != -1 }?.also {
            items.removeAt(it)
            notifyItemRemoved(it)
        }
    }

    fun bindItem(holder: BubbleViewHolder, position: Int) {
        val message = items[position]
        // These two cases use their own layouts (view types 1 and 0), so they must return before
        // the BubbleBinding cast below.
        when (message) {
            is Answer.EmptyAnswer -> {
                (holder.binding as ChatDisclaimerBinding).text.bindDisclaimer()
                return
            }

            is Answer.ButtonAnswer -> {
                if (message.drawRainbow) {
                    (holder.binding as BubblePlusBinding).textViewPlusBubble.apply {
                        setButtonRole()
                        setText(message.textRes)
                        setOnClickListener { onPlusButtonClicked(message) }
                    }
                    return
                }
            }

            else -> Unit
        }

        val bubble = holder.binding as BubbleBinding
        with(bubble.textViewBubble) {
            // Holders are recycled, so visibility, colour, gravity, margins, images and click
            // state are all set again on every bind.
            show()
            when (message) {
                is Answer.BotAnswer -> {
                    when (message.image) {
                        Image.MIDDLE, Image.BOTTOM -> hide()
                        Image.TOP, Image.NONE -> show()
                    }
                    val color = context.getThemeAttrData(androidx.appcompat.R.attr.colorPrimary)
                    setTextColor(color)
                }
                is Answer.ButtonAnswer -> setTextColor(
                    context.getColor(UiResources.color.chat_recovery_button_text)
                )
                is Answer.UserAnswer -> {
                    text = message.text
                    setTextColor(Color.WHITE)
                }
                else -> reportUnexpected()
            }
            // A resource text, when present, wins over the plain text set above for user answers.
            message.textRes?.also { setText(it) }
        }

        val topBubble = bubble.rootBubble
        topBubble.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = if (message is Answer.BotAnswer) {
                Gravity.START
            } else {
                Gravity.END
            }
        }
        // Adds 70 on the side facing away from the speaker: bot bubbles get it on the right, user
        // and button bubbles on the left.
        topBubble.setMargins(
            left = if (message is Answer.BotAnswer) diToPixel(0) else diToPixel(70),
            right = if (message is Answer.BotAnswer) diToPixel(70) else diToPixel(0)
        )
        topBubble.setBackgroundResource(
            when (message) {
                is Answer.BotAnswer -> UiResources.drawable.bg_bubble_bot
                is Answer.UserAnswer -> UiResources.drawable.bg_bubble_user
                is Answer.ButtonAnswer -> UiResources.drawable.bg_bubble_button
                else -> unreachable()
            }
        )

        // All three images are hidden first so that at most one shows, whatever a recycled holder
        // last showed.
        bubble.middleImageBubble.hide()
        bubble.topImageBubble.hide()
        bubble.loaderImageView.hide()
        bubble.topImageBubble.setImageResource(UiResources.drawable.ic_yandex_plus_monochrome)
        if (message is Answer.BotAnswer) {
            when (message.image) {
                Image.MIDDLE -> bubble.middleImageBubble.show()
                Image.BOTTOM -> bubble.loaderImageView.show()
                Image.TOP -> bubble.topImageBubble.show()
                else -> reportUnexpected()
            }
        }
        if (message is Answer.ButtonAnswer) {
            with(bubble.textViewBubble) {
                setButtonRole()
                setOnClickListener {
                    onBubbleButtonClicked(message)
                }
            }
        } else {
            // setOnClickListener makes the view clickable even when given null, so isClickable is
            // cleared after it, not before.
            bubble.textViewBubble.apply {
                setRoleDescription(null)
                setOnClickListener(null)
                isClickable = false
            }
        }
        // Runs on every bind, even when the loader image is hidden, and attaches a fresh drawable
        // each time.
        bubble.loaderImageView.startWaveAnimation()
    }

    /**
     * Loads the animated vector, loops it and sets it on the view; checkNotNull throws
     * IllegalStateException if the resource can't be loaded.
     */
    private fun ImageView.startWaveAnimation() {
        val avd = checkNotNull(AnimatedVectorDrawableCompat.create(context, UiResources.drawable.avd_points)) {
            "Can not parse wave animation."
        }
        // Restart on every end so the loader keeps animating.
        avd.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                avd.start()
            }
        })
        avd.start()
        setImageDrawable(avd)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleViewHolder {
        val binding = when (viewType) {
            // The numbers match getItemViewType: 0 is a button drawn with drawRainbow, 1 the
            // disclaimer and anything else a plain bubble.
            0 -> BubblePlusBinding.inflateAndAttach(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            1 -> ChatDisclaimerBinding.inflateAndAttach(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            else -> BubbleBinding.inflateAndAttach(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return BubbleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A ButtonAnswer without drawRainbow shares type 2 with bot and user answers and is styled
        // as a button inside bindItem.
        return when (val item = items[position]) {
            is Answer.ButtonAnswer -> if (item.drawRainbow) 0 else 2
            is Answer.EmptyAnswer -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BubbleViewHolder, position)
    }

    private fun onPlusButtonClicked(message: Answer.ButtonAnswer) {
        // Both click paths send the same ButtonSelected wrapper; only the view that takes the tap
        // differs.
        onButtonClick(MergeState.ButtonSelected(message))
    }

    private fun onBubbleButtonClicked(message: Answer.ButtonAnswer) {
        onButtonClick(MergeState.ButtonSelected(message))
    }

    private fun TextView.bindDisclaimer() {
        // Each substitution string becomes a whole clickable, underlined span that opens its own
        // terms page.
        val booksForPlusTerms = SpannableString(context.getString(StringResources.string.chat_recovery_disclaimer_subst1))
            .setClickableAll(underlined = true) {
                openBooksForPlusTerms(context)
            }
        val plusBooksTerms = SpannableString(context.getString(StringResources.string.chat_recovery_disclaimer_subst2))
            .setClickableAll(underlined = true) {
                openPlusBooksTerms(context)
            }
        // expandTemplate puts the two spans in place of the ^1 and ^2 markers in the disclaimer
        // template and keeps their spans.
        text = TextUtils.expandTemplate(
            context.getString(StringResources.string.chat_recovery_disclaimer),
            booksForPlusTerms,
            plusBooksTerms
        )
        // Without LinkMovementMethod the TextView does not pass taps to its clickable spans.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openBooksForPlusTerms(context: Context) {
        // Opens the terms page through BrowserOpener using the context of the view that was
        // tapped.
        BrowserOpener.openUrl(context, "https://legal.example/books_for_subscription")
    }

    private fun openPlusBooksTerms(context: Context) {
        BrowserOpener.openUrl(context, "https://legal.example/subscription_x_books")
    }
}
