package app.account2

/**
 * Makes the web chat's authorization URLs, written from its callers: they only hand it on to the
 * web chat (WebChatManager, WebChatDependencies, WebChatFeature), none of them calls a member.
 */
interface AuthorizationUrlFactory
