/*
 * Holds the outcome of an auth SDK authorization as a Parcelable: the login result, the account
 * uid, the client id, an optional JWT and the scope codes. The create factory merges the already
 * granted and the newly requested scopes into one deduplicated list of permission names.
 * writeToParcel and ParcelCreator must keep the same field order.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.LoginSdkResult

internal class AuthSdkResultContainer(
    val result: LoginSdkResult,
    val uid: Uid,
    val clientId: String,
    val jwtToken: JwtToken?,
    val scopeCodes: ArrayList<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The optional JWT is preceded by a 1/0 presence flag, which createFromParcel checks before
     * reading the token.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(result, flags)
        dest.writeParcelable(uid, flags)
        dest.writeString(clientId)
        if (jwtToken != null) {
            dest.writeInt(1)
            jwtToken.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeStringList(scopeCodes)
    }

    class ParcelCreator : Parcelable.Creator<AuthSdkResultContainer> {
        /**
         * Nested parcelables are loaded with this class's class loader. A missing result, uid,
         * client id or scope list throws from the non-null assertions.
         */
        override fun createFromParcel(source: Parcel): AuthSdkResultContainer {
            return AuthSdkResultContainer(
                source.readParcelable<LoginSdkResult>(AuthSdkResultContainer::class.java.classLoader)!!,
                source.readParcelable<Uid>(AuthSdkResultContainer::class.java.classLoader)!!,
                source.readString()!!,
                if (source.readInt() == 0) null else JwtToken.CREATOR.createFromParcel(source),
                source.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AuthSdkResultContainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthSdkResultContainer> = ParcelCreator()

        /**
         * Names from already granted scopes come first, then requested ones, and distinct keeps
         * each first occurrence. For example, granted [a, b] and requested [b, c] give [a, b, c].
         */
        fun create(
            result: LoginSdkResult,
            uid: Uid,
            clientId: String,
            jwtToken: JwtToken?,
            alreadyGrantedScopes: List<ExternalApplicationPermissionsResult.Scope>,
            requestedScopes: List<ExternalApplicationPermissionsResult.Scope>
        ): AuthSdkResultContainer {
            return AuthSdkResultContainer(
                result = result,
                uid = uid,
                clientId = clientId,
                jwtToken = jwtToken,
                scopeCodes = ArrayList(
                    (
                        ScopePermissionsKt.getPermissionNames(alreadyGrantedScopes) +
                            ScopePermissionsKt.getPermissionNames(requestedScopes)
                        ).distinct()
                ),
            )
        }
    }
}
