package app.book.model

/** A resource the user can like; the like toggles through LikeUsecase. */
interface Likable {
    val uuid: String
    val isLiked: Boolean
    val likesCount: Int
    val likerAvatarUrls: List<*>
}
