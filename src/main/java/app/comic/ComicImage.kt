package app.comic

/**
 * The image or preview metadata of a comic page.
 *
 * @param sizeBytes image size in bytes
 * @param width image width in pixels
 * @param height image height in pixels
 * @param contentType image content type
 * @param uri local or absolute uri
 * @param path relative path to the image
 */
data class ComicImage(
  val sizeBytes: Long,
  val width: Int,
  val height: Int,
  val contentType: String,
  val uri: String,
  val path: String
)
