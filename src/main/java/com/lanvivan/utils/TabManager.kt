/*
 * Drives the bottom navigation bar. At construction it turns off clipping on the bar's nested view
 * groups and starts three flag-driven collectors on the given scope; these show or hide the search
 * and AI items, switch labels on or off, and swap the AI item's icon, tint mode and size. The
 * profile tab icon comes from an avatar bitmap, either a bundled drawable in child mode or a Glide
 * load, and becomes a selected/unselected round image stored in profileDrawable.
 * showNavigationBadge layers a notification drawable over that stored icon, and bind routes item
 * taps to the view pager.
 */
package com.lanvivan.utils

import app.characters.ui.CharactersStateProvider
import app.content.ContentAccess
import com.lanvivan.R
import com.lanvivan.app.main.MainActivityViewPager
import com.lanvivan.common.android.drawable
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.color
import com.lanvivan.core.ui.utils.dimenPixelSize
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.setOffsets
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.MenuItemCompat
import androidx.core.view.children
import device.isTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import avatar.AvatarTransform
import avatar.PlainAvatarTransform
import avatar.PlusAvatarTransform

/**
 * Управляет состояниями нижней панели навигации (вкладками).
 */
class TabManager(
    private val context: Context,
    private val bottomNavigation: BottomNavigationView,
    private val flagsManager: FlagsManager,
    private val childContentRestrictionManager: ContentAccess,
    private val coroutineScope: CoroutineScope
) {

    private companion object {
        const val TAG: String = "TabManager"
    }

    /**
     * Pixel side of the round avatar shown while the profile tab is not selected; selectedSize
     * below is its selected counterpart.
     */
    private val notSelectedSize = context.dimenPx(R.dimen.tab_profile_avatar_not_selected_size)

    private val selectedSize = context.dimenPx(R.dimen.tab_profile_avatar_selected_size)

    /**
     * Stays null until ProfileIconTarget delivers a result. After a failed load it holds Glide's
     * error drawable, which may itself be null.
     */
    private var profileDrawable: Drawable? = null

    /**
     * The value is always stored, but the icon is redrawn only once an avatar exists; before that,
     * ProfileIconTarget applies the stored value when it calls showNavigationBadge(showBadge).
     */
    var showBadge: Boolean = false
        set(value) {
            field = value

            if (profileDrawable == null) return

            showNavigationBadge(value)
        }

    init {
        // DST mode ignores the tint, so the profile avatar keeps its own colors instead of being
        // recolored like the other icons.
        bottomNavigation.menu
            .findItem(R.id.bottom_navigation_my_stuff)
            .let { MenuItemCompat.setIconTintMode(it, PorterDuff.Mode.DST) }

        // Clipping is disabled two levels deep (the menu view and its item views), so icons and
        // badges drawn past an item's bounds stay visible, such as the AI icon lifted by a
        // negative offset.
        bottomNavigation.children
            .forEach {
                if (it is ViewGroup) {
                    it.clipToOutline = false
                    it.clipChildren = false
                    it.clipToPadding = false

                    it.children
                        .forEach { vi ->
                            if (vi is ViewGroup) {
                                vi.clipToOutline = false
                                vi.clipChildren = false
                                vi.clipToPadding = false
                            }
                        }
                }
            }

        // The collectors live as long as coroutineScope, and their first emissions set the initial
        // visibility, labels and icons.
        observeSearchTabEnabled()
        observeTitleTabsEnabled()
        observeTabsIconsChanges()
    }

    /**
     * On tablets both states get a bordered avatar, with a 4dp border when selected and the
     * default 2dp otherwise; phones border only the selected state. The empty state set matches
     * everything, so it must be added after state_selected, because StateListDrawable picks the
     * first matching entry.
     */
    private fun createProfileDrawable(bitmap: Bitmap, hasPlus: Boolean): StateListDrawable {
        val tabIconSelected = getRoundedCornerBitmap(
            bitmap = bitmap,
            size = selectedSize
        )
        val tabIconNotSelected = getRoundedCornerBitmap(
            bitmap = bitmap,
            size = notSelectedSize
        )

        val selectedDrawable = createSelectedDrawable(
            avatarTabIconSelected = tabIconSelected,
            hasPlus = hasPlus,
            borderWidthPx = if (isTablet) dp(4) else dp(2)
        )

        val notSelectedDrawable = if (isTablet) {
            createSelectedDrawable(
                avatarTabIconSelected = tabIconNotSelected,
                hasPlus = hasPlus
            )
        } else {
            BitmapDrawable(context.resources, tabIconNotSelected)
        }

        return StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                selectedDrawable
            )
            addState(
                intArrayOf(),
                notSelectedDrawable
            )
        }
    }

    /**
     * The transform is chosen by hasPlus, then given the border width, dp(1) and the theme color
     * as BorderParams; the resulting bitmap is wrapped for use in the state list.
     */
    private fun createSelectedDrawable(
        avatarTabIconSelected: Bitmap,
        hasPlus: Boolean,
        borderWidthPx: Int = dp(2)
    ): BitmapDrawable {
        val avatarTransform: AvatarTransform = if (hasPlus) PlusAvatarTransform(context) else PlainAvatarTransform()
        return BitmapDrawable(
            context.resources,
            avatarTransform.transform(
                avatarTabIconSelected,
                AvatarTransform.BorderParams(
                    borderWidthPx,
                    dp(1),
                    // border color is taken from a theme attribute
                    context.color(R.attr.actionsPrimaryColor)
                )
            )
        )
    }

    /**
     * The bitmap is first scaled to a size×size square. A corner radius equal to the whole side
     * rounds the square into a circle, and SRC_IN then keeps the avatar's pixels only where that
     * circle was painted, so the fill color acts purely as a mask and never shows.
     */
    private fun getRoundedCornerBitmap(bitmap: Bitmap, size: Int): Bitmap {
        val output = bitmap.resize(size, size)

        val rAvatarBitmap = createBitmap(output.width, output.height)
        val canvas = Canvas(rAvatarBitmap)

        val paint = Paint().apply {
            isAntiAlias = true
        }

        // Clearing to fully transparent keeps everything outside the circle transparent after the
        // SRC_IN draw.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = context.getColor(R.color.primary)

        val rect = Rect(
            0,
            0,
            output.width,
            output.height
        )

        canvas.drawRoundRect(RectF(rect), size.toFloat(), size.toFloat(), paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(output, rect, rect, paint)

        return rAvatarBitmap
    }

    private fun observeSearchTabEnabled() {
        flagsManager
            .observe(FlagsManager.Flag.SEARCH_IN_TAB_ENABLED)
            .onEach {
                bottomNavigation.menu
                    .findItem(R.id.bottom_navigation_search)
                    .isVisible = it
            }
            .launchIn(coroutineScope)

        // The AI item is visible only when the flag is on, content is not restricted and the
        // device is not a tablet; for example a phone with the flag on but restriction true hides
        // it.
        combine(
            flagsManager.observe(FlagsManager.Flag.AI_ENABLED),
            childContentRestrictionManager.getStateFlow()
        ) { isAvailable, isRestricted -> isAvailable && !(isRestricted as Boolean) && !isTablet }
            .onEach {
                bottomNavigation.menu
                    .findItem(R.id.bottom_navigation_ai)
                    .isVisible = it
            }
            .launchIn(coroutineScope)
    }

    /**
     * combine produces Unit here and does all its work as side effects, which launchIn collects.
     * While content is restricted, nothing is changed, so icons keep their last state. Example:
     * rebranding on, phone and no-title on give comet_v2 at 72dp with no offset; titles shown give
     * comet at 64dp lifted 8dp; otherwise the plain AI icon is used with SRC_IN tint and the
     * default size.
     */
    @SuppressLint("RestrictedApi")
    private fun observeTabsIconsChanges() {
        combine(
            childContentRestrictionManager.getStateFlow(),
            flagsManager.observe(FlagsManager.Flag.AI_COMET_REBRANDING),
            flagsManager.observe(FlagsManager.Flag.NO_TITLE_TABBAR)
        ) { isRestricted, isCometRebranding, isNoTitleTabbarEnabled ->
            if (isRestricted as Boolean) return@combine

            val isCometEnabled = isCometRebranding && !isTablet

            val iconId = if (isCometEnabled) {
                if (isNoTitleTabbarEnabled) {
                    R.drawable.ic_bottom_navigation_comet_v2
                } else {
                    R.drawable.ic_bottom_navigation_comet
                }
            } else {
                R.drawable.ic_bottom_navigation_ai
            }

            bottomNavigation.menu
                .findItem(R.id.bottom_navigation_ai)
                .run {
                    MenuItemCompat.setIconTintMode(
                        this,
                        if (isCometEnabled) {
                            // The comet icons keep their own colors, while the plain AI icon is
                            // tinted like the rest of the bar.
                            PorterDuff.Mode.DST
                        } else {
                            PorterDuff.Mode.SRC_IN
                        }
                    )
                    icon = context.drawable(iconId)
                }

            // Every item view is reset on each emission, not only the AI item, so turning the
            // flags off restores the default size and a zero offset.
            bottomNavigation.children
                .filterIsInstance<BottomNavigationMenuView>()
                .flatMap { bottomNavigationItemView -> bottomNavigationItemView.children }
                .filterIsInstance<BottomNavigationItemView>()
                .forEach {
                    val (size, y) = if (it.id == R.id.bottom_navigation_ai && isCometEnabled) {
                        if (isNoTitleTabbarEnabled) {
                            Pair(dp(72), dp(0))
                        } else {
                            Pair(dp(64), dp(-8))
                        }
                    } else {
                        Pair(context.dimenPixelSize(R.dimen.bottom_navigation_icon_default_size), 0)
                    }

                    // The !! assumes each BottomNavigationItemView contains this icon view; a
                    // missing view throws here.
                    it.findViewById<View>(R.id.navigation_bar_item_icon_view)!!
                        .setOffsets(titlePaddingBottom = y)

                    it.setIconSize(size)
                }
        }.launchIn(coroutineScope)
    }

    private fun observeTitleTabsEnabled() {
        flagsManager
            .observe(FlagsManager.Flag.NO_TITLE_TABBAR)
            .onEach {
                bottomNavigation.labelVisibilityMode = if (it) {
                    NavigationBarView.LABEL_VISIBILITY_UNLABELED
                } else {
                    NavigationBarView.LABEL_VISIBILITY_LABELED
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * -1 means the list holds no badge layer, so nothing is inset. The fifth setLayerInset
     * argument is the bottom inset, so the badge is pushed in 16dp from the left and bottom and is
     * drawn toward the top-right of the icon.
     */
    private fun setNotificationInset(layerDrawable: LayerDrawable, notificationDrawableIndex: Int): LayerDrawable {
        if (notificationDrawableIndex == -1) return layerDrawable

        val insetLeft = dp(16)
        val insetRight = insetLeft

        layerDrawable.setLayerInset(
            notificationDrawableIndex,
            insetLeft,
            0,
            0,
            insetRight
        )

        return layerDrawable
    }

    /**
     * Later layers draw on top, so the badge is placed after the avatar. Example: avatar present
     * and show true give [avatar, badge] with the badge at index 1; show false gives [avatar] and
     * index -1. With no avatar and show true the badge sits alone at index 0.
     */
    private fun showNavigationBadge(show: Boolean) {
        val newIcon = if (show) context.drawable(R.drawable.notification) else null

        listOfNotNull(profileDrawable, newIcon)
            .let {
                val notificationDrawableIndex = if (newIcon != null) {
                    it.indexOf(newIcon)
                } else {
                    -1
                }

                bottomNavigation.menu
                    .findItem(R.id.bottom_navigation_my_stuff)
                    .icon = setNotificationInset(
                    LayerDrawable(it.toTypedArray()),
                    notificationDrawableIndex
                )
            }
    }

    /**
     * A menu item's order is used directly as the pager page index, so menu order and page order
     * must match.
     */
    fun bind(
        viewPager: MainActivityViewPager,
        conductorPaywallStateManager: CharactersStateProvider,
        onShowPaywallForTab: () -> Unit
    ) {
        bottomNavigation
            .setOnItemSelectedListener {
                val itemPosition = it.order
                val prevItemPosition = viewPager.currentItem
                val isPaywallShowing = conductorPaywallStateManager.states().value as Boolean

                // Returning false keeps the current tab selected and shows the paywall instead of
                // switching to the item at order 2.
                if (itemPosition == 2 && isPaywallShowing) {
                    onShowPaywallForTab.invoke()
                    return@setOnItemSelectedListener false
                }

                // The page being left is paused before the switch; the pager animates the scroll
                // only on phones.
                viewPager.mainAdapter?.pauseAtPosition(prevItemPosition)
                viewPager.setCurrentItem(itemPosition, !isTablet)
                true
            }

        bottomNavigation
            .setOnItemReselectedListener {
                val itemPosition = it.order
                viewPager.mainAdapter?.resumeChildAtPosition(itemPosition)
            }
    }

    /**
     * Each call creates a new ProfileIconTarget. In child mode the bundled drawable is converted
     * to a bitmap and handed to onResourceReady synchronously, without Glide; if the drawable
     * cannot be resolved, the icon is left unchanged.
     */
    fun loadAvatarTabIcon(profile: UserProfile?, hasPlus: Boolean, isChildMode: Boolean) {
        if (isChildMode) {
            R.drawable.child_mode_dark_toolbar_icon
                .run { ContextCompat.getDrawable(context, this) }
                ?.let { ProfileIconTarget(hasPlus).onResourceReady(it.toBitmap(), null) }
        } else {
            Glide.with(context)
                .asBitmap()
                .placeholder(R.drawable.ic_avatar_placeholder_16)
                .load(profile?.avatarUrl)
                .into(ProfileIconTarget(hasPlus))
        }
    }

    /**
     * position is an index into the menu, not an item id; an index outside the menu makes getItem
     * throw.
     */
    fun updateBottomNavigationBar(position: Int) {
        bottomNavigation
            .menu
            .getItem(position)
            .run { isChecked = true }
    }

    fun updateProfileAgeRestriction(ageRestriction: String) {
        bottomNavigation
            .menu
            .findItem(R.id.bottom_navigation_my_stuff)
            .let {
                val ageSuffix = if (ageRestriction.isNotBlank()) " $ageRestriction" else ""
                // Only the first space-separated word of the current title is kept, so an earlier
                // suffix is replaced, not appended to. Example: "Profile 16+" with "18+" becomes
                // "Profile 18+", and a blank restriction leaves "Profile".
                it.title = "${it.title?.split(" ")?.get(0)}$ageSuffix"
            }
    }

    /**
     * An inner class, so each callback can set the outer profileDrawable and redraw with the
     * current showBadge value.
     */
    private inner class ProfileIconTarget(
        private val hasPlus: Boolean
    ) : CustomTarget<Bitmap>() {

        override fun onLoadFailed(errorDrawable: Drawable?) {
            Logger.e(TAG) { "avatar loading is failed" }

            // A null error drawable leaves only the badge, or an empty layer drawable when no
            // badge is shown.
            profileDrawable = errorDrawable
            showNavigationBadge(showBadge)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            profileDrawable = createProfileDrawable(
                bitmap = resource,
                hasPlus = hasPlus
            )
            showNavigationBadge(showBadge)
        }

        /**
         * Nothing is released here; the menu item keeps its own reference to the last built icon.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            // nothing
        }
    }
}
