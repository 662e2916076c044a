package com.lanvivan.auth

import uh.b_2

enum class ActionType {

    /**
     * The "logout" value given to b_2 stays fixed if LOGOUT is renamed.
     */
    @b_2("logout")
    LOGOUT
}
