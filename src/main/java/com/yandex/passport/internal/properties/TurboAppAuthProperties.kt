/*
 * Carries theme, environment, account uid, client id, turbo app identifier and scopes for
 * authorizing a turbo app, and exposes them through AccountInfoParams with the account-list,
 * email, login and flags members fixed to empty or null. Instances come from any AccountInfoParams
 * via fromPassportProperties, from a parcel via CREATOR, or from a Bundle. toBundle and fromBundle
 * both go through TurboAppAuthPropertiesMethod.INSTANCE, so that object decides the bundle layout.
 * fromBundleParcelable instead reads a Parcelable under a fixed key.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountInfoParams
import com.yandex.passport.api.IntValue
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.helper.TurboAppIdHelper
import com.yandex.passport.internal.methods.TurboAppAuthPropertiesMethod

@PublishedApi
internal class TurboAppAuthProperties(
    override val theme: PassportTheme,
    private val environment: PassportEnvironmentImpl,
    private val uid: PassportUidImpl,
    private val clientId: String,
    private val turboAppIdentifier: String,
    private val scopes: List<String>
) : AccountInfoParams, Parcelable {
    override fun getEnvironment() = environment
    override fun getUid() = uid
    override fun getClientId() = clientId
    override fun getTurboAppIdentifier() = turboAppIdentifier
    override fun getScopes() = scopes
    /**
     * These values are constant whatever source the object was built from, because the constructor
     * takes no accounts list, email, login or flags.
     */
    override fun getAccountsList(): List<*> = emptyList<Any>()
    override fun getEmail(): String? = null
    override fun getLogin(): String? = null
    override fun getFlags(): IntValue? = null
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        // The environment is written as a full parcelable that includes its class name, while uid
        // is written inline and read back directly with PassportUidImpl.CREATOR.
        dest.writeParcelable(environment, flags)
        uid.writeToParcel(dest, flags)
        dest.writeString(clientId)
        dest.writeString(turboAppIdentifier)
        // createStringArrayList reads the scopes back as a new list in the same order.
        dest.writeStringList(scopes)
    }

    /**
     * Recomputed through TurboAppIdHelper.encode on every access, with nothing cached.
     */
    val encodeTurboAppId get() = TurboAppIdHelper.encode(turboAppIdentifier)

    fun toBundle() = Bundle().also { TurboAppAuthPropertiesMethod.INSTANCE.write(it, this) }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurboAppAuthProperties> = object : Parcelable.Creator<TurboAppAuthProperties> {
            // Reads in the exact order writeToParcel wrote: theme name, environment, uid, client
            // id, identifier, then scopes. Each !! throws if the read value was null.
            override fun createFromParcel(parcel: Parcel): TurboAppAuthProperties = TurboAppAuthProperties(
                theme = PassportTheme.valueOf(parcel.readString()!!),
                environment = parcel.readParcelable<PassportEnvironmentImpl>(TurboAppAuthProperties::class.java.classLoader)!!,
                uid = PassportUidImpl.CREATOR.createFromParcel(parcel),
                clientId = parcel.readString()!!,
                turboAppIdentifier = parcel.readString()!!,
                scopes = parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<TurboAppAuthProperties?>(size)
        }

        fun fromPassportProperties(properties: AccountInfoParams) = TurboAppAuthProperties(
            theme = properties.theme,
            environment = PassportEnvironmentImpl.from(properties.environment),
            uid = properties.uid!!.toImpl(),
            clientId = properties.clientId,
            turboAppIdentifier = properties.turboAppIdentifier,
            scopes = properties.scopes
        )

        /**
         * The cast throws ClassCastException if read returns an object of another type.
         */
        fun fromBundle(bundle: Bundle): TurboAppAuthProperties = TurboAppAuthPropertiesMethod.INSTANCE.read(bundle) as TurboAppAuthProperties

        /**
         * Unlike fromBundle, this reads directly with getParcelable under the literal key, sets no
         * class loader first, and returns null when the key is missing.
         */
        fun fromBundleParcelable(bundle: Bundle): TurboAppAuthProperties? =
            bundle.getParcelable("turbo_app_auth_properties")
    }
}
