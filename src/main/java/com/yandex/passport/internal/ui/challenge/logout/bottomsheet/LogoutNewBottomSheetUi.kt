/*
 * Builds the logout bottom sheet entirely in code: a title, a delete-account link row, a
 * horizontally scrolling strip of account avatars, two single-choice logout options and two
 * buttons. Every view is created in a property initializer and placed in its own parent.
 * createLayout then stacks them in a vertical root that reserves the bottom system-bar inset. The
 * two option rows keep a mutual-exclusion rule by hand, and getSelectedOption later maps whichever
 * row is checked to a LogoutOption. Avatars are appended at runtime through addAccount, each
 * loaded asynchronously with Coil.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.graphics.drawable.StateListDrawableCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.get
import coil.Coil
import coil.request.ImageRequest
import com.evraro.visum.layouts.c_2
import com.evraro.visum.layouts.d_2
import com.yandex.passport.R
import com.yandex.passport.common.ui.view.DelegatingHorizontalScrollView
import com.yandex.passport.internal.entities.MemberAccount
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarUrls
import com.yandex.passport.internal.ui.common.PlusUtils
import display.DisplayHolder
import app.android.ViewConfigurer
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher
import views.ViewClicks
import javax.inject.Inject

/**
 * Because Kotlin runs property initializers in declaration order, the fields below form a
 * dependency chain: styles come before the views they configure, and the composite rows
 * (deleteAccountButton, logoutOptions) come after the views they pull in. Reordering them can hand
 * a composite builder a field that is still null.
 */
class LogoutNewBottomSheetUi @Inject constructor(activity: Activity) : BaseLayout(activity) {

    /**
     * Appends one avatar tile to the horizontal strip, so tiles appear left to right in call
     * order. avatarSize is the square edge of the picture in pixels and is also passed to the
     * avatar transformation. avatarMargin is applied to the tile's layout params.
     */
    fun addAccount(account: MemberAccount, avatarSize: Int, avatarMargin: Int) {
        val item = createAccountItem(account, avatarSize)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            c_2.a(this, avatarMargin)
        }

