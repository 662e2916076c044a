/*
 * Compresses a Bitmap resource into a byte array with a fixed format and quality, which default to
 * JPEG at 100.
 */
package transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesEncoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, com.bumptech.glide.load.Options options) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        toTranscode.get()
                .compress(format, quality, outputStream);
        // Recycling comes after compress and before the return, because the bitmap must still be
        // readable while it is compressed and is no longer needed once its bytes are in the
        // stream.
        toTranscode.recycle();
        return new BytesResource(outputStream.toByteArray());
    }
}
