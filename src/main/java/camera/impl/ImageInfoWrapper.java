/*
 * Adapts a CameraCaptureResult to the ImageInfo interface. It forwards the tag bundle, EXIF
 * population and timestamp to the wrapped result and returns the wrapped result itself through
 * getWrapped.
 */
package camera.impl;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

public final class ImageInfoWrapper implements ImageInfo {
    private final androidx.camera.core.impl.CameraCaptureResult wrapped;

    /**
     * Nothing is checked here, so a null result only fails later, when a forwarding method
     * dereferences it.
     */
    public ImageInfoWrapper(androidx.camera.core.impl.CameraCaptureResult wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public TagBundle getTagBundle() {
        return this.wrapped.getTagBundle();
    }

    @Override
    public void populateExifData(ExifData.Builder exifData) {
        this.wrapped.populateExifData(exifData);
    }

    @Override
    public int getRotationDegrees() {
        // Returns a constant zero and reads nothing from the wrapped result.
        return 0;
    }

    public androidx.camera.core.impl.CameraCaptureResult getWrapped() {
        return this.wrapped;
    }

    @Override
    public long getTimestamp() {
        return this.wrapped.getTimestamp();
    }
}
