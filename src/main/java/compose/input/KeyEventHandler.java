/*
 * A Compose delegatable node that gets Android key events in a preview phase and a regular phase,
 * each returning a boolean.
 */
package compose.input;

import android.view.KeyEvent;

import androidx.compose.ui.node.DelegatableNode;

public interface KeyEventHandler extends DelegatableNode {
    boolean onPreviewKeyEvent(KeyEvent event);

    boolean onKeyEvent(KeyEvent event);
}
