/*
 * Builds the pieces of a design-system modal sheet: a saveable state wrapping a Material3 bottom
 * sheet state with no partially expanded stop, two body layouts, an off-screen height measurer,
 * and adapters for the top and bottom bars. FullScreenContent calls its content with false and
 * MeasureWrapContentHeight calls it with true, so one content lambda can tell a measuring pass
 * from real display. The measurer places nothing and only reports height through a callback. The
 * bar adapters turn the atTop and atBottom scroll flags into the arguments of the shared bar
 * components.
 */
package modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.DsActionBar
import com.yx360.design.compose.atoms.LocalDsActionBarElevation
import app.colors.DsTheme2 as DsTheme

/**
 * The default is false, so reads outside any provider see false; nothing in this file provides a
 * value.
 */
val LocalInsideDsModal: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

@Composable
fun rememberDsModalState(
    confirmValueChange: (SheetValue) -> Boolean = { true },
): DsModalState {
    // With the partially expanded stop skipped, the sheet moves only between hidden and expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = confirmValueChange,
    )
    // On first composition the lambda wraps the sheet state created above; after a restore the
    // instance comes from the Saver, which gets the same confirmValueChange and the current
    // density.
    return rememberSaveable(
        saver = DsModalState.Saver(true, confirmValueChange, LocalDensity.current, false),
    ) {
        DsModalState(sheetState)
    }
}

@Composable
fun FullScreenContent(
    modifier: Modifier = Modifier,
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { topBar?.invoke() },
        bottomBar = { bottomBar?.invoke() },
        containerColor = DsTheme.colors.background,
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // False here, as opposed to true in MeasureWrapContentHeight, tells content it is
            // really shown.
            content(false)
        }
    }
}

@Composable
fun HugContent(
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column {
        topBar?.invoke()
        // Body takes the remaining space but may stay smaller than it
        Column(modifier = Modifier.weight(1f, fill = false)) {
            content()
        }
        bottomBar?.invoke()
    }
}

@Composable
fun MeasureWrapContentHeight(
    density: Density,
    onContentHeight: (Dp) -> Unit,
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    Box(modifier = Modifier.wrapContentHeight()) {
        // Each slot is measured with the incoming constraints and the heights are summed: for
        // example, 56 + 400 + 72 px gives 528 px, which is 264 dp at density 2.0.
        SubcomposeLayout { constraints ->
            // The slots are measured only to report their total height; nothing is placed
            val placeables = subcompose(Unit) {
                topBar?.invoke()
                Column {
                    content(true)
                }
                bottomBar?.invoke()
            }.map { it.measure(constraints) }
            val height = placeables.sumOf { it.height }
            // This runs on every measure pass, so the callback can be invoked repeatedly.
            onContentHeight(with(density) { height.toDp() })
            // A zero-size layout keeps the measured slots from taking any space.
            layout(0, 0) {}
        }
    }
}

@Composable
fun TopBar(
    atTop: Boolean,
    title: String?,
    subtitle: String?,
    action: (@Composable () -> Unit)?,
    close: CloseConfig?,
    modifier: Modifier = Modifier,
) {
    val closeButton = if (close != null) {
        CloseButton(close.type) { close.onClick() }
    } else {
        null
    }
    val actionContent: (@Composable () -> Unit)? = if (action != null) @Composable { action() } else null
    // The first argument is the negation of atTop, so it is true once the content is not at its
    // top.
    ModalTopBar(!atTop, modifier, title, subtitle, closeButton, actionContent)
}

@Composable
fun BottomBar(
    atBottom: Boolean,
    enabled: Boolean,
    config: BottomBarConfig?,
) {
    // A null config renders no bar at all.
    if (config != null) {
        val elevations = DsTheme.elevations
        CompositionLocalProvider(
            LocalDsActionBarElevation provides if (atBottom) elevations.flat else elevations.raised,
        ) {
            DsActionBar(
                config.variant,
                config.firstButton,
                Modifier.background(DsTheme.colors.background),
                config.secondButton,
                enabled,
            )
        }
    }
}
