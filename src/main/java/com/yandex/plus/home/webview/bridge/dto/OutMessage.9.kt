package com.yandex.plus.home.webview.bridge.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed interface OutMessage {

    /**
     * Пользователь нажал на подписку.
     * */
    @Serializable
    @SerialName("USER_TAPPED_SUBSCRIPTION")
    public data class UserTappedSubscription(
        val trackId: String? = null,
    ) : OutMessage

    /**
     * Пользователь нажал на кнопку пополнения в кошельке.
     * */
    @Serializable
    @SerialName("WALLET_ACTION_ADD_FUNDS")
    public data class WalletActionAddFunds(
        val trackId: String? = null,
    ) : OutMessage

    /**
     * Пользователь нажал на кнопку авторизации в кошельке.
     * */
    @Serializable
    @SerialName("WALLET_ACTION_AUTHORIZE")
    public data class WalletActionAuthorize(
        val trackId: String? = null,
    ) : OutMessage

    /**
     * Пользователь нажал кнопку профиля в кошельке.
     * */
    @Serializable
    @SerialName("WALLET_ACTION_PROFILE")
    public data class WalletActionProfile(
        val trackId: String? = null,
    ) : OutMessage

    /**
     * Запрос текущего состояния кошелька.
     */
    @Serializable
    @SerialName("WALLET_STATE_REQUEST")
    public data class WalletStateRequest(
        val trackId: String? = null,
    ) : OutMessage
}
