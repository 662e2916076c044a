/*
 * Builds an EmojiCompat config that loads the emoji font from a downloadable-font provider, whose
 * authority, package and query come from string resources and whose signing certificates come from
 * an array resource.
 */
package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.yandex.messaging.emoji.R

class EmojiFontRequestConfigFactory : EmojiConfigFactory {

    override fun create(context: Context): EmojiCompat.Config {
        val proxyAuthority = context.getString(R.string.provider_authority)
        val proxyPackage = context.getString(R.string.provider_package)
        val fontsQuery = context.getString(R.string.font_query)
        val request = FontRequest(
            proxyAuthority, proxyPackage, fontsQuery,
            R.array.com_google_android_gms_fonts_certs
        )
        return FontRequestEmojiCompatConfig(context, request)
    }
}
