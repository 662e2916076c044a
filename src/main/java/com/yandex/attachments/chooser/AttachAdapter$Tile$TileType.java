/*
 * Enumerates the four tile kinds: image, camera, video and stub.
 */
package com.yandex.attachments.chooser;

public enum AttachAdapter$Tile$TileType {
    IMAGE,
    CAMERA,
    VIDEO,
    STUB
}
