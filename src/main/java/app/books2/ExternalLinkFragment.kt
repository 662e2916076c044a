package app.books2

/**
 * The categories list holds untyped elements, which may be null.
 */
data class ExternalLinkFragment(
  val categories: List<String>,
  val cover: Cover,
  val description: String,
  val title: String,
  val url: String,
  val uuid: String
) {
  data class Cover(
    /**
     * The name of the current Object type at runtime.
     */
    val __typename: String,
    val coverFragment: CoverFragment
  )
}
