/*
 * Compose DrawModifierNode that also exposes invalidateDraw so its drawing can be redone.
 */
package app.compose.modifier;

import androidx.compose.ui.node.DrawModifierNode;

public interface InvalidatingNode extends DrawModifierNode {
    void invalidateDraw();
}
