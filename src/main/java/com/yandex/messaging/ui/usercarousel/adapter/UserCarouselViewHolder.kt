/*
 * Binds one carousel entry, a BusinessItem, to an inflated view that shows an avatar, a name, an
 * optional remove button and, for users only, a live status. Setup in init depends only on the
 * configuration. onCreate loads the name and avatar into the listeners scope, resets the status
 * and starts impression tracking. onResume and onPause start and cancel status collection in a
 * separate statusScope. Every handler reads the bound item through getBusinessItem, so data must
 * be a UserCarouselViewHolderData.
 */
package com.yandex.messaging.ui.usercarousel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.carousel.CarouselImpressionTracker
import app.ui.carousel.CarouselItemListener
import app.ui.carousel.CarouselListener
import app.ui.carousel.BusinessItemAvatarUseCase as GetCarouselItemDisplayDataUseCase
import app.ui.carousel.UserCarouselConfiguration
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import app.config.parsing.LegacyFlagExperiment
import kotlinx.coroutines.cancelChildren
import dagger.Lazy
import app.di.factory2.UserScopedFlowProvider
import app.factories.ScopeProvider
import app.factories.closeOnScopeCancel
import app.factories.withSupervisor
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.statuses.DisplayUserStatus
import app.statuses.ObserveUserStatusUseCase2 as ObserveUserStatusUseCase
import theme.ThemeColors

class UserCarouselViewHolder @Inject constructor(
    private val getCarouselItemDisplayDataUseCase: GetCarouselItemDisplayDataUseCase,
    private val getUserOnlineStatusUseCase: UserScopedFlowProvider,
    private val userCarouselReporter: CarouselImpressionTracker,
    private val host: UserCarouselHost,
    private val userCarouselDelegate: CarouselListener,
    private val userCarouselViewHolderDelegate: CarouselItemListener,
    configuration: UserCarouselConfiguration,
    @param:Named("VIEWHOLDER_CONTAINER") container: ViewGroup,
    private val getDisplayUserStatusUseCase: ObserveUserStatusUseCase,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    private val coroutineScopes: ScopeProvider,
) : ViewHolderBrick(
    LayoutInflater.from(container.context)
        .inflate(R.layout.msg_vh_item_carousel_user, container, false)
) {

    /**
     * The non-null assertions make inflation fail at once if the layout lacks any of these three
     * ids.
     */
    private val avatarView =
        itemView.findViewById<AvatarImageView>(R.id.carousel_user_avatar)!!
    private val nameView =
        itemView.findViewById<TextView>(R.id.carousel_user_name)!!
    private val removeButton =
        itemView.findViewById<View>(R.id.ic_carousel_remove_user)!!
    /**
     * Holds only the status collectors. onPause cancels its children but not the scope itself, so
     * onResume can launch into it again.
     */
    private val statusScope = coroutineScopes.createScope(immediate = true).withSupervisor()


    private fun onFullStatusChanged(status: DisplayUserStatus) {
        avatarView.setStatus(status)
    }

    init {
        // Click handlers read the item at click time, so they follow a rebinding without being set
        // again.
        itemView.setOnClickListener {
            userCarouselDelegate.onItemClicked(getBusinessItem())
        }
        // When items are not closable, the button is hidden and gets no listener.
        if (configuration.isItemsClosable) {
            removeButton.isVisible = true
            // Tapping remove notifies two listeners in turn: first the item listener's
            // onItemClicked, then the carousel listener's onItemLongClicked.
            removeButton.setOnClickListener {
                userCarouselViewHolderDelegate.onItemClicked(getBusinessItem())
                userCarouselDelegate.onItemLongClicked(getBusinessItem())
            }
        } else {
            removeButton.isVisible = false
        }
        // The name's line count and colour come from the configuration, and the colour is a theme
        // attribute resolved against the item view's context.
        nameView.setLines(configuration.nameLines)
        nameView.setTextColor(
            ThemeColors.resolveColor(
                context = itemView.context,
                attr = configuration.nameColorAttr,
            )
        )
    }

    /**
     * The bound data must be this wrapper, and its equality rests on BusinessItem's own equals.
     */
    data class UserCarouselViewHolderData(val item: BusinessItem)


    /**
     * Fails if data was bound as any other type.
     */
    private fun getBusinessItem(): BusinessItem = (data as UserCarouselViewHolderData).item

    /**
     * Name and avatar are replaced together on every emission of the display-data flow.
     */
    private fun onUserDataAvailable(data: GetCarouselItemDisplayDataUseCase.ItemDisplayData) {
        nameView.text = data.name
        avatarView.setImageDrawable(data.avatar)
    }

    /**
     * Two bindings count as the same when their items are equal, so the same user item bound again
     * yields true.
     */
    protected fun areKeysSame(
        prevKey: UserCarouselViewHolderData,
        newKey: UserCarouselViewHolderData
    ) = prevKey.item == newKey.item

    override fun onResume() {
        super.onResume()
        val businessItem = getBusinessItem()
        // Only user items get a status, and other kinds keep the empty status set in onCreate.
        if (businessItem is BusinessItem.User) {
            // The toggle is read on each resume, so a change takes effect from the next resume.
            // When it is enabled, the full display status is observed by guid. When it is
            // disabled, the online-status flow is used and each value is converted with
            // toViewData().
            if (statusesFeatureToggle.get().isEnabled()) {
                getDisplayUserStatusUseCase.observe(
                    ObserveUserStatusUseCase.Params(
                        businessItem.guid
                    )
                )
                    .onEach {
                        onFullStatusChanged(it)
                    }
                    .launchIn(statusScope)
            } else {
                getUserOnlineStatusUseCase
                    .observeOnlineStatus(businessItem.guid)
                    .onEach {
                        onFullStatusChanged(it.toViewData())
                    }
                    .launchIn(statusScope)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the status collector while paused. Without this, each resume would add another
        // collector.
        statusScope.coroutineContext.cancelChildren()
    }

    /**
     * Both arguments must be UserCarouselViewHolderData, or the casts throw.
     */
    override fun isSameData(prevData: Any, newData: Any): Boolean {
        return areKeysSame(
            prevData as UserCarouselViewHolderData,
            newData as UserCarouselViewHolderData
        )
    }


    override fun onCreate() {
        super.onCreate()
        // Clears any status left from a previous item before new status values arrive.
        avatarView.setStatus(DisplayUserStatus.getEmpty())
        getCarouselItemDisplayDataUseCase.loadItem(
            GetCarouselItemDisplayDataUseCase.Params(
                item = getBusinessItem(),
                avatarSize = R.dimen.avatar_size_32
            )
        )
            .onEach {
                onUserDataAvailable(it)
            }
            .launchIn(listeners)
        (getBusinessItem() as? BusinessItem.User)?.let { user ->
            userCarouselReporter.trackCarousel(
                view = itemView,
                position = adapterPosition,
                guid = user.guid,
                host = host
            ).closeOnScopeCancel(listeners)
        }
    }
}
