/*
 * Turns each path and paint pair into a model that holds the paint's color, stroke width, an
 * eraser flag and the path's toString text. It rebuilds pairs by parsing that text and filling a
 * new PaintFactory paint.
 */
package app.painting

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.drawing.PaintFactory
import app.drawing2.RecordingPath
import com.yandex.attachments.common.model.PaintingModel

/*
 * Converts between Android [Paint] settings and [PaintingModel].
 */

fun List<kotlin.Pair<RecordingPath, Paint>>.toPaintingModels(): List<PaintingModel> {
    return map { (pathPair, paint) ->
        PaintingModel(paint.color, paint.strokeWidth, paint.xfermode != null, pathPair.toString())
    }
}

fun List<PaintingModel>.toPaintPairs(): List<Pair<RecordingPath, Paint>> {
    return map { paintingModels ->
        val recordingPath = RecordingPath.PathParser.parse(paintingModels.path)
        val paint = PaintFactory.create()
        paint.color = paintingModels.lineColor
        paint.strokeWidth = paintingModels.lineWidth
        // The eraser flag was set from any non-null xfermode, and it comes back as a CLEAR mode,
        // otherwise as none.
        paint.xfermode = if (paintingModels.eraser) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
        Pair(recordingPath, paint)
    }
}
