/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package imageviewer.di;

public abstract class ImageViewerScope {}
