/*
 * Builds a vertical, centred LinearLayout whose only child is a progress view, with a logo unless
 * the properties are white-label. The background is the custom colour from the progress properties
 * when one is given, otherwise the default roundabout background resource. The child's height
 * always comes from the resolved progress size. Its width comes from that size only for Lottie
 * animations and wraps content otherwise.
 */
package com.yandex.passport.internal.ui.common

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.views.ViewAttacher
import com.evraro.visum.layouts.LayoutBuilder
import com.yandex.passport.AppResources
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import app.host.views.BaseLayout
import app.host.views.HasContext
import com.yandex.passport.internal.ui.bouncer.loading.resolve
import views.setBackgroundColorResource
import views.withTheme
import javax.inject.Inject

internal open class ProgressView2 @Inject constructor(
    activity: Activity,
    properties: PassportPropertiesImpl,
    private val progressProperties: ProgressPropertiesImpl,
) : BaseLayout(activity) {

    /**
     * Created during construction and added as the root's only child; ProgressPresenter fades this
     * view in.
     */
    val progress = createProgressView(
        context = activity,
        progressProperties = progressProperties,
        withLogo = !properties.isWhiteLabel,
        alpha = 1f,
    )

    /**
     * The cast holds because createLayout builds a LinearLayout.
     */
    override fun getRoot(): LinearLayout = super.getRoot() as LinearLayout

    override fun HasContext.createLayout(): LinearLayout {
        val themed = withTheme(ctx, 0)
        val root = LayoutBuilder(themed, 0, 0)
        (this as? ViewAttacher)?.attachView(root)
        root.apply {
            orientation = LinearLayout.VERTICAL

            // Only a Custom background supplies a raw colour value; every other background kind
            // falls back to the resource colour.
            when (val progressBackground = progressProperties.background) {
                is ProgressBackground.Custom -> {
                    setBackgroundColor(progressBackground.value)
                }

                else -> {
                    setBackgroundColorResource(AppResources.color.passport_roundabout_background)
                }
            }

            gravity = Gravity.CENTER

            addChild(progress) { layoutParams = layoutLayoutParams() }
        }
        return root
    }

    /**
     * Resolved once from the progress properties and reused by layoutLayoutParams for both
     * dimensions.
     */
    private val progressSize = progressProperties.size.resolve()

    /**
     * Starts from wrap-content params, then overrides width for Lottie animations and always
     * overrides height with the resolved size.
     */
    private fun LayoutBuilder.layoutLayoutParams(): LinearLayout.LayoutParams {
        return (createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
            width = when (progressProperties.animation) {
                is ProgressAnimation.Lottie -> {
                    progressSize.width
                }

                else -> {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            height = progressSize.height
        }
    }
}
