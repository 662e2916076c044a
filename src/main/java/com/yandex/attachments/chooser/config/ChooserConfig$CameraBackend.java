/*
 * Names the camera backends; EYE is marked deprecated and due for removal.
 */
package com.yandex.attachments.chooser.config;

public enum ChooserConfig$CameraBackend {
    SYSTEM,
    @Deprecated(forRemoval = true, since = "184.0")
    EYE
}
