/*
 * Shows the roundabout slab inside Compose through an AndroidView that fills the available size.
 * The background is the main drawable only in FULLSCREEN account list mode and a ColorPainter
 * otherwise. The hosted view is a FrameLayout holding a SlotView whose slab is bound to the given
 * data.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.evraro.slab.SlotView
import com.yandex.passport.R
import com.yandex.passport.api.AccountListShowMode
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4.Roundabout

@Composable
fun RoundaboutContent(
    roundaboutDependencies: RoundaboutDependencies,
    data: Roundabout
) {
    // AndroidView calls this factory when it creates the view, and no update block is given, so
    // data is bound only at creation.
    val layout = { context: Context -> createRoundaboutLayout(roundaboutDependencies, data, context) }

    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = if (data.loginProperties.visualProperties.accountListProperties.showMode == AccountListShowMode.FULLSCREEN) {
                    painterResource(R.drawable.passport_background_main)
                } else {
                    ColorPainter(Color.e())
                },
                contentScale = ContentScale.b()
            ),
        factory = layout,
    )
}

private fun createRoundaboutLayout(
    dependencies: RoundaboutDependencies,
    data: Roundabout,
    context: Context
): FrameLayout {
    // A new component is built from the dependencies for each created layout.
    val component = RoundaboutComponentFactory.builder().dependencies(dependencies).build()
    
    val slabView = SlotView(context)
    val pluginContainer =  FrameLayout(context)

    pluginContainer.addView(
        slabView,
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
    )

    val slab = component.roundaboutSlab()

    // The data is bound to the slab before the slab is handed to slabView.c.
    slab.bind(data)
    slabView.c(slab)
    return pluginContainer
}
