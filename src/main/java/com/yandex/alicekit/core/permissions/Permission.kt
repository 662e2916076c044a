package com.yandex.alicekit.core.permissions

import android.Manifest

/**
 * The runtime permissions the app asks for, each with the name Android knows it by.
 */
enum class Permission(val permissionString: String) {
    CAMERA(Manifest.permission.CAMERA),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    BLUETOOTH_CONNECT("android.permission.BLUETOOTH_CONNECT"),
}
