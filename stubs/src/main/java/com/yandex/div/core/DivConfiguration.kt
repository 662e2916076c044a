// Stand-in for divkit's DivConfiguration (the rendering library can't be had here): the settings the
// views of one screen are built with.
package com.yandex.div.core

import com.yandex.div.core.expression.variables.DivVariableController
import com.yandex.div.core.font.DivTypefaceProvider
import com.yandex.div.core.images.DivImageLoader

class DivConfiguration private constructor(
    val imageLoader: DivImageLoader,
    val divVariableController: DivVariableController,
    val typefaceProvider: DivTypefaceProvider?,
) {

    class Builder(private val imageLoader: DivImageLoader) {

        private var variableController = DivVariableController()

        private var typefaceProvider: DivTypefaceProvider? = null

        fun typefaceProvider(provider: DivTypefaceProvider): Builder = apply { typefaceProvider = provider }

        fun divVariableController(controller: DivVariableController): Builder = apply { variableController = controller }

        fun build(): DivConfiguration = DivConfiguration(imageLoader, variableController, typefaceProvider)
    }
}
