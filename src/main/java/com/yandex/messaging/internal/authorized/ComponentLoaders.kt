package com.yandex.messaging.internal.authorized

/**
 * Starts loading the user [userId] through [loader] unless it is stored already. Written from its
 * callers (app.di.factories3.UserInfoRepository, com.yandex.messaging.internal.ChatInfoFlowUseCase).
 */
fun loadIfNeeded(loader: ComponentLoader, userId: String) {
    loader.loadIfNeeded(userId)
}
