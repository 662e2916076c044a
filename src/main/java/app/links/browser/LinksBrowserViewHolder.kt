/*
 * Renders one link-browser entry into a list row: onCreate reads the bound LinkBrowserItem from
 * extra and fills the URL rows, author, title, description and favicon, then wires the menu
 * button. A long press on the row or a tap on the menu button opens the message menu for the whole
 * entry. A tap on a single URL row opens that URL, and a long press on it opens a smaller popup
 * with open and copy actions. boundItem and the pending favicon request live between onCreate and
 * onDestroy, which resets both and the click listeners so the holder can be bound again.
 */
package app.links.browser

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.common.ClipboardController
import app.debug.Assertions
import app.imageloader.DrawableLoader
import app.support.inflate
import app.mediabrowser.MediaBrowserNavigator
import app.mediabrowser.MessageDialogMenu
import app.platform2.createRipple
import androidx.core.graphics.ColorUtils
import app.popup.MessagePopup
import app.theme.getColorFromAttr
import com.yandex.bricks.ViewHolderBrick
import com.yandex.images.ImageManager
import com.yandex.images.ImageRequestBuilder
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.dpToPx
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.show
import com.yandex.messaging.internal.images.FaviconSizeTransformation
import dagger.Lazy

internal class LinksBrowserViewHolder(
    parent: ViewGroup,
    private val imageManager: ImageManager,
    private val clipboardController: ClipboardController,
    private val dialogMenu: Lazy<MessagePopup>,
    private val messageDialogMenu: Lazy<MessageDialogMenu>,
    private val navigator: MediaBrowserNavigator,
    private val canForward: () -> Boolean,
) : ViewHolderBrick(parent.inflate(R.layout.msg_vh_links_browser_item)) {

    /**
     * Both colors are resolved once from the theme; setAuthor picks secondaryColor for incoming
     * messages and accentColor for the user's own.
     */
    private val accentColor = itemView.context.getColorFromAttr(R.attr.messagingCommonAccentTextColor)
    private val secondaryColor = itemView.context.getColorFromAttr(R.attr.messagingCommonTextSecondaryColor)
    private val faviconSize = itemView.context.resources.getDimensionPixelSize(R.dimen.messaging_link_browser_favicon_size)

    private val iconView: ImageView = itemView.requireViewById(R.id.link_icon)
    private val menuButton: View = itemView.requireViewById(R.id.link_item_menu)
    private val titleView: TextView = itemView.requireViewById(R.id.link_title)
    private val contentView: TextView = itemView.requireViewById(R.id.link_content)
    private val urlListView: LinearLayoutCompat = itemView.requireViewById(R.id.link_list)
    private val authorNameView: TextView = itemView.requireViewById<TextView>(R.id.message_author)


    /**
     * Kept so the next loadFavicon call or onDestroy can cancel an image load that is still in
     * flight.
     */
    private var faviconRequest: ImageRequestBuilder? = null

    /**
     * Set in onCreate and cleared in onDestroy; showMenu returns without a menu while it is null.
     */
    private var boundItem: LinkBrowserItem? = null



    init {
        // The listener is set once for the holder's lifetime, unlike the row click in setLinks,
        // which depends on the bound item.
        itemView.setOnLongClickListener {
            showMenu()
            true
        }
    }



    private fun setAuthor(author: String, isIncoming: Boolean) {
        authorNameView.setTextColor(if (isIncoming) secondaryColor else accentColor)
        authorNameView.text = author
    }

    private fun setContent(content: CharSequence?) {
        if (content != null) {
            contentView.show()
            contentView.text = content
        } else {
            contentView.hide()
        }
    }

    /**
     * Cancels any earlier request first, so a late result from a previous item cannot land in the
     * reused icon view.
     */
    private fun loadFavicon(lowUrl: String?, faviconRes: Int?, fallbackRes: Int?) {
        faviconRequest?.cancel()
        faviconRequest = null

        // With no URL, no request is made and the static placeholder is shown directly.
        if (lowUrl == null) {
            iconView.setImageResource(R.drawable.msg_ic_favicon_placeholder)
            return
        }

        // Clears the previous item's icon so it does not show while the new load is pending.
        iconView.setImageDrawable(null)
        val builder = imageManager.load(lowUrl)
            .placeholder(FaviconSizeTransformation(faviconSize))
            .placeholderResId(R.drawable.msg_ic_favicon_placeholder)
        // The error and fallback resources are applied only when the item supplies them; otherwise
        // the builder keeps its own defaults.
        faviconRes?.let(builder::errorResId)
        fallbackRes?.let(builder::fallbackResId)
        builder.getUriForView(iconView)

        faviconRequest = builder
    }

    private fun setTitle(title: String?) {
        if (title != null) {
            titleView.show()
            titleView.text = title
        } else {
            titleView.hide()
        }
    }

    /**
     * Rebuilds the URL rows from scratch on each bind, because the holder is reused for items with
     * different link counts.
     */
    private fun setLinks(links: List<String>) {
        urlListView.removeAllViews()
        links.forEach { url ->
            TextView(itemView.context, null, 0, R.style.Messaging_MediaBrowser_LinksBrowser_Item_Url).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The ripple uses secondaryColor at half opacity: 0.5 × 255 = 127.5, which toInt
                // truncates to an alpha of 127.
                background = createRipple(ColorUtils.setAlphaComponent(secondaryColor, (0.5f * 255).toInt()))
                text = url
                setOnClickListener {
                    navigator.openUrl(url)
                }
                setOnLongClickListener {
                    // The copy action gets a one-element list, so its toast always uses the
                    // single-link message.
                    dialogMenu.get().show(url, listOf(createOpenLinkMenuItem(url), createCopyMenuItem(url, listOf(url))))
                    true
                }

                urlListView.addView(this)
            }
        }
        // The whole row opens the link only when there is exactly one; onDestroy clears this
        // listener so a later item with several links does not keep it.
        if (links.size == 1) {
            itemView.setOnClickListener { navigator.openUrl(links.first()) }
        }
    }

    /**
     * mainLink is passed as the first argument and the text copied is every link joined by
     * newlines; the toast is singular only for a one-element list.
     */
    private fun createCopyMenuItem(
        mainLink: String,
        links: List<String>,
    ) = MessagePopup.DialogAction(
        iconRes = R.drawable.msg_ic_copy,
        titleRes = R.string.menu_copy,
        clickHandler = {
            clipboardController.copyPlainText(mainLink, links.joinToString("\n"))
            DrawableLoader.showShortToastOnLegacy(itemView.context,
                if (links.size == 1) R.string.messenger_link_is_copied else R.string.messenger_links_are_copied)
        })

    private fun createForwardMenuItem(links: List<String>) = MessagePopup.DialogAction(
        iconRes = R.drawable.msg_ic_arrow_to_forward,
        titleRes = if (links.size == 1) R.string.messenger_forward_link else R.string.messenger_forward_links,
        clickHandler = {
            navigator.shareTexts(links)
        }
    )

    private fun createOpenLinkMenuItem(link: String) = MessagePopup.DialogAction(
            iconRes = R.drawable.msg_ic_open_in_new_tab,
            titleRes = R.string.messenger_menu_open_link,
            clickHandler = {
                navigator.openUrl(link)
            }
        )

    private fun showMenu() {
        Assertions.assertNotNull(boundItem)
        val curItem = boundItem ?: return

        // The entry's title labels the copy action, and the main URL is used when there is no
        // title.
        val mainLink = curItem.mainLinkData.title ?: curItem.mainLinkData.url
        // With canForward true the menu holds four actions (jump, forward, copy, share); otherwise
        // only jump to message.
        val actions = listOf(
            MessageDialogMenu.MenuAction.JumpToMessageAction,
        ).let {  l ->
            if (canForward()) {
                // Forward, copy and share are added only when canForward is set.
                l + listOf(
                    MessageDialogMenu.MenuAction.CustomAction { createForwardMenuItem(curItem.urls) },
                    MessageDialogMenu.MenuAction.CustomAction { createCopyMenuItem(mainLink, curItem.urls) },
                    MessageDialogMenu.MenuAction.ShareAction,
                )
            } else {
                l
            }
        }
        // The menu's text is every URL joined by newlines.
        messageDialogMenu.get().show(
            curItem.urls.joinToString("\n"),
            curItem,
            actions)
    }

    /**
     * Compares the data extras as long ids.
     */
    override fun isSameData(oldDataExtra: Any?, newDataExtra: Any?): Boolean {
        // Both extras must be Numbers, or the casts throw; comparing them as longs makes, for
        // example, an Int 5 and a Long 5 count as the same data.
        return idsEqual((oldDataExtra as Number).toLong(), (newDataExtra as Number).toLong())
    }

    protected fun idsEqual(old: Long, new: Long): Boolean {
        return old == new
    }

    override fun onCreate() {
        super.onCreate()
        val item = extra as LinkBrowserItem
        boundItem = item
        // An item with no URLs is asserted against and then left unfilled, so none of the views or
        // the menu button are set up for it.
        Assertions.assertTrue(item.urls.isNotEmpty())
        if (item.urls.isEmpty()) {
            return
        }

        setLinks(item.urls)
        setAuthor(item.authorName, item.isIncoming)
        setTitle(item.mainLinkData.title)
        setContent(item.mainLinkData.description)
        loadFavicon(item.mainLinkData.favIcon, item.mainLinkData.faviconRes, item.mainLinkData.fallbackRes)
        menuButton.setOnClickListener {
            showMenu()
        }
    }

    /**
     * Clears every piece of per-item state that onCreate set, so the next bind starts from a blank
     * holder.
     */
    override fun onDestroy() {
        super.onDestroy()
        boundItem = null
        itemView.setOnClickListener(null)
        menuButton.setOnClickListener(null)
        faviconRequest?.cancel()
        faviconRequest = null
    }

    companion object
}
