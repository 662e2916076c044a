package transcode;

import com.bumptech.glide.load.engine.u_2;

/**
 * An interface for transcoding a resource into another type.
 *
 * @param <Z> The type of the resource to transcode.
 * @param <R> The type of the transcoded resource.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * Returns the transcoded resource or null if the resource could not be transcoded.
     */
    u_2<R> transcode(u_2<Z> toTranscode, com.bumptech.glide.load.g_2 options);
}
