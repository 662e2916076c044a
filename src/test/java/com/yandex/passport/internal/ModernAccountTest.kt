/*
 * Checks what a ModernAccount derives from its parsed user info, its environment and its stash.
 * That covers the public and alternative logins, the account type, the mailish login, the upgrade
 * state, and how ModernAccountFactory names and numbers a new account. Each account is built from
 * a JSON user-info string, and the values asserted here show which alias type numbers map to which
 * account types.
 */
package com.yandex.passport.internal

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.javacompat.UserInfoParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The names and states an account shows, as the account lists and the sign-in screens read them. */
class ModernAccountTest {

    /**
     * The uid number is taken from the parsed info, so the Uid always matches the JSON. Only the
     * environment, the name and the stash vary between calls.
     */
    private fun account(
        userInfo: String,
        environment: Environment = Environment.PRODUCTION,
        name: String = "account-name",
        stash: Stash = Stash(emptyMap()),
    ) = UserInfoParser.parseUserInfo(userInfo, 0).let {
        ModernAccount(name, Uid(environment, it.uidValue), null, MasterToken("master"), it, stash)
    }

    @Test
    fun thePublicLoginIsTheDisplayNameButAPhoneAccountsNameAndATeamLogin() {
        val portal = """{"uid":1,"display_name":"Reader","primary_alias_type":1,"normalized_display_login":"reader"}"""
        assertEquals("Reader", account(portal).getPublicLogin())
        // Both team environments ignore the display name and use the normalized login with the
        // team domain appended.
        assertEquals("reader@staff.example", account(portal, Environment.TEAM_PRODUCTION).getPublicLogin())
        assertEquals("reader@staff.example", account(portal, Environment.TEAM_TESTING).getPublicLogin())
        val phone = """{"uid":2,"display_name":"Phone user","primary_alias_type":10}"""
        // For alias type 10 the account's own name is shown, not the display name "Phone user".
        assertEquals("+70000000000", account(phone, name = "+70000000000").getPublicLogin())
    }

