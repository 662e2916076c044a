package transcode;

import com.bumptech.glide.load.engine.u_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import resource.BytesResource;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public u_2<byte[]> transcode(u_2<GifDrawable> toTranscode, com.bumptech.glide.load.g_2 options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // Bytes come from the drawable's buffer, not from rendered frames, so no re-encoding
        // happens.
        return new BytesResource(com.bumptech.glide.util.a_2.e(byteBuffer));
    }
}
