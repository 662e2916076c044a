package com.yandex.passport.internal.ui.social.gimap

import android.os.Parcelable
import com.yandex.passport.internal.ExtAuthCredits
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * What the user has entered so far in the mail (IMAP/SMTP) sign-in: the e-mail address, the
 * login and password to sign in with (null until known) and the IMAP and SMTP server settings.
 */
@Parcelize
internal data class GimapTrack(
    val email: String?,
    val login: String?,
    val password: String?,
    val imapSettings: GimapServerSettings,
    val smtpSettings: GimapServerSettings,
) : Parcelable {

    /** Server settings the back-end suggested fill what the user has not typed yet. */
    fun withSettings(settings: GimapException.ImapSmtpSettings): GimapTrack = copy(
        imapSettings = settings.imap?.let { imapSettings.withDefaults(it) } ?: imapSettings,
        smtpSettings = settings.smtp?.let { smtpSettings.withDefaults(it) } ?: smtpSettings,
    )

    fun withImapSettings(settings: GimapServerSettings): GimapTrack = copy(imapSettings = settings)

    fun withSmtpSettings(settings: GimapServerSettings): GimapTrack = copy(smtpSettings = settings)

    fun withCredentials(email: String?, password: String?): GimapTrack = copy(email = email, login = email, password = password)

    /**
     * The track to sign in with from the server settings: the e-mail falls back to the IMAP login,
     * and the SMTP login and password not typed are the IMAP ones.
     */
    fun toLoginTrack(): GimapTrack {
        val email = email ?: imapSettings.login
        return copy(
            email = email,
            login = login ?: email,
            smtpSettings = smtpSettings.copy(
                login = smtpSettings.login ?: imapSettings.login,
                password = smtpSettings.password ?: imapSettings.password,
            ),
        )
    }

    fun toExtAuthCredits(): ExtAuthCredits = ExtAuthCredits(
        email = checkNotNull(email),
        imapLogin = checkNotNull(imapSettings.login),
        imapPassword = checkNotNull(imapSettings.password),
        imapHost = checkNotNull(imapSettings.host),
        imapPort = checkNotNull(imapSettings.port),
        isImapSsl = imapSettings.ssl ?: true,
        smtpLogin = smtpSettings.login,
        smtpPassword = smtpSettings.password,
        smtpHost = smtpSettings.host,
        smtpPort = smtpSettings.port,
        isSmtpSsl = smtpSettings.ssl ?: true,
    )

    /** The track without its passwords, as it is kept with the account. */
    fun withoutPasswords(): GimapTrack =
        copy(password = null, imapSettings = imapSettings.copy(password = null), smtpSettings = smtpSettings.copy(password = null))

    fun toJson(): String = JSONObject()
        .put(KEY_EMAIL, email)
        .put(KEY_LOGIN, login)
        .put(KEY_PASSWORD, password)
        .put(KEY_IMAP, settingsToJson(imapSettings))
        .put(KEY_SMTP, settingsToJson(smtpSettings))
        .toString()

    companion object {
        private const val KEY_EMAIL = "email"
        private const val KEY_LOGIN = "login"
        private const val KEY_PASSWORD = "password"
        private const val KEY_IMAP = "imap"
        private const val KEY_SMTP = "smtp"
        private const val KEY_HOST = "host"
        private const val KEY_PORT = "port"
        private const val KEY_SSL = "ssl"

        @JvmStatic
        fun create(email: String?): GimapTrack =
            GimapTrack(email, email, null, GimapServerSettings.empty(), GimapServerSettings.empty())

        /** The domain part of [email], or null when it has none. */
        @JvmStatic
        fun extractDomain(email: String?): String? =
            email?.substringAfterLast('@', "")?.takeIf { it.isNotEmpty() }

        @JvmStatic
        fun fromJson(json: String): GimapTrack {
            val obj = JSONObject(json)
            return GimapTrack(
                obj.optString(KEY_EMAIL).ifEmpty { null },
                obj.optString(KEY_LOGIN).ifEmpty { null },
                obj.optString(KEY_PASSWORD).ifEmpty { null },
                settingsFromJson(obj.optJSONObject(KEY_IMAP)),
                settingsFromJson(obj.optJSONObject(KEY_SMTP)),
            )
        }

        private fun settingsToJson(settings: GimapServerSettings): JSONObject = JSONObject()
            .put(KEY_HOST, settings.host)
            .put(KEY_PORT, settings.port)
            .put(KEY_SSL, settings.ssl)
            .put(KEY_LOGIN, settings.login)
            .put(KEY_PASSWORD, settings.password)

        private fun settingsFromJson(json: JSONObject?): GimapServerSettings = json?.let {
            GimapServerSettings(
                it.optString(KEY_HOST).ifEmpty { null },
                it.optString(KEY_PORT).ifEmpty { null },
                if (it.has(KEY_SSL)) it.optBoolean(KEY_SSL) else null,
                it.optString(KEY_LOGIN).ifEmpty { null },
                it.optString(KEY_PASSWORD).ifEmpty { null },
            )
        } ?: GimapServerSettings.empty()
    }
}
