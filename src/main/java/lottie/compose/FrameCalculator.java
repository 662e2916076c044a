/*
 * Maps a LottieFrame to start and end frames; only nested classes can subclass it.
 */
package lottie.compose;

public abstract class FrameCalculator {
    public abstract float computeStartFrame(LottieFrame frame);

    public abstract float computeEndFrame(LottieFrame frame);

    private FrameCalculator() {
    }
}
