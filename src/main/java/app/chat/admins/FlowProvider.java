package app.chat.admins;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider {
    /**
     * Returns a flow for the given chat id. The id is passed untyped as Object.
     */
    Flow observe(Object chatId);
}
