package configpref

import android.graphics.Canvas
import app.style.Style
import blend.BlendPainter
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The reader overlay container's layer for the reader's configuration preferences: from its creation
 * it collects [presenter]'s preferences in [scope] and asks for a redraw whenever they change, until
 * [release]. None of those preferences paints anything over the page, so the layer draws nothing.
 */
class ConfigPrefOverlay(
    presenter: ConfigPrefPresenter,
    scope: CoroutineScope,
) : BlendPainter() {

    override var style: Style = Style.default

    private var preferences: ReaderPreferences.Snapshot? by Delegates.observable(null) { _, old, new ->
        if (old != new) listener?.onRedraw()
    }

    private val job = presenter.preferences
        .onEach { preferences = it }
        .launchIn(scope)

    override fun draw(canvas: Canvas, backgroundWidth: Int, backgroundHeight: Int, blendWidth: Int, blendHeight: Int) = Unit

    override fun release() {
        job.cancel()
    }
}
