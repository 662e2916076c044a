/*
 * Lays out one row of a chat list: an avatar, a single-line title, a time label and a two-line
 * content preview. Each child is made by its factory from a context themed with its own style and
 * zero style values. It then passes through attach in declaration order. The overridden builder
 * method places the children against one another with dp margins. The init block gives the row its
 * background, click and focus handling, and an 84 dp minimum height.
 */
package starred

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import app.ui.util.DensityUtils
import app.view.ContextFactory
import app.view.ViewUtils
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side.BOTTOM
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side.END
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side.START
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side.TOP
import com.yandex.dsl.views.layouts.constraint.b_2
import com.yandex.messaging.R
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.views.AppCompatEmojiTextView

class ChatListItemView(ctx: Context) : b_2(ctx) {
    /**
     * Properties initialize in declaration order, so the avatar is attached first and the content
     * preview last.
     */
    val avatarView: AvatarImageView = attach(
        o(),
        AvatarViewFactory.createAvatarView(
            ContextFactory.themedContext(ctx, R.style.Messaging_ChatListAvatarView), 0, 0
        )
    )
    /**
     * The style values are zero, so the factory takes its unstyled path and the look comes from
     * the themed context alone.
     */
    val titleView: AppCompatEmojiTextView = attach(
        R.id.starred_list_item_title,
        TitleViewFactory.createTitleView(
            ContextFactory.themedContext(ctx, R.style.Messaging_ChatListItemTitle), 0, 0
        )
    ).apply {
        // A long title is kept to one line and cut at its end with an ellipsis.
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
    }
    val timeView: TextView = attach(
        o(),
        TimeViewFactory.createTimeView(
            ContextFactory.themedContext(ctx, R.style.Messaging_ChatListItemTime), 0, 0
        )
    )
    val contentView: AppCompatEmojiTextView = attach(
        R.id.starred_list_item_content,
        ContentViewFactory.createContentView(
            ContextFactory.themedContext(ctx, R.style.Messaging_ChatListItemContent), 0, 0
        )
    ).apply {
        ellipsize = TextUtils.TruncateAt.END
        // The preview may use two lines, and text beyond them is cut with a trailing ellipsis.
        maxLines = 2
    }

    // Assigns the id (unless it is -1) and adds the view to the layout.
    private fun <V : View> attach(viewId: Int, view: V): V {
        if (viewId != -1) {
            view.id = viewId
        }
        h(view)
        return view
    }

    override fun ConstraintSetBuilder.n() {
        d0(avatarView) {
            // The dimension resource is read in pixels. The dp margins below go through intDpToPx,
            // so 9 dp becomes 18 px at density 2.0.
            h(DensityUtils.getDimensionPixelSize(ctx, R.dimen.chat_list_item_avatar_height_and_width))
            e(0)
            c0(
                f0(b(TOP to TOP, a()), DensityUtils.intDpToPx(9)),
                f0(b(BOTTOM to BOTTOM, a()), DensityUtils.intDpToPx(9)),
                f0(b(START to START, a()), DensityUtils.intDpToPx(9))
            )
        }
        d0(timeView) {
            h(WRAP_CONTENT)
            e(WRAP_CONTENT)
            c0(
                f0(b(TOP to TOP, a()), DensityUtils.intDpToPx(7)),
                f0(b(END to END, a()), DensityUtils.intDpToPx(10))
            )
        }
        // The title's start is 10 dp after the avatar's end and its end is 7 dp before the time's
        // start, so a wider time label narrows the title.
        d0(titleView) {
            h(0)
            e(WRAP_CONTENT)
            c0(
                c(TOP to TOP, avatarView),
                f0(c(START to END, avatarView), DensityUtils.intDpToPx(10)),
                f0(c(END to START, timeView), DensityUtils.intDpToPx(7))
            )
        }
        // The content sits below the title, shares its start edge and ends at the avatar's bottom.
        // Its end margin comes from a dimension resource rather than a dp constant.
        d0(contentView) {
            h(0)
            e(0)
            c0(
                c(TOP to BOTTOM, titleView),
                c(BOTTOM to BOTTOM, avatarView),
                c(START to START, titleView),
                f0(
                    b(END to END, a()),
                    DensityUtils.getDimensionPixelSize(
                        ctx,
                        R.dimen.chat_list_item_content_margin_right
                    )
                )
            )
        }
    }
    /**
     * Runs after all property initializers above, so the children already exist when the row
     * itself is configured.
     */
    init {
        root.run {
            ViewUtils.setBackgroundRes(this, R.drawable.msg_bg_chat_list_item)
            isClickable = true
            isFocusable = true
            val chatListItemHeight = DensityUtils.intDpToPx(84)
            minimumHeight = chatListItemHeight
            // Layout params that are already set are kept. Only when none exist does the row get
            // full width and the 84 dp height, for example 252 px at density 3.0.
            layoutParams = layoutParams
                ?: ViewGroup.LayoutParams(MATCH_PARENT, chatListItemHeight)
        }
    }
}
