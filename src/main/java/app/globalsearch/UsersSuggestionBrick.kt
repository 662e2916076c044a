/*
 * Shows a horizontal carousel of suggested users inside a search-results row and opens a chat with
 * a user when they are tapped. The constructor inflates the row layout and builds the carousel
 * with its configuration, listener and search host; init then attaches it to the slot in that
 * layout. updateGuids passes the latest guid list through to the carousel, and rows compare by a
 * string key.
 */
package app.globalsearch

import android.view.View
import android.view.ViewGroup
import app.navigation3.Router
import app.ui.carousel.CarouselListener
import app.ui.carousel.UserCarouselComponent
import app.ui.carousel.UserCarouselConfiguration
import app.ui.util.ViewInflater
import com.yandex.bricks.BrickSlot
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import analytics.NavigationSource
import app.assertions.Assertions

class UsersSuggestionBrick(
    containerView: ViewGroup,
    carouselBrickBuilder: UserCarouselComponent.Builder,
    router: Router
) : ViewHolderBrick(
    ViewInflater.inflate(containerView, R.layout.msg_vh_item_users_suggestion_search)
) {
    private val router = router

    /**
     * Names take one line and items cannot be closed; long clicks do nothing here.
     */
    private val carousel = carouselBrickBuilder
        .setParent(containerView)
        .setConfiguration(
            UserCarouselConfiguration.Builder()
                .setItemsClosable(false)
                .setNameLines(1)
                .setNameColorAttr(R.attr.messagingCommonTextPrimaryColor).build()
        )
        .setListener(
            object : CarouselListener {
                override fun onItemLongClicked(item: BusinessItem) {
                }

                // Only user items are handled: the chat request is built from the user's guid,
                // with search suggestions recorded as the navigation source.
                override fun onItemClicked(item: BusinessItem) {
                    if (item is BusinessItem.User) {
                        router.openTimeline(
                            ChatOpenArguments(
                                source = NavigationSource.SearchSuggestions,
                                chatRequest = ChatIdMapper.fromUserId(item.guid)
                            )
                        )
                        return
                    }
                    // An unsupported item fails only when assertions are enabled and is otherwise
                    // ignored.
                    if (!Assertions.isDisabled()) Assertions.fail("type of item ${item::class.java.simpleName} not supported here")
                }
            }
        )
        .setHost(UserCarouselHost.Search)
        .build()
        .getUserCarouselView()

    /**
     * Runs after the carousel property has been built, since property initializers declared above
     * run first, and needs the slot from the inflated row.
     */
    init {
        carousel.attachTo(itemView.findViewById<View>(R.id.user_carousel_slot) as BrickSlot)
    }

    /**
     * The guid array is handed straight to the carousel, which decides what to show for it.
     */
    fun updateGuids(guids: Array<String>) {
        carousel.updateGuids(guids)
    }

    /**
     * Row data is a string key; two rows are the same when their keys are equal.
     */
    override fun isSameData(item1: Any?, item2: Any?): Boolean =
        isSameKey(item1 as String, item2 as String)
    protected fun isSameKey(prevKey: String, newKey: String): Boolean = prevKey == newKey
}
