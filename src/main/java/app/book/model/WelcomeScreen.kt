package app.book.model

/**
 * The welcome screen's content: the covers shown behind the login button and its text pages,
 * both in the server's order.
 */
data class WelcomeScreen(
    val covers: List<Image2>,
    val pages: List<Page>,
) {
    data class Page(
        val title: String,
        val body: String,
    )
}
