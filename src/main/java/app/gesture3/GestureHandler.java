package app.gesture3;

import androidx.compose.ui.layout.q_2;
import androidx.compose.ui.node.j_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface GestureHandler extends j_2 {

    /**
     * Suspending call; from Java it returns a result or the coroutine-suspended marker.
     */
    Object handleGesture(q_2 coordinates, Function0 consume, Continuation $completion);
}
