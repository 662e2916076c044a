package com.yandex.rtc.media

open interface MediaSession {

    /**
     * DISPOSED is terminal; DISCONNECTED is not described as final.
     */
    enum class Status {

        CONNECTING,

        /**
         * Session is connected.
         */
        CONNECTED,

        RECONNECTING,

        DISCONNECTING,

        DISCONNECTED,

        /**
         * Session is no longer valid
         */
        DISPOSED
    }

}
