package app.di.ui

import com.yandex.bricks.Brick

/**
 * The image viewer's root brick: [com.yandex.messaging.ui.imageviewer.ImageViewerComponent] hands it out and
 * ImageViewerActivity inserts it into its slot. Written from those callers, which use it only as a brick.
 */
abstract class ImageViewerController : Brick()
