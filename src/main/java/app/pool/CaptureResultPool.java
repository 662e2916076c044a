package app.pool;

import androidx.camera.core.c0_2;
import androidx.camera.core.h0_2;
import androidx.camera.core.impl.CameraCaptureMetaData$AeState;
import androidx.camera.core.impl.CameraCaptureMetaData$AfState;
import androidx.camera.core.impl.CameraCaptureMetaData$AwbState;
import androidx.camera.core.impl.m;
import androidx.camera.core.impl.n_2;

public final class CaptureResultPool extends ObjectPool {
    public CaptureResultPool(int capacity, EvictionListener evictionListener) {
        super(capacity, evictionListener);
    }

    /**
     * A frame is settled only when focus is locked or passively focused and both exposure and
     * white balance have converged.
     */
    private boolean isSettled(c0_2 info) {
        m metadata = n_2.a(info);
        if (metadata.c() != CameraCaptureMetaData$AfState.LOCKED_FOCUSED && metadata.c() != CameraCaptureMetaData$AfState.PASSIVE_FOCUSED) {
            return false;
        }
        if (metadata.f() != CameraCaptureMetaData$AeState.CONVERGED) {
            return false;
        }
        return metadata.d() == CameraCaptureMetaData$AwbState.CONVERGED;
    }

    /**
     * Unsettled frames never enter the pool and go straight to the listener, so a listener is
     * required here.
     */
    public void putIfSettled(h0_2 frame) {
        if (isSettled(frame.h1())) {
            super.put(frame);
        } else {
            this.evictionListener.onEvicted(frame);
        }
    }
}
