package transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.u_2;

import java.io.ByteArrayOutputStream;

import resource.BytesResource;

/**
 * Encodes a bitmap into a compressed byte array using a fixed format and quality.
 */
public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesEncoder() {
        // JPEG at quality 100 gives the largest JPEG output. JPEG keeps no transparency, so alpha
        // is lost.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public u_2<byte[]> transcode(u_2<Bitmap> toTranscode, com.bumptech.glide.load.g_2 options) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        toTranscode.get()
                .compress(format, quality, outputStream);
        toTranscode.a();
        // The output stream is held in memory, so the whole encoded image is one array.
        return new BytesResource(outputStream.toByteArray());
    }
}
