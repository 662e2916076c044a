/*
 * Interface extending j_2 with two dispatch methods, one for pre-scroll and one for post-scroll,
 * each taking a NestedScrollSource and returning a boolean.
 */
package app.compose;

import androidx.compose.ui.node.j_2;

public interface NestedScrollDelegate extends j_2 {
    boolean dispatchPostScroll(NestedScrollSource source);

    boolean dispatchPreScroll(NestedScrollSource source);
}
