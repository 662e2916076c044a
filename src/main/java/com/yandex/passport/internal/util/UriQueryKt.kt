package com.yandex.passport.internal.util

import android.net.Uri

/**
 * Get "D=..." parameter from the URI.
 *
 * @receiver URI
 */
fun Uri.getQueryParameterD(): String? = getQueryParameter("D")
