/*
 * Builds a plaque view from the internal component, collecting an optional animator through a
 * binder callback before creation, and clears the component on release.
 */
package app.plaque5

import android.content.Context
import plaque2.PlaqueFeatureFactoryContract
import app.plaque3.PlaqueHost
import app.plaque3.PlaqueView
import com.yandex.plus.home.plaque.plugin.api.animator.PlusPlaqueAnimator

internal class PlaqueComponentImpl(
    private val internalComponent: PlaqueFeatureFactoryContract,
) : PlaqueHost {

    override fun attach(
        context: Context,
        optionalDependencies: (PlaqueView.AnimatorBinder) -> Unit,
    ): PlaqueView {
        // Stays null unless the callback calls setAnimator, in which case the parameters are null;
        // repeated calls keep the last animator.
        var animator: PlusPlaqueAnimator? = null
        optionalDependencies(object : PlaqueView.AnimatorBinder {
            override fun setAnimator(value: PlusPlaqueAnimator): PlaqueView.AnimatorBinder =
                also { animator = value }
        })
        val parameters = animator?.let { BindingModel(it) }

        return internalComponent
            .create(context, parameters, null)
            .let(::ViewControllerWrapper)
    }

    override fun release() {
        internalComponent.onCleared()
    }
}
