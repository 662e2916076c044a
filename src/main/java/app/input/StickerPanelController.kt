/*
 * Turns the emoji controller into an emoji-and-sticker panel by passing stickersEnabled as true,
 * so the sticker page follows the chat's sticker-send right. attach observes the rights for
 * chatRequest, maps them to canSendStickers, drops repeats, and writes panelRequested in the
 * inherited scope, which release cancels. Each write calls updateVisibility, whose override
 * attaches or detaches the sticker view after the base logic runs. createPanelLayout wires the
 * sticker brick's listener before the base class builds the switcher.
 */
package app.input

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import chatrights.ChatRights as ChatRights2
import app.chat.usecase.ChatInfoFlowUseCase
import app.factories.ScopeProvider
import app.fonts2.FontProvider
import app.stickers.panel.StickerPanelBrick
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.view.input.UnderKeyboardLinearLayout
import com.yandex.messaging.internal.view.input.emojipanel.EmojiPanel
import com.yandex.messaging.stickers.StickerActions
import com.yandex.messaging.stickers.StickerEventListener
import com.yandex.messaging.views.KeyboardAwareEmojiEditText
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listeners.StickerSelectionListener

class StickerPanelController @Inject constructor(
    activity: Activity,
    private val chatRequest: ChatRequest,
    @Named(value = "sdk_view_preferences") private val preferences: SharedPreferences,
    private val stickersActions: StickerActions,
    stickerPanelViewController: Lazy<StickerPanelBrick>,
    emojiPanelFactory: Provider<EmojiPanel>,
    typefaceProvider: FontProvider,
    analytics: AppMetricaReporter,
    private val getChatRightsUseCase: ChatInfoFlowUseCase,
    coroutineScopes: ScopeProvider,
) : EmojiPanelController(activity, preferences, emojiPanelFactory, typefaceProvider, analytics, coroutineScopes, true) {
    /**
     * Lazy, so the sticker brick is built only when the layout is created or the right is granted.
     */
    private val stickerPanelLazy = stickerPanelViewController

    var stickerListener: StickerSelectionListener? = null

    /**
     * The base logic runs first. A null or false right both detach the sticker view, and nothing
     * happens before a switcher exists.
     */
    override fun updateVisibility() {
        super.updateVisibility()
        if (panelRequested == true) {
            pagerController?.setStickerView(stickerPanelLazy.get().getView())
        } else {
            pagerController?.setStickerView(null)
        }
    }

    override fun createPanelLayout(): UnderKeyboardLinearLayout {
        val stickerBrick = stickerPanelLazy.get()
        // The listener is set before super.createPanelLayout, because that call runs
        // updateVisibility, which may already attach this brick's view.
        stickerBrick.setStickerListener(object : StickerEventListener {
            override fun onStickerAdded(packId: String, stickerId: String) {
                stickerListener?.onStickerSelected(packId, stickerId)
            }

            override fun onStickerRemoved(packId: String) {
                // Pack removal goes straight to stickersActions; only additions reach
                // stickerListener.
                stickersActions.removePack(packId)
            }
        })
        return super.createPanelLayout()
    }

    override fun attach(emojiButton: View, editText: KeyboardAwareEmojiEditText?) {
        super.attach(emojiButton, editText)
        // Collection starts in attach and ends when release cancels coroutineScope.
        getChatRightsUseCase.observe(chatRequest)
            .let {
                StickerRightsFlow(it)
            }
            .distinctUntilChanged()
            .onEach {
            panelRequested = it
            updateVisibility()
        }.launchIn(coroutineScope)
    }

    /**
     * A hand-written mapping flow: each ChatRights from upstream becomes one canSendStickers
     * value, and each collect call collects upstream again.
     */
    class StickerRightsFlow(
        private val upstream: Flow<ChatRights2>,
    ) : Flow<Boolean> {
        class StickerRightsCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<ChatRights2> {

            override suspend fun emit(value: ChatRights2) {
                downstream.emit(value.canSendStickers)
            }
        }

        override suspend fun collect(flowCollector: FlowCollector<Boolean>) {
            upstream.collect(StickerRightsCollector(flowCollector))
        }
    }
}
