/*
 * Single-method contract that turns one Android Cursor into another.
 */
package cursor;

import android.database.Cursor;

public interface CursorTransformer {
    Cursor transform(Cursor source);
}
