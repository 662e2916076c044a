package app.books2

/**
 * The fields of the mdsImageFragment fragment on MdsImage: the three parts that name an image.
 */
data class MdsImageFragment(
  val groupId: String,
  val imageName: String,
  val namespace: String
)
