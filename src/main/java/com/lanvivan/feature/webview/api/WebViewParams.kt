package com.lanvivan.feature.webview.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments for showing a web view.
 *
 * @property url web view url
 * @property presentationMode defines how the web view is presented
 * @property authType defines how the web view is authenticated
 * @property backgroundColorLight the background color of web view in light theme
 * @property backgroundColorDark the background color of web view in dark theme
 * @property waitForBridgeReady true, if web view should wait for the bridge to be ready
 * @property navigationBarStyle style of the android navigation bar
 * @property title web view title
 * @property closeString text of web view close button
 */
@Parcelize
data class WebViewParams(
    val url: String,
    val presentationMode: PresentationMode = PresentationMode.SHEET,
    val authType: AuthType = AuthType.COOKIE,
    val backgroundColorLight: String? = null,
    val backgroundColorDark: String? = null,
    val waitForBridgeReady: Boolean = true,
    val navigationBarStyle: NavigationBarStyle = NavigationBarStyle.DEFAULT,
    val title: String? = null,
    val closeString: String? = null,
) : Parcelable
