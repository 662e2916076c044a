/*
 * Abstract frame description passed to FrameCalculator methods; it declares no members.
 */
package lottie.compose;

public abstract class LottieFrame {
}
