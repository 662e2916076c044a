package compose.input;

import android.view.KeyEvent;

import androidx.compose.ui.node.j_2;

/**
 * Handles key events; preview runs before the regular pass.
 */
public interface KeyEventHandler extends j_2 {
    boolean onPreviewKeyEvent(KeyEvent event);

    boolean onKeyEvent(KeyEvent event);
}
