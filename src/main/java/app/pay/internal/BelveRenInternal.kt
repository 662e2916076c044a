// Stand-in for the payment SDK's internal side of its component (the billing SDK is not rebuilt
// here): the component the app builds also carries the SDK's internal dependencies, which the
// SDK's UI reads when it is initialised.
package app.pay.internal

interface BelveRenInternal {
    val internalDependencies: InternalDependencies

    fun userAvatarSource(): UserAvatarSource

    /** Where the signed-in user's avatar is read from. */
    interface UserAvatarSource {
        suspend fun getUserAvatarInfo(): UserAvatarInfo
    }

    class UserAvatarInfo(val avatarUrl: String?)
}
