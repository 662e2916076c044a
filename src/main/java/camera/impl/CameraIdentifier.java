/*
 * Immutable value that pairs a camera id string with a camera config Identifier. Both parts are
 * required, and equality, hashing and the text form all come from that pair, so instances can
 * serve as map or set keys.
 */
package camera.impl;

import androidx.camera.core.impl.Identifier;

final class CameraIdentifier extends CameraIdentifierBase.CameraIdentifierValue {
    private final String cameraIdString;
    private final Identifier cameraConfigId;

    /**
     * Rejecting null for either argument lets equals, hashCode and toString use the fields without
     * checks.
     */
    CameraIdentifier(String cameraIdString, Identifier cameraConfigId) {
        if (cameraIdString == null) {
            throw new NullPointerException("Null cameraIdString");
        }
        this.cameraIdString = cameraIdString;
        if (cameraConfigId == null) {
            throw new NullPointerException("Null cameraConfigId");
        }
        this.cameraConfigId = cameraConfigId;
    }

    @Override
    public Identifier getCameraConfigId() {
        return cameraConfigId;
    }

    @Override
    public String getCameraIdString() {
        return cameraIdString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any CameraIdentifierValue through its getters, so another implementation
        // holding the same pair counts as equal.
        if (o instanceof CameraIdentifierBase.CameraIdentifierValue) {
            CameraIdentifierBase.CameraIdentifierValue that = (CameraIdentifierBase.CameraIdentifierValue) o;
            return this.cameraIdString.equals(that.getCameraIdString()) && this.cameraConfigId.equals(that.getCameraConfigId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with the 1000003 multiplier, so equal pairs always give equal hashes,
        // as equals requires.
        return ((this.cameraIdString.hashCode() ^ 1000003) * 1000003) ^ this.cameraConfigId.hashCode();
    }

    @Override
    public String toString() {
        return "CameraId{cameraIdString=" + this.cameraIdString + ", cameraConfigId=" + this.cameraConfigId + "}";
    }
}
