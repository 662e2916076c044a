/*
 * Turns PollOptionInfoArguments into a PollInfoRequest. It copies the chat id, timestamp, original
 * chat id and original timestamp into a PollInfoRequestBuilder, then constructs the request from
 * that builder.
 */
package app.poll;

import com.yandex.messaging.core.net.entities.proto.PollInfoRequest;
import com.yandex.messaging.core.net.entities.proto.PollInfoRequestBuilder;

public abstract class PollInfoRequestFactory {
    public static final PollInfoRequest createPollInfoRequest(PollOptionInfoArguments arguments) {
        return buildPollInfoRequest(arguments);
    }

    private static final PollInfoRequest buildPollInfoRequest(PollOptionInfoArguments args) {
        PollInfoRequestBuilder builder = new PollInfoRequestBuilder();
        builder.chatId(args.getChatId());
        builder.timestamp(args.getTimestamp());
        builder.originalChatId(args.getOriginalChatId());
        builder.originalTimestamp(args.getOriginalTimestamp());
        return new PollInfoRequest(builder);
    }
}
