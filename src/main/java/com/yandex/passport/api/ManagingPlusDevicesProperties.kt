package com.yandex.passport.api

/** What the screen managing the devices bound to an account's Plus subscription opens with. */
interface ManagingPlusDevicesProperties {
    val theme: PassportTheme

    val uid: PassportUid

    val service: String

    val brand: String

    val isForceShowManagingPlusDevices: Boolean

    interface Builder : ManagingPlusDevicesProperties {
        override var theme: PassportTheme

        override var uid: PassportUid

        override var service: String

        override var brand: String

        override var isForceShowManagingPlusDevices: Boolean
    }
}
