package transcode;

import com.bumptech.glide.load.engine.Resource;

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
    Resource<R> transcode(Resource<Z> toTranscode, com.bumptech.glide.load.Options options);
}
