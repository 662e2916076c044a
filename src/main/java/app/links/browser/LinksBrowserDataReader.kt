/*
 * Turns a page of fetched link messages, plus the local message cursor, into link browser items.
 * readItems pairs each metadata entry with the fetched message at the same index and keys the
 * pairs by server timestamp. It then walks every cursor row, looks up the row's history id in that
 * map and builds an item from it. Rows without a history id, without metadata or without links are
 * dropped, and a repeated key keeps only its first item. isFetchResultAccepted screens results
 * before readItems, which needs the metadata to be present.
 */
package app.links.browser

import android.app.Activity
import app.debug.Assertions
import app.di.factory.UserNameResolver
import app.mediabrowser.BaseMediaBrowserLoader
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.storage.MessageCursor
import javax.inject.Inject

internal class LinksBrowserDataReader @Inject constructor(
    activity: Activity,
    userNameResolver: UserNameResolver
) : BaseMediaBrowserLoader(activity, userNameResolver) {

    /**
     * The !! means every fetched message must carry a server message; its server timestamp is the
     * value that cursor history ids are matched against.
     */
    private fun ChatHistoryResponse.OutMessage.getMessageTimestamp(): Long {
        return serverMessage!!.serverMessageInfo.timestamp
    }

    private fun MessageCursor.buildLinkItem(
        metadataByTimestamp: Map<Long, MediaMessageListData.Metadata?>
    ): LinkBrowserItem? {
        // A row with no history id cannot be matched to metadata, so it yields no item.
        val historyId = messageHistoryId ?: run {
            if (!Assertions.enabled) {
                Assertions.fail("Illegal message timestamp")
            }
            return null
        }

        val metadata = metadataByTimestamp[historyId] ?: run {
            if (!Assertions.enabled) {
                Assertions.fail("No metadata for historyId")
            }
            return null
        }

        val links = metadata.links
        if (!Assertions.enabled && links.isNullOrEmpty()) {
            Assertions.fail("No links in metadata")
        }

        if (links.isNullOrEmpty()) {
            return null
        }

        val messageRef = LocalMessageRef.fromTimestamp(historyId)
        val hostMessageRef = localMessageRef
        val authorName = getUserDisplayName(authorId)
        val isIncoming = !isOwn()
        // The preview's URL wins. Without a preview, or with a preview that has no URL, the first
        // raw link becomes the main URL, and the other preview fields stay null.
        val mainLinkData = LinkBrowserItem.BrowserLinkData(
            url = metadata.preview?.url ?: links.first(),
            favIcon = metadata.preview?.favicon,
            image = metadata.preview?.imageUrl,
            title = metadata.preview?.title,
            description = metadata.preview?.description,
            width = metadata.preview?.width,
            height = metadata.preview?.height
        )
        return LinkBrowserItem(
            messageRef,
            links,
            isIncoming,
            authorName,
            hostMessageRef,
            mainLinkData
        )
    }

    override fun isFetchResultAccepted(
        fetchResult: MediaMessageListData
    ): Boolean {
        return fetchResult.metadata != null
    }

    override fun readItems(
        mainCursor: MessageCursor,
        fetchResult: MediaMessageListData
    ): List<LinkBrowserItem> {
        val metadata = requireNotNull(fetchResult.metadata)

        // associate keeps the last pair for a repeated timestamp. The messages list must be at
        // least as long as the metadata list, or indexing into it throws.
        val metadataByTimestamp = metadata.withIndex().associate { (index, metadata) ->
            fetchResult.messages[index].getMessageTimestamp() to metadata
        }

        val result = ArrayList<LinkBrowserItem>()

        // Skip items whose key was already added
        val idSet = HashSet<Long>()

        for (chunkIndex in 0 until mainCursor.count) {
            mainCursor.moveToPosition(chunkIndex)
            val item = mainCursor.buildLinkItem(metadataByTimestamp)
            // For example, rows with history ids 100, 100 and 200 give two items, because the
            // second add of key 100 returns false.
            if (item != null && idSet.add(item.key)) {
                result += item
            }
        }
        return result
    }
}
