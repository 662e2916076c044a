/*
 * A Section2 that holds a list of banners and passes null as the superclass's last argument.
 */
package app.book.model

class BannersBlock(
    uuid: String,
    title: String?,
    subtitle: String?,
    image: String?,
    description: String?,
    private val banners: List<Banner>
) : Section2(uuid, title, subtitle, image, description, null)
