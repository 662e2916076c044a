package nativeauth

/**
 * The host's native sign-in for the web chat, written from its caller (WebChatFeature.createFeature
 * takes one optionally and wraps it as a delegate); no member is called.
 */
interface AliceChatNativeAuthSource
