/*
 * A Compose DrawScope with one extra flushLayer operation.
 */
package app.drawing3;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public interface LayerDrawScope extends DrawScope {
    void flushLayer();
}
