/*
 * Builds an InsetsHandler for a context and footer config, always as a DefaultInsetsHandler.
 */
package app.insets

import android.content.Context
import app.insetsconfig.FooterConfig
import app.insetshandler.DefaultInsetsHandler

class InsetsFactory {

    fun create(context: Context, insetsConfig: FooterConfig): InsetsHandler = DefaultInsetsHandler(context, insetsConfig)
}
