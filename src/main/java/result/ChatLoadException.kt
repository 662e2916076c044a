package result

/**
 * A chat-list change the server refused; [errorCode] is the status it answered with.
 */
class ChatLoadException(val errorCode: Int) : Exception("Chat list change failed: $errorCode")
