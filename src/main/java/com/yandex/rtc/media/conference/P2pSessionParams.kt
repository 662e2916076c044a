package com.yandex.rtc.media.conference

class P2pSessionParams {

    /**
     * Describes if active or passive mode is used for media session.
     */
    enum class Mode {

        /**
         * Transport is used in active mode.
         */
        ACTIVE,

        /**
         * Transport is used in passive mode.
         */
        PASSIVE
    }
}
