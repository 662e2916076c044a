/*
 * A Brick that shows business items in a horizontal RecyclerView, with a text hint shown while the
 * adapter has no items. Adapter data changes drive the hint's visibility. Attaching sets the hint
 * text and starts impression tracking, and detaching closes that tracking subscription. Adding,
 * removing and reading items and updating guids go straight to the adapter.
 */
package app.ui.carousel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.admins.observeUnit
import app.list.CallbackObserver
import organization.GetCurrentOrganizationUseCase
import subscriptions.Subscription2 as Subscription
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import com.yandex.messaging.ui.usercarousel.adapter.UserCarouselAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class UserCarouselView @Inject constructor(
    container: ViewGroup,
    private val carouselAdapter: UserCarouselAdapter,
    private val host: UserCarouselHost,
    private val reporter: CarouselImpressionTracker,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val config: UserCarouselConfiguration
) : Brick() {

    private val view: View = inflate(container.context, R.layout.msg_b_user_carousel)
    /**
     * Both lookups use !! and throw if the inflated layout lacks these ids.
     */
    private val recyclerView = view.findViewById<RecyclerView>(R.id.user_carousel)!!
    private val emptyHintView = view.findViewById<TextView>(R.id.user_carousel_empty_hint)!!
    private var subscription: Subscription? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(container.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = carouselAdapter
        // Every adapter change reruns onDataChanged, which keeps the hint in step with the item
        // list.
        carouselAdapter.registerAdapterDataObserver(CallbackObserver(::onDataChanged))
    }

    private fun onDataChanged() {
        setEmptyHintVisible(carouselAdapter.items.isEmpty())
    }

    private fun updateEmptyHintText() {
        if (config.emptyHintRes != null) {
            // A configured hint is set once per attach and does not change afterwards.
            emptyHintView.text = emptyHintView.resources.getString(config.emptyHintRes)
        } else {
            // Without a configured hint, the text depends on whether the current organization is the personal one
            observeUnit(getCurrentOrganizationUseCase)
                .onEach {
                    emptyHintView.text = emptyHintView.resources.getString(
                        if (it == PersonalUserData.Organization.DEFAULT_ID) {
                            R.string.chat_create_chooser_carousel_hint
                        } else {
                            R.string.chat_create_chooser_carousel_hint_corporate
                        }
                    )
                }
                .launchIn(brickScope)
        }
    }

    private fun setEmptyHintVisible(visible: Boolean) {
        emptyHintView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        updateEmptyHintText()
        // The subscription is held so onBrickDetach can close it, and each attach replaces the
        // previous reference.
        subscription = reporter.trackVisibility(view, host)
    }

    fun addItem(item: BusinessItem) {
        carouselAdapter.addItem(item)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // The null check covers a detach without a prior attach, when subscription is still null.
        subscription?.close()
    }

    fun getItems(): List<BusinessItem> {
        return carouselAdapter.items
    }

    fun removeItem(item: BusinessItem) {
        carouselAdapter.removeItem(item)
    }

    fun updateGuids(newGuids: Array<String>) {
        // The array goes to the adapter unchanged, and the hint updates only if the adapter
        // notifies a data change.
        carouselAdapter.updateGuids(newGuids)
    }
}
