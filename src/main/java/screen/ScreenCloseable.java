package screen;

import androidx.lifecycle.z_2;

/**
 * Screen-level handle that can be closed explicitly.
 */
public interface ScreenCloseable extends z_2 {
    void close();
}
