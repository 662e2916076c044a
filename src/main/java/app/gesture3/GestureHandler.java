/*
 * Compose node contract for suspendable gesture handling, taking layout coordinates and a consume
 * callback and completing through the Continuation.
 */
package app.gesture3;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface GestureHandler extends DelegatableNode {

    Object handleGesture(LayoutCoordinates coordinates, Function0 consume, Continuation $completion);
}
