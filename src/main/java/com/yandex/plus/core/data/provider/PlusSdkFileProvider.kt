/*
 * Exposes the androidx FileProvider under an authority made by appending ".PlusSdkFileProvider" to
 * the host app's package name.
 */
package com.yandex.plus.core.data.provider

import android.content.Context
import androidx.core.content.FileProvider

public class PlusSdkFileProvider : FileProvider() {

    public companion object {

        public fun authorityFor(context: Context): String {
            return "${context.packageName}.PlusSdkFileProvider"
        }
    }
}
