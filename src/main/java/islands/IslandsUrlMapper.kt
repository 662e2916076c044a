package islands

import scaffold.errors.WrappedApiException
import avatars.AvatarsUrlProvider
import model.IslandsUrl
import user.UserResponse

public class IslandsUrlMapper(
    private val avatarsUrlProvider: AvatarsUrlProvider
) {

    /**
     * The provider url is used as a prefix with no separator added, so it must end with a slash.
     * For example, a prefix ".../get/" and id "42" give ".../get/42/islands-150".
     */
    private fun buildIslandsUrl(avatarId: String): String =
        "${avatarsUrlProvider.url}$avatarId/islands-150"

    /**
     * @return [IslandsUrl] built from the user's avatar id
     * @throws [WrappedApiException] when the user is missing or the url can't be built
     * */
    @Throws(WrappedApiException::class)
    public fun getIslandsUrl(data: UserResponse.Data): IslandsUrl =
        with(data) { user ?: throw WrappedApiException("user is null") }
            .runCatching { IslandsUrl(buildIslandsUrl(profile.avatar.id)) }
            .getOrElse { throwable -> throw WrappedApiException(null, throwable) }

    private companion object
}
