/*
 * Interface through which an implementer supplies a coil3.n_2 value and an ImageRequestBuilder.
 */
package app.coil;

public interface ImageTargetHost {

	coil3.n_2 getImageLoaderConfig();

	ImageRequestBuilder getRequestBuilder();
}
