/*
 * Returns its input resource unchanged. One raw shared instance serves every type, and
 * TranscoderRegistry returns it when the resource class already fits the requested class.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;

public class PassthroughTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final PassthroughTranscoder INSTANCE = new PassthroughTranscoder();

    public static ResourceTranscoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, com.bumptech.glide.load.Options options) {
        return toTranscode;
    }
}
