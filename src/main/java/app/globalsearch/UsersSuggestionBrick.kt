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
     * Names take one line and items cannot be closed, so onItemClosed is never expected to do
     * anything.
     */
    private val carousel = carouselBrickBuilder
        .view(containerView).config(
            UserCarouselConfiguration.Builder()
                .setItemsClosable(false)
                .setNameLines(1)
                .setNameColorAttr(R.attr.messagingCommonTextPrimaryColor).build()
        )
        .listener(
            object : CarouselListener {
                override fun onItemClosed(item: BusinessItem) {
                }

                override fun onItemClicked(item: BusinessItem) {
                    if (item is BusinessItem.User) {
                        router.openTimeline(
                            ChatOpenArguments(
                                navigateFrom = NavigationSource.SearchSuggestions,
                                chatId = ChatIdMapper.userChatId(item.guid)
                            )
                        )
                        return
                    }
                    // Reports only in non-debug builds; in debug builds an unsupported item is
                    // ignored silently.
                    if (!Assertions.isDebug()) Assertions.fail("type of item ${item::class.java.simpleName} not supported here")
                }
            }
        )
        .host(UserCarouselHost.Search)
        .build()
        .createView()

    init {
        carousel.attachTo(itemView.findViewById<View>(R.id.user_carousel_slot) as BrickSlot)
    }

    fun updateGuids(guids: Array<String>) {
        carousel.updateGuids(guids)
    }

    /**
     * Items are plain strings; an item of another type throws ClassCastException.
     */
    override fun isSameData(item1: Any?, item2: Any?): Boolean =
        isSameKey(item1 as String, item2 as String)
    protected fun isSameKey(prevKey: String, newKey: String): Boolean = prevKey == newKey
}
