/*
 * Holds server connection settings as nullable fields, so a partly filled form can travel in a
 * Parcel. isComplete() checks it, toJson() writes it out, and withDefaults() fills gaps from an
 * endpoint hint.
 */
package com.yandex.passport.internal.ui.social.gimap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
internal data class GimapServerSettings(
    val host: String?,
    val port: String?,
    val ssl: Boolean?,
    val login: String?,
    val password: String?,
) : Parcelable {

    fun isComplete(): Boolean {
        return host != null && port != null && ssl != null && login != null && password != null
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        // Each !! throws NullPointerException on a missing field, so call this only once
        // isComplete() is true. The password is never written, and fromJson() restores it as null.
        json.put("host", host!!)
        json.put("port", port!!)
        json.put("ssl", ssl!!)
        json.put("login", login!!)
        return json
    }

    fun withDefaults(hint: GimapException.ServerEndpoint): GimapServerSettings {
        // Only a null host, port or ssl takes the hint's value, with the port stored as its
        // toString text. Login and password stay as they are.
        return copy(host = host ?: hint.host,
            port = port ?: hint.port.toString(),
            ssl = ssl ?: hint.ssl)
    }

    companion object {
        fun fromJson(json: JSONObject): GimapServerSettings {
            return GimapServerSettings(
                host = json.getString("host"),
                port = json.getString("port"),
                ssl = json.getBoolean("ssl"),
                login = json.getString("login"),
                password = null)
        }

        fun empty(): GimapServerSettings {
            return GimapServerSettings(
                host = null, port = null, ssl = null, login = null, password = null
            )
        }
    }
}
