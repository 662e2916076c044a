/*
 * Separates the two kinds of media a capture produces: images and videos.
 */
package com.yandex.eye.camera.kit

enum class EyeMediaType {
    IMAGE,
    VIDEO
}
