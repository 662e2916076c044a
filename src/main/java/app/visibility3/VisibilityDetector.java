/*
 * Declares a visibility detector that returns a Flow for a view.
 */
package app.visibility3;

import android.view.View;

import kotlinx.coroutines.flow.Flow;

public interface VisibilityDetector {

    public abstract class DefaultImpls {
        /**
         * Bit 2 of i marks z as omitted, which sets it to false. A non-null obj marks a super
         * call, which is rejected.
         */
        public static Flow startDetecting$default(VisibilityDetector visibilityDetector, View view, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startDetecting");
            }
            if ((i & 2) != 0) {
                z = false;
            }
            return visibilityDetector.startDetecting(view, z);
        }
    }

    Flow startDetecting(View view, boolean z);
}