    @Test
    fun theAlternativeLoginIsShownOnlyForLoginAccountsAndOnlyWhenItDiffers() {
        // Optional keys are left out of the JSON entirely when the argument is null.
        fun info(type: Int, email: String?, login: String?) =
            """{"uid":1,"display_name":"Reader","primary_alias_type":$type""" +
                (email?.let { ""","native_default_email":"$it"""" } ?: "") +
                (login?.let { ""","normalized_display_login":"$it"""" } ?: "") + "}"
        // The default email is preferred over the login.
        assertEquals("reader@mail.example", account(info(1, "reader@mail.example", "reader")).getAlternativeLogin())
        // The email "Reader" equals the display name and is skipped. The login "reader" differs in
        // case, so it is shown, which means the comparison is case-sensitive.
        assertEquals("reader", account(info(5, "Reader", "reader")).getAlternativeLogin())
        assertEquals("reader", account(info(7, null, "reader")).getAlternativeLogin())
        // When both email and login equal the display name "Reader", there is nothing new to show,
        // so the result is null.
        assertNull(account(info(1, "Reader", "Reader")).getAlternativeLogin())
        // Social and phone accounts, and team ones, show no second line.
        assertNull(account(info(6, "reader@mail.example", "reader")).getAlternativeLogin())
        assertNull(account(info(10, "reader@mail.example", "reader")).getAlternativeLogin())
        // In a team environment, even alias type 1, which shows an email in production, gets no
        // second line.
        assertNull(account(info(1, "reader@mail.example", "reader"), Environment.TEAM_PRODUCTION).getAlternativeLogin())
    }

    @Test
    fun theAccountTypeComesFromTheAliasTypeAndAChildIsChildish() {
        fun info(type: Int, child: Boolean = false) =
            """{"uid":1,"display_name":"A","primary_alias_type":$type,"is_child":$child,"normalized_display_login":"a"}"""
        // Alias type 1 maps to PORTAL, 10 to PHONISH and 12 to MAILISH.
        assertEquals(PassportAccountType.PORTAL, account(info(1)).getPassportAccountType())
        assertEquals(PassportAccountType.PHONISH, account(info(10)).getPassportAccountType())
        assertEquals(PassportAccountType.MAILISH, account(info(12)).getPassportAccountType())
        // The child flag wins over alias type 1, so the same portal info becomes CHILDISH.
        assertEquals(PassportAccountType.CHILDISH, account(info(1, child = true)).getPassportAccountType())
        // An alias type with no mapping gives UNDEFINED instead of failing.
        assertEquals(PassportAccountType.UNDEFINED, account(info(99)).getPassportAccountType())
    }

    @Test
    fun theMailishLoginIsTheSocialProviderElseTheStashedCodeOfAnExternalMail() {
        val stash = Stash(emptyMap()).with(StashCell.MAILISH_SOCIAL_CODE, "gg")
        // The social_provider from the user info takes precedence over the stashed code "gg".
        assertEquals("fb", account("""{"uid":1,"display_name":"A","primary_alias_type":12,"social_provider":"fb"}""", stash = stash).getMailishLogin())
        // Without a social provider, the code stored under MAILISH_SOCIAL_CODE is used.
        assertEquals("gg", account("""{"uid":1,"display_name":"A","primary_alias_type":12}""", stash = stash).getMailishLogin())
        // Alias type 6 gives null even though a code is stashed, so the stash is read only for
        // some account types.
        assertNull(account("""{"uid":1,"display_name":"A","primary_alias_type":6}""", stash = stash).getMailishLogin())
    }

    @Test
    fun theUpgradeStatusIsStoredByOrdinalAndAnUnknownOneIsNotNeeded() {
        val info = """{"uid":1,"display_name":"A","primary_alias_type":1}"""
        // The status is written as a string into the UPGRADE_STATUS cell, and null leaves the cell
        // empty.
        fun status(value: String?) = account(info, stash = Stash(emptyMap()).with(StashCell.UPGRADE_STATUS, value)).getUpgradeStatus()
        assertEquals(PassportAccountUpgradeStatus.NOT_NEEDED, status(null))
        assertEquals(PassportAccountUpgradeStatus.NEEDED, status("1"))
        assertEquals(PassportAccountUpgradeStatus.REQUIRED, status("3"))
        // "7" matches no status, so like an empty cell it yields NOT_NEEDED.
        assertEquals(PassportAccountUpgradeStatus.NOT_NEEDED, status("7"))
        assertEquals(0L, account(info).getUpgradePostponedAt())
        // The postponement time is read from the raw stash key as a long, and it is 0 when that
        // key is missing.
        assertEquals(1_700_000L, account(info, stash = Stash(mapOf("upgrade_postponed_at" to "1700000"))).getUpgradePostponedAt())
    }

    @Test
    fun aNewAccountIsNamedByTheCallerElseItsLoginElseItsDisplayName() {
        val info = UserInfoParser.parseUserInfo(
            """{"uid":5,"display_name":"Reader","primary_alias_type":1,"normalized_display_login":"reader","master_uid":9}""", 0,
        )
        // Without an overridden name, the factory names the account by its normalized login,
        // "reader", not by its display name.
        val account = ModernAccountFactory.create(Environment.TESTING, MasterToken("m"), info)
        assertEquals("reader", account.name)
        assertEquals(Uid(Environment.TESTING, 5), account.uid)
        // master_uid 9 becomes a Uid in the same environment as the account itself.
        assertEquals(Uid(Environment.TESTING, 9), account.masterUid)
        // An overridden name replaces the login.
        assertEquals("Bob", ModernAccountFactory.create(Environment.TESTING, MasterToken("m"), info, overriddenAccountName = "Bob").name)
        // A login made only of a space counts as missing, so the display name "Carol" is used as
        // the name.
        val noLogin = UserInfoParser.parseUserInfo("""{"uid":6,"display_name":"Carol","primary_alias_type":10,"normalized_display_login":" "}""", 0)
        val phone = ModernAccountFactory.create(Environment.PRODUCTION, MasterToken("m"), noLogin)
        assertEquals("Carol", phone.name)
        // No master_uid in the JSON gives a null masterUid.
        assertNull(phone.masterUid)
    }
}
