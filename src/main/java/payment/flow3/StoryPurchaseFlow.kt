/*
 * Builds the purchase flow for story subscriptions on PayButtonFlowBase, reading state from the
 * composite holder's observeStories stream and writing story selection back through selectStory.
 * filterByStoryId passes clearEvents a predicate that casts every event's subscriptionInfo to
 * CompositeSubscriptionInfo.Stories, so info of any other kind throws ClassCastException. The
 * predicate is true only when storyId is equal, and a null storyId matches only stories whose
 * storyId is null.
 */
package payment.flow3

import kotlinx.coroutines.CoroutineDispatcher
import purchasereporter.PurchaseButtonReporter
import app.nativebutton.NativeButtonOfferProvider
import app.velretia.SessionHandler
import app.callbacks.ResultListener
import webview.purchase.HostPayButtonDelegate
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfo
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfoHolder
import kotlinx.coroutines.flow.Flow

internal class StoryPurchaseFlow(
    mainDispatcher: CoroutineDispatcher,
    purchaseButtonGodReporter: PurchaseButtonReporter,
    nativeButtonOfferProvider: NativeButtonOfferProvider,
    velreTiaPayButtonDelegate: SessionHandler,
    homeSdkPayButtonDelegate: ResultListener,
    hostPayButtonDelegate: HostPayButtonDelegate,
    private val subscriptionInfoHolder: CompositeSubscriptionInfoHolder
) : PayButtonFlowBase(
    mainDispatcher = mainDispatcher,
    purchaseButtonGodReporter = purchaseButtonGodReporter,
    nativeButtonOfferProvider = nativeButtonOfferProvider,
    velreTiaPayButtonDelegate = velreTiaPayButtonDelegate,
    homeSdkPayButtonDelegate = homeSdkPayButtonDelegate,
    hostPayButtonDelegate = hostPayButtonDelegate,
) {

    override fun subscriptionFlow(): Flow<Any?> = subscriptionInfoHolder.observeStories()

    /**
     * Подходит только подписка на stories с соответствующим storyId
     */
    fun filterByStoryId(storyId: String?) = clearEvents {
        (it.subscriptionInfo as CompositeSubscriptionInfo.Stories).storyId == storyId
    }

    /**
     * The selection goes through launchInScope rather than running inline. productId and offerTag
     * may be null.
     */
    fun selectStory(storyId: String, productId: String?, offerTag: String?) = launchInScope {
        subscriptionInfoHolder.selectStory(storyId, productId, offerTag)
    }
}
