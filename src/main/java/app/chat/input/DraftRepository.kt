/*
 * Keeps the chat's unsent input as a serialized draft in shared preferences, keyed by chat id. The
 * id is resolved once, asynchronously, in the fragment scope. Every read, write and clear awaits
 * it first, so calls made before chat info arrives just wait. createDraft builds a draft and saves
 * it, and loadDraft reads it back.
 */
package app.chat.input

import android.content.SharedPreferences
import app.navigation3.FragmentScope
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.input.bricks.writing.InputDraft
import com.yandex.messaging.input.quote.QuotePresenter
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.view.attach.AttachInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Named

class DraftRepository @Inject constructor(
    @Named("view_preferences") private val preferences: SharedPreferences,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val fragmentScope: FragmentScope,
    private val serializer: DraftSerializer,
) {
    // Preferences key of the draft: the chat id, resolved once from the chat info.
    private val chatIdDeferred: Deferred<String> = fragmentScope.async {
        // Only the first emitted chat info is used, and later changes are not followed.
        getChatInfoUseCase.observe(chatRequest).first().chatId
    }

    fun clearDraft() = fragmentScope.launch {
        val key = chatIdDeferred.await()
        with(preferences.edit()) {
            remove(key)
            apply()
        }
    }

    private fun saveDraft(draft: InputDraft) = fragmentScope.launch {
        val key = chatIdDeferred.await()
        with(preferences.edit()) {
            // An empty draft deletes the stored entry instead of saving it, so loadDraft then
            // returns null.
            if (draft.isEmpty()) {
                remove(key)
            } else {
                putString(key, serializer.serialize(draft))
            }
            apply()
        }
    }

    suspend fun loadDraft(): InputDraft? {
        val key = chatIdDeferred.await()
        val encoded = preferences.getString(key, null) ?: return null
        return serializer.deserialize(encoded)?.apply {
            // Each stored message reference is copied with its chatId set to the draft's
            // forwardChatId.
            forwardMessageTimestamps = forwardMessageTimestamps?.map { it.copy(chatId = forwardChatId) }?.toTypedArray()
        }
    }

    fun createDraft(text: String, starred: Boolean, silent: Boolean, quoteInfo: QuotePresenter.QuoteData?, attachments: List<AttachInfo>?) =
        with(InputDraft()) {
            this@with.text = text
            this@with.starred = starred
            this@with.silent = silent
            forwardChatId = quoteInfo?.chatId
            // Without a quote, the timestamps become an empty array and reply is false.
            forwardMessageTimestamps = quoteInfo?.messageRefs?.toTypedArray() ?: emptyArray()
            reply = quoteInfo?.type == QuotePresenter.QuoteType.REPLY
            this@with.attachments = attachments?.toList()
            // The save runs in a launched coroutine. Its Job is what createDraft returns, not the
            // draft.
            saveDraft(this)
        }
}