        item.layoutParams = params
        // Each tile is hidden from accessibility services, so the avatar and name inside it are
        // not announced.
        item.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        avatarsView.addView(item)
    }

    /**
     * Expects to be called on logoutOptions, whose child 0 is the "this" row and child 1 is the
     * "all" row. It takes the id of the first row whose radio button is checked and compares it
     * against those two children. It returns null when no row is checked.
     */
    fun ViewGroup.getSelectedOption(): LogoutOption? {
        val selectedId = children
            .firstOrNull { isOptionChecked(it) }
            ?.id

        // The branches are evaluated in order, so the receiver must have at least two children.
        // Even when selectedId is null, this[1] is still read before the else branch is reached.
        return when (selectedId) {
            this[0].id -> LogoutOption.THIS
            this[1].id -> LogoutOption.ALL
            else -> null
        }
    }

    /**
     * These configurers must stay above every view initializer that calls configure on them;
     * otherwise they would still be null when the views are built.
     */
    private val titleTextStyle: ViewConfigurer = TitleTextStyle()
    private val linkTextStyle: ViewConfigurer = LinkTextStyle()
    private val optionTitleTextStyle: ViewConfigurer = PrimaryTextStyle()
    private val optionHintTextStyle: ViewConfigurer = SecondaryTextStyle()
    private val secondaryButtonStyle: ViewConfigurer = PrimaryButtonStyle()
    private val primaryButtonStyle: ViewConfigurer = ProminentButtonStyle()

    /**
     * Replaces the platform radio indicator with two tinted drawables chosen by checked state. The
     * row also sets this button's id, margin and click behaviour.
     */
    private val radioButtonStyle: ViewConfigurer = object : ViewConfigurer {
        override fun configure(view: View) {
            (view as RadioButton).apply {
                val colorStateList = StateListDrawableCompat().apply {
                    // A state list returns the first entry whose state set matches. The checked
                    // entry therefore has to be added first; the empty set matches every state.
                    addState(intArrayOf(android.R.attr.state_checked), loadTintedDrawable(
                        context,
                        R.drawable.passport_logout_radio_checked,
                        R.color.passport_logout_brand_background
                    ))
                    // The empty state set is the fallback used whenever the button is not checked.
                    // If it were added first, it would always win.
                    addState(intArrayOf(), loadTintedDrawable(
                        context,
                        R.drawable.passport_logout_radio_normal,
                        R.color.passport_logout_border
                    ))
                }

                buttonDrawable = colorStateList
            }
        }
    }

    val titleText: TextView = attachToSelf(TextView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {
        titleTextStyle.configure(this)
    }

    /**
     * Has no content of its own. createLayout gives it a fixed 32dp height to separate the avatar
     * strip from the options.
     */
    val titleSpacer: View = attachToSelf(View(ContextThemes.wrap(ctx, 0), null, 0, 0))

    val deleteAccountText: TextView = attachToSelf(TextView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {
        linkTextStyle.configure(this)
        setTextColor(
            ContextCompat.getColorStateList(
                context,
                R.color.passport_logout_link
            )
        )
    }

    /**
     * Trailing icon beside the delete-account text. The drawable is first tinted with the
     * secondary colour, and then imageTintList applies the link colour state list to the view as
     * well.
     */
    private val iconImage: ImageView = attachToSelf(ImageView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {

        setImageDrawable(loadTintedDrawable(
            context,
            R.drawable.passport_logout_delete_trailing,
            R.color.passport_logout_secondary,
        ))

        imageTintList = ContextCompat.getColorStateList(
            context,
            R.color.passport_logout_link
        )
    }

    /**
     * Must be declared after deleteAccountText and iconImage, because createDeleteAccountRow
     * places both of them into a new row.
     */
    val deleteAccountButton: ViewGroup = createDeleteAccountRow()

    /**
     * Holds the avatar tiles that addAccount appends. Centre gravity keeps a short list centred
     * inside the scroller.
     */
    private val avatarsView: LinearLayout = attachToSelf(d_2(ContextThemes.wrap(ctx, 0), 0, 0)).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER

        // Sets a 24dp start padding while keeping the other three sides. The next call then sets a
        // 24dp end padding, reading back the start value just written. At density 2.625 each side
        // becomes 63px.
        setPaddingRelative(
            (24 * DisplayHolder.displayMetrics.density).toInt(),
            paddingTop,
            paddingEnd,
            paddingBottom
        )
        setPaddingRelative(
            paddingStart,
            paddingTop,
            (24 * DisplayHolder.displayMetrics.density).toInt(),
            paddingBottom
        )
    }

    val avatarsViewContainer: HorizontalScrollView =
        attachToSelf(DelegatingHorizontalScrollView(ContextThemes.wrap(ctx, 0), 0, 0)).apply {
            // Stretches the avatar row to at least the scroller's width, so centre gravity can
            // centre a few avatars. A row wider than the screen scrolls instead.
            isFillViewport = true
            y(avatarsView) {
                // HorizontalScrollView is a FrameLayout, so its child params are cast to
                // FrameLayout.LayoutParams. The avatar row fills the width and gets 32dp above and
                // below it.
                val params = this@apply.k(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ) as FrameLayout.LayoutParams
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                params.topMargin = (32 * DisplayHolder.displayMetrics.density).toInt()
                params.bottomMargin = (32 * DisplayHolder.displayMetrics.density).toInt()
                layoutParams = params
            }
        }

    val logoutThisText: TextView = attachToSelf(TextView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {
        optionTitleTextStyle.configure(this)
    }

    val logoutAllText: TextView = attachToSelf(TextView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {
        optionHintTextStyle.configure(this)
    }

    val logoutAllFromPhoneText: TextView = attachToSelf(TextView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {
        optionTitleTextStyle.configure(this)
    }

    val logoutAllFromPhoneHintText: TextView = attachToSelf(TextView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {
        optionHintTextStyle.configure(this)
    }

    /**
     * Must stay after the four option text fields and radioButtonStyle, since createOptionsGroup
     * places those texts into rows and styles the radio buttons.
     */
    val logoutOptions: LinearLayout = createOptionsGroup()

    val logoutContinueButton: TextView = attachToSelf(TextView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {
        primaryButtonStyle.configure(this)
    }

    val logoutCancelButton: TextView = attachToSelf(TextView(ContextThemes.wrap(ctx, 0), null, 0, 0)).apply {
        secondaryButtonStyle.configure(this)
    }

    /**
     * Builds the root column in this order: title, delete-account row, avatar scroller, spacer,
     * options, continue button, cancel button. getSelectedOption depends only on the order inside
     * logoutOptions, not on this one.
     */
    override fun HasContext.createLayout(): LinearLayout {
        val layout = d_2(ContextThemes.wrap(this.ctx, 0), 0, 0)
        if (this is ViewAttacher) {
            addToParent(layout)
        }
        layout.orientation = LinearLayout.VERTICAL
        // Adds 44dp of top padding; left, right and bottom keep their current values. The insets
        // listener below later overwrites the bottom value.
        layout.setPadding(
            layout.paddingLeft,
            (44 * DisplayHolder.displayMetrics.density).toInt(),
            layout.paddingRight,
            layout.paddingBottom
        )

        // Shared block applying the same 24dp horizontal margin to the title, the delete row, the
        // options and both buttons, so they line up on one edge.
        val horizontalMargins: LinearLayout.LayoutParams.() -> Unit = {
            c_2.b(this, (24 * DisplayHolder.displayMetrics.density).toInt())
        }

        layout.y(titleText) {
            val params = layout.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER_HORIZONTAL
            params.horizontalMargins()
            layoutParams = params
        }

        layout.y(deleteAccountButton) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0f
            )
            params.gravity = -1
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            params.horizontalMargins()
            params.topMargin = (8 * DisplayHolder.displayMetrics.density).toInt()
            layoutParams = params

            val button = this
            // Extends the button's touch area vertically once it is laid out
            layout.post {
                val currentDelta = 14
                val rect = Rect()

                button.getHitRect(rect)
                // The rectangle is in the root's coordinates, because getHitRect reports bounds in
                // the parent, and the parent here is the root that owns the delegate. At density
                // 2.625, 14dp truncates to 36px, so 36px are added above and below.
                rect.top -= (currentDelta * DisplayHolder.displayMetrics.density).toInt()
                rect.bottom += (currentDelta * DisplayHolder.displayMetrics.density).toInt()

                // A view holds only one TouchDelegate. Any other delegate set on this root would
                // replace this one.
                layout.touchDelegate = TouchDelegate(rect, button)
            }
        }

        layout.y(avatarsViewContainer) {
            val params = layout.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }

        // Sits after the avatar scroller, not after the title, so the 32dp gap falls between the
        // avatars and the options.
        layout.y(titleSpacer) {
            val params = layout.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = (32 * DisplayHolder.displayMetrics.density).toInt()
            layoutParams = params
        }

        layout.y(logoutOptions) {
            val params = layout.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            params.horizontalMargins()
            params.bottomMargin = (24 * DisplayHolder.displayMetrics.density).toInt()
            layoutParams = params
        }

        // Both buttons fill the width, are 56dp tall and share the horizontal margins. Each one
        // then sets its own bottom margin.
        val buttonParams: LinearLayout.LayoutParams.() -> Unit = {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = (56 * DisplayHolder.displayMetrics.density).toInt()
            horizontalMargins()
        }

        layout.y(logoutContinueButton) {
            val params = layout.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.buttonParams()
            params.bottomMargin = (8 * DisplayHolder.displayMetrics.density).toInt()
            layoutParams = params
        }

        layout.y(logoutCancelButton) {
            val params = layout.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.buttonParams()
            params.bottomMargin = (24 * DisplayHolder.displayMetrics.density).toInt()
            layoutParams = params
        }

        // Replaces the bottom padding with the bottom system-bar inset instead of adding to it.
        // Repeated inset passes therefore don't accumulate; for example, a 48px navigation bar
        // always yields exactly 48px.
        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, insets ->
            layout.setPadding(
                layout.paddingLeft,
                layout.paddingTop,
                layout.paddingRight,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )

            // Returning CONSUMED stops the insets from being dispatched further to the children.
            WindowInsetsCompat.CONSUMED
        }

        return layout
    }

    /**
     * Horizontal, centred row holding the link text followed by the trailing icon. The whole row
     * is exposed as deleteAccountButton and is the view that receives the enlarged touch area.
     */
    private fun createDeleteAccountRow(): ViewGroup {
        val row = attachToSelf(d_2(ContextThemes.wrap(ctx, 0), 0, 0))
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER

        row.y(deleteAccountText) {
            val params = row.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        row.y(iconImage) {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
                ?: ViewGroup.MarginLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            c_2.a(params, (4 * DisplayHolder.displayMetrics.density).toInt())
            // A 1dp top margin on the icon, applied alongside the 4dp margin set on the line
            // above.
            params.topMargin = (1 * DisplayHolder.displayMetrics.density).toInt()
        }

        return row
    }

    /**
     * Child order matters: the "this" row must stay at index 0 and the "all" row at index 1,
     * because getSelectedOption maps those indices to THIS and ALL.
     */
    private fun createOptionsGroup(): LinearLayout {
        val group = attachToSelf(d_2(ContextThemes.wrap(ctx, 0), 0, 0))
        group.orientation = LinearLayout.VERTICAL

        // The first row pairs logoutThisText as its title with logoutAllText as its hint; the
        // second pairs the two phone texts.
        val logoutThisOption = createOptionRow(
            logoutThisText,
            logoutAllText,
            R.id.passport_logout_option_logout_this
        )
        setupOptionSelection(logoutThisOption, group)
        // Preselects the first row, so getSelectedOption returns THIS until the user taps the
        // other row.
        setChildrenChecked(logoutThisOption, true)
        group.y(logoutThisOption) {
            val params = group.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        val logoutAllOption = createOptionRow(
            logoutAllFromPhoneText,
            logoutAllFromPhoneHintText,
            R.id.passport_logout_option_logout_all
        )
        setupOptionSelection(logoutAllOption, group)
        group.y(logoutAllOption) {
            val params = group.k(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        return group
    }

    /**
     * Builds one vertical tile with a square avatar over a one-line name. The avatar gets an 8dp
     * bottom margin, and the name fills the tile's width so centre gravity can centre it under the
     * picture.
     */
    private fun createAccountItem(item: MemberAccount, avatarSize: Int): View {
        val container = attachToSelf(d_2(ContextThemes.wrap(ctx, 0), 0, 0))
        container.orientation = LinearLayout.VERTICAL

        val avatar = ImageView(ContextThemes.wrap(container.ctx, 0), null, 0, 0)
        container.h(avatar)
        val avatarParams = container.k(avatarSize, avatarSize)
        (avatarParams as LinearLayout.LayoutParams).bottomMargin = (8 * DisplayHolder.displayMetrics.density).toInt()
        avatar.layoutParams = avatarParams

        loadAvatar(avatar, item, avatarSize)

        val name = TextView(ContextThemes.wrap(container.ctx, 0), null, 0, 0)
        container.h(name)
        name.layoutParams = container.k(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        RoundaboutTextStyles.captionStyle.configure(name)

        // Long names are cut to one line with a trailing ellipsis, so every tile keeps the same
        // height.
        name.ellipsize = TextUtils.TruncateAt.END
        name.isSingleLine = true

        name.isFocusable = false
        name.isFocusableInTouchMode = false

        name.gravity = Gravity.CENTER_HORIZONTAL
        name.text = item.publicName

        return container
    }

    private fun loadAvatar(view: ImageView, account: MemberAccount, avatarSize: Int) {
        val avatarUrl = account.avatarUrl
        // No request is made without a URL, so the ImageView stays empty; the placeholder is set
        // only on a request.
        if (avatarUrl != null) {
            val imageLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context).data(avatarUrl).target(view)
            // The same key is used for the disk and memory caches, so both look up the avatar
            // under one identity derived from the URL.
            val cacheKey = AvatarUrls.cacheKey(view.context, avatarUrl)
            request.diskCacheKey(cacheKey)
            request.memoryCacheKey(cacheKey)
            request.crossfade(true)
            request.placeholder(R.drawable.passport_icon_user_unknown)
            // The transformation receives the account's Plus status and the tile size in pixels.
            request.transformations(AvatarTransformation(PlusUtils.hasPlus(account), avatarSize))
            imageLoader.enqueue(request.build())
        }
    }

    /**
     * On a tap, the tapped row's radio button is checked first, and then every other row in the
     * group is set to the inverse of the tapped row's state. Since that state is now true, the
     * others are cleared. For example, tapping the second row checks it and unchecks the first.
     */
    private fun setupOptionSelection(container: View, childGroup: ViewGroup) {
        ViewClicks.onClick(container) {
            setChildrenChecked(container, true)
            childGroup.children
                .filterNot { it.id == container.id }
                .forEach { setChildrenChecked(it, !isOptionChecked(container)) }
        }
    }

    /**
     * Builds one option row: a radio button on the start side, then a vertical column holding the
     * title and hint. The rows have 10dp of padding above and below.
     */
    private fun createOptionRow(titleView: View, hintView: View, radioButtonId: Int): View {
        val rowId = ViewCompat.generateViewId()
        val row = d_2(ContextThemes.wrap(ctx, 0), 0, 0)
        // The id is assigned only when it differs from -1, the same guard used for radioButtonId
        // below.
        if (rowId != -1) {
            row.id = rowId
        }
        attachToSelf(row)
        row.orientation = LinearLayout.HORIZONTAL

        row.setPadding(
            0,
            (10 * DisplayHolder.displayMetrics.density).toInt(),
            0,
            (10 * DisplayHolder.displayMetrics.density).toInt()
        )

        val radioButton = RadioButton(ContextThemes.wrap(row.ctx, 0), null, 0, 0)
        if (radioButtonId != -1) {
            radioButton.id = radioButtonId
        }
        row.h(radioButton)

        radioButtonStyle.configure(radioButton)

        val radioParams = radioButton.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        radioParams.marginEnd = (12 * DisplayHolder.displayMetrics.density).toInt()
        radioButton.layoutParams = radioParams

        // The radio button does not take clicks or focus itself, so taps reach the row's listener
        // from setupOptionSelection, which sets its checked state.
        radioButton.isClickable = false

        radioButton.isFocusable = false
        radioButton.isFocusableInTouchMode = false

        val texts = d_2(ContextThemes.wrap(row.ctx, 0), 0, 0)
        row.h(texts)
        texts.orientation = LinearLayout.VERTICAL
        texts.layoutParams = texts.k(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        texts.y(titleView) {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
                ?: ViewGroup.MarginLayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // Adds 2dp between the title and the hint beneath it.
            params.bottomMargin = (2 * DisplayHolder.displayMetrics.density).toInt()
            layoutParams = params
        }

        texts.y(hintView) {
            layoutParams = texts.k(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        return row
    }

    /**
     * Adds the view to a parent only when this layout is a ViewAttacher; otherwise the view is
     * returned unattached. Either way the same instance is returned, so callers can chain apply on
     * it.
     */
    private fun <V : View> attachToSelf(view: V): V {
        val self: Any = this
        if (self is ViewAttacher) {
            self.addToParent(view)
        }
        return view
    }

    /** Returns the checked state of the first checkable child of [view], or false if there is none. */
    private fun isOptionChecked(view: View): Boolean {
        if (view is ViewGroup) {
            val checkable = view.children.firstOrNull { it is Checkable } as? Checkable
            return checkable?.isChecked ?: false
        }
        return false
    }

    /**
     * Returns null if the resource can't be loaded. The mutate call gives this drawable its own
     * state, so the tint does not spread to other drawables loaded from the same resource.
     */
    private fun loadTintedDrawable(context: Context, drawableRes: Int, colorRes: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return null
        val tinted = DrawableCompat.wrap(drawable).mutate() ?: return null
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorRes))
        return tinted
    }

    /**
     * Walks only the direct children, so in an option row it reaches the radio button but not the
     * views inside the text column. A non-group view is left unchanged.
     */
    private fun setChildrenChecked(view: View, isChecked: Boolean) {
        if (view is ViewGroup) {
            view.children.forEach {
                if (it is Checkable) it.isChecked = isChecked
            }
        }
    }

    /**
     * THIS corresponds to the first option row and ALL to the second, as resolved by
     * getSelectedOption.
     */
    enum class LogoutOption { THIS, ALL }
}
