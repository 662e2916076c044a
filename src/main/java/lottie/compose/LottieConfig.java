/*
 * Process-wide configuration held in static fields: a default render mode, minimum and maximum
 * frame rates both set to 15, and an Android Context set through the single instance.
 */
package lottie.compose;

import android.content.Context;

public final class LottieConfig {
    private static RenderMode renderMode;
    private static int minFrameRate;
    private static int maxFrameRate;
    public static final int DEFAULT_PADDING = 8;
    private static Context context;
    public static final LottieConfig INSTANCE = new LottieConfig();

    private LottieConfig() {
    }

    /**
     * Writes the static field, so every caller shares the same context.
     */
    public final void setContext(Context context) {
        LottieConfig.context = context;
    }

    static  {
        renderMode = RenderMode.Default.INSTANCE;
        minFrameRate = 15;
        maxFrameRate = 15;
    }
}
