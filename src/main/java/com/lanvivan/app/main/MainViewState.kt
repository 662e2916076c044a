/*
 * Immutable main-screen UI state for a StateViewModel. Every field except bottomBarState has a
 * default, and the three crm flags record per tab whether its CRM request was made.
 */
package com.lanvivan.app.main

import com.lanvivan.app.main.view.navbar.MainNavBarState
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.model.UserProfile
import model.Book
import app.restriction2.AccountProvider

data class MainViewState(
    val userProfile: UserProfile? = null,
    val lastReadBook: Book? = null,
    val crmRequestMyBooksIsCalled: Boolean = false,
    val crmRequestShowcaseIsCalled: Boolean = false,
    val crmRequestProfileIsCalled: Boolean = false,
    val childRestrictionState: AccountProvider = AccountProvider(),
    val bottomBarState: MainNavBarState,
) : StateViewModel.UiState
