package com.lanvivan.auth

import com.google.gson.annotations.SerializedName

enum class ActionType {

    /**
     * The "logout" value given to SerializedName stays fixed if LOGOUT is renamed.
     */
    @SerializedName("logout")
    LOGOUT
}
