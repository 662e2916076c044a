// Stand-in for the subscription SDK's brand resources: this build has one brand's strings, so each
// string id resolves to itself.
package com.yandex.plus.resources.core

import android.content.Context
import com.yandex.plus.core.strings.PlusSdkBrandType

class PlusResources(
    private val context: Context,
    private val brandType: PlusSdkBrandType,
) : StringsResolver {
    override fun resolve(id: Int): Int = id
}
