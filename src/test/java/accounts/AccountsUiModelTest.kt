/*
 * Checks how AccountsUiModel.create builds slider items from an account list. The heading title
 * joins first and last name, the login becomes the status and the description passes through.
 * Initials come from the name, or from the login when there is no name. An add-account item is
 * appended after the users.
 */
package accounts

import account.AccountInfo
import account.AccountList
import account.Uid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AccountsUiModelTest {

    private fun info(uid: Long, first: String?, last: String?, login: String?, description: String? = null) =
        AccountInfo(Uid(uid), first, last, null, paid = false, hasPlus = false, login = login, description = description)

    @Test
    fun headingCarriesNameLoginAndDescriptionAndAddAccountComesLast() {
        val model = AccountsUiModel.create(
            AccountList(Uid(1), listOf(info(1, "anna", "lee", "alee", "work"), info(2, null, null, "bob"))),
            null,
            isEditOptionVisible = true,
        )

        val anna = model.accounts[0] as AccountSliderItem.User
        assertEquals("anna lee", anna.accountSliderHeading.title)
        assertEquals("alee", anna.accountSliderHeading.status)
        assertEquals("work", anna.accountSliderHeading.description)
        // Two upper-cased initials, one each from the first and the last name.
        assertEquals(Avatar2.OnlyName("AL", null), anna.sliderItem.avatarModel)

        // The login alone is the display name, so it is not repeated under it.
        val bob = model.accounts[1] as AccountSliderItem.User
        assertEquals("bob", bob.accountSliderHeading.title)
        assertNull(bob.accountSliderHeading.status)
        // With no name, the initials are the first two letters of the login, upper-cased.
        assertEquals(Avatar2.OnlyName("BO", null), bob.sliderItem.avatarModel)

        assertEquals(3, model.accounts.size)
        assertEquals(SliderItem.AddAccount, model.accounts[2].sliderItem)
    }
}
