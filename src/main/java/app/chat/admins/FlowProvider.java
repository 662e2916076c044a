package app.chat.admins;

import kotlinx.coroutines.flow.i_2;

public interface FlowProvider {
    /**
     * Returns a flow for the given chat id. The id is passed untyped as Object.
     */
    i_2 observe(Object chatId);
}
