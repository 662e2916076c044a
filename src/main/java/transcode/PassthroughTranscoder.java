package transcode;

import com.bumptech.glide.load.engine.u_2;

public class PassthroughTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared raw instance serves every type, since it keeps no state.
     */
    private static final PassthroughTranscoder INSTANCE = new PassthroughTranscoder();

    public static ResourceTranscoder getInstance() {
        return INSTANCE;
    }

    @Override
    public u_2<Z> transcode(u_2<Z> toTranscode, com.bumptech.glide.load.g_2 options) {
        // The same resource object is returned unchanged.
        return toTranscode;
    }
}
