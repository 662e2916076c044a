/*
 * Inflates the chat-list suggestion layout and places a user carousel brick in its slot. Clicking
 * a user item opens that user's chat timeline through the router, with ChatlistSuggestions as the
 * navigation source. Any other item type fails an assertion when assertions are enabled. showGuids
 * passes guids straight to the brick, which is built and attached once per holder.
 */
package app.chatlist.adapters

import analytics.NavigationSource
import app.navigation3.Router
import app.ui.carousel.CarouselListener
import app.ui.carousel.UserCarouselComponent
import app.ui.carousel.UserCarouselConfiguration
import app.ui.util.ViewInflater
import android.view.ViewGroup
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import debug.Assertions
import javax.inject.Inject
import javax.inject.Named

class UserCarouselViewHolder @Inject constructor(
    @Named("view_holder_container_view")
    containerView: ViewGroup,
    carouselBrickBuilder: UserCarouselComponent.Builder,
    private val router: Router

) : ViewHolderBrick(
    ViewInflater.inflate(
        containerView,
        R.layout.msg_vh_item_users_suggestion_chatlist
    )
) {
    /**
     * Items cannot be closed, names take two lines and use the primary text colour, and the host
     * is set to Chatlist.
     */
    private val carouselBrick = carouselBrickBuilder
        .setParent(containerView)
        .setConfiguration(
            UserCarouselConfiguration.Builder()
                .setItemsClosable(false)
                .setNameLines(2)
                .setNameColorAttr(R.attr.messagingCommonTextPrimaryColor)
                .build()
        )
        .setListener(object : CarouselListener {
            // Long clicks are not handled in the chat list's carousel.
            override fun onItemLongClicked(item: BusinessItem) {
            }

            override fun onItemClicked(item: BusinessItem) {
                when (item) {
                    is BusinessItem.User -> {
                        // The user's guid is turned into a chat request by
                        // ChatIdMapper.fromUserId.
                        router.openTimeline(
                            ChatOpenArguments(
                                source = NavigationSource.ChatlistSuggestions,
                                chatRequest = ChatIdMapper.fromUserId(item.guid)
                            )
                        )
                    }
                    else -> {
                        // When assertions are disabled, clicks on other item types do nothing.
                        if (!Assertions.isDisabled()) {
                            Assertions.fail("type of item ${item::class.java.simpleName} not supported here")
                        }
                    }
                }
            }
        })
        .setHost(UserCarouselHost.Chatlist)
        .build()
        .getUserCarouselView()

    init {
        // The !! throws if the inflated layout has no user_carousel_slot. The brick is attached
        // here so it exists before any showGuids call.
        carouselBrick.attachTo(itemView.findViewById<BrickSlotView>(R.id.user_carousel_slot)!!)
    }

    fun showGuids(guids: Array<String>) {
        carouselBrick.updateGuids(guids)
    }

    override fun isSameData(prevKey: Any?, newKey: Any?): Boolean {
        // Two keys count as the same data when they are equal by equals, including when both are
        // null.
        return prevKey == newKey
    }
}
