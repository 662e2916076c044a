package com.yandex.passport.internal.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * The class loader of the library, set on bundles before their parcelables are read, so the
 * library's classes resolve in bundles unparcelled by the system.
 */
object ClassLoaderHolder {

    @JvmStatic
    fun get(): ClassLoader = ClassLoaderHolder::class.java.classLoader!!

    @JvmStatic
    fun getClassLoader(): ClassLoader = get()

    @JvmStatic
    fun classLoader(): ClassLoader = get()

    /** Sign-in in a web view needs the device to have one. */
    @JvmStatic
    fun canAuthInWebView(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
}
