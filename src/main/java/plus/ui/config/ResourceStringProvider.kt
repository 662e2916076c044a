/*
 * Maps each logical string id through StringsResolver, then reads the mapped resource from the
 * Android Context, with optional format arguments.
 */
package plus.ui.config

import android.content.Context
import com.yandex.plus.resources.core.StringsResolver

class ResourceStringProvider(private val stringsResolver: StringsResolver) : StringResolver {
    override fun format(context: Context, id: Int, vararg args: Any): String =
        context.getString(stringsResolver.resolve(id), *args)

    override fun getString(context: Context, id: Int): String =
        context.getString(stringsResolver.resolve(id))
}
