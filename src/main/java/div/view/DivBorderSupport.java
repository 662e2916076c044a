/*
 * Contract for views that draw a border through a DivBorderDrawer, with a clipping flag and a
 * bindView hook; the default methods forward redraw, resize and release to the drawer when one is
 * present.
 */
package div.view;

import android.view.View;

import app.media.Releasable;

import com.yandex.div.core.view2.e_2;
import com.yandex.div2.W2_2;

public interface DivBorderSupport {

    DivBorderDrawer getDivBorderDrawer();

    boolean getNeedClipping();

    void setNeedClipping(boolean needClipping);

    void bindView(e_2 bindingContext, W2_2 border, View view);

    /**
     * getDivBorderDrawer may return null; each default method checks for that and then does
     * nothing.
     */
    default void drawBorder() {
        DivBorderDrawer divBorderDrawer = getDivBorderDrawer();
        if (divBorderDrawer != null) {
            divBorderDrawer.invalidateBorder();
        }
    }

    default void onSizeChanged(int width, int height) {
        DivBorderDrawer divBorderDrawer = getDivBorderDrawer();
        if (divBorderDrawer != null) {
            divBorderDrawer.onSizeChanged(width, height);
        }
    }

    /**
     * The drawer is held as Releasable here, so release is called through that interface.
     */
    default void releaseBorderDrawer() {
        Releasable divBorderDrawer = getDivBorderDrawer();
        if (divBorderDrawer != null) {
            divBorderDrawer.release();
        }
    }
}
