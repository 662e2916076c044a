/*
 * Keeps only camera frames whose focus, exposure and white balance have settled; any other frame
 * goes straight to the eviction listener instead of into the pool.
 */
package app.pool;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraCaptureResults;

public final class CaptureResultPool extends ObjectPool {
    public CaptureResultPool(int capacity, EvictionListener evictionListener) {
        super(capacity, evictionListener);
    }

    /**
     * Settled means autofocus is locked or passively focused and both auto-exposure and
     * auto-white-balance have converged; any other state, such as searching or inactive, fails.
     */
    private boolean isSettled(ImageInfo info) {
        CameraCaptureResult metadata = CameraCaptureResults.retrieveCameraCaptureResult(info);
        if (metadata.getAfState() != AfState.LOCKED_FOCUSED && metadata.getAfState() != AfState.PASSIVE_FOCUSED) {
            return false;
        }
        if (metadata.getAeState() != AeState.CONVERGED) {
            return false;
        }
        return metadata.getAwbState() == AwbState.CONVERGED;
    }

    public void putIfSettled(ImageProxy frame) {
        if (isSettled(frame.getImageInfo())) {
            super.put(frame);
        } else {
            // Rejected frames never enter the pool and are handed to the same listener that
            // receives evictions.
            this.evictionListener.onEvicted(frame);
        }
    }
}
