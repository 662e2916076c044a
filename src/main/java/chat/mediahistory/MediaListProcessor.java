/*
 * Pairs a boolean filter on MediaMessageListData with building a raw List from a MessageCursor and
 * watermark.
 */
package chat.mediahistory;

import com.yandex.messaging.core.net.entities.MediaMessageListData;
import com.yandex.messaging.internal.storage.MessageCursor;

import java.util.List;

public interface MediaListProcessor {
    boolean filter(MediaMessageListData item);

    List buildItems(MessageCursor cursor, MediaMessageListData watermark);
}
