package app.compose.modifier;

import androidx.compose.ui.node.t_2;

/**
 * A node that can be told its drawn content is stale and must be redrawn.
 */
public interface InvalidatingNode extends t_2 {
    void invalidateDraw();
}
