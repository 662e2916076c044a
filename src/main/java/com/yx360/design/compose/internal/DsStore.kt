/*
 * Each function resolves one string resource through stringResource. Each one must therefore be
 * called from a composable, and it returns the text for the current resources and configuration.
 * The functions that take arguments pass them on as format arguments in the order they are
 * declared.
 */
package com.yx360.design.compose.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yx360.design.resources.R

/**
 * The design system's texts, read from the string resources during composition (written from the
 * calls of app.colors.DsString).
 */
object DsStore {
    /**
     * Takes no arguments, so it returns the resource text as stored.
     */
    @Composable
    fun addAccountDescription(): String = stringResource(R.string.ds_add_account_description)

    @Composable
    fun atomsBackButton(): String = stringResource(R.string.ds_atoms_back_button)

    @Composable
    fun atomsBottomBarProfile(): String = stringResource(R.string.ds_atoms_bottom_bar_profile)

    @Composable
    fun atomsCloseButton(): String = stringResource(R.string.ds_atoms_close_button)

    @Composable
    fun atomsInput(): String = stringResource(R.string.ds_atoms_input)

    /**
     * Passes `length` first and `maxLength` second. For example, (3, 10) fills the first format
     * argument with 3 and the second with 10.
     */
    @Composable
    fun atomsInputLimitation(length: Int, maxLength: Int): String =
        stringResource(R.string.ds_atoms_input_limitation, length, maxLength)

    /**
     * Uses stringResource and not a plural lookup, so the same string is formatted for every
     * `count`.
     */
    @Composable
    fun atomsNewNotificationsLabel(count: Int): String =
        stringResource(R.string.ds_atoms_new_notifications_label, count)

    /**
     * Passes `currentIdx` first and `total` second, with no change to either value. Whether the
     * index counts from 0 or 1 is up to the caller.
     */
    @Composable
    fun atomsNthOfLabel(currentIdx: Int, total: Int): String =
        stringResource(R.string.ds_atoms_nth_of_label, currentIdx, total)

    @Composable
    fun atomsSearch(): String = stringResource(R.string.ds_atoms_search)

    @Composable
    fun atomsSearchClear(): String = stringResource(R.string.ds_atoms_search_clear)

    @Composable
    fun atomsStateError(): String = stringResource(R.string.ds_atoms_state_error)

    @Composable
    fun atomsStateSuccess(): String = stringResource(R.string.ds_atoms_state_success)

    /**
     * The account name goes into the string as its only format argument.
     */
    @Composable
    fun currentAccountDescription(accountName: String): String =
        stringResource(R.string.ds_current_account_description, accountName)

    /**
     * Formats the same way as currentAccountDescription, but reads a different resource.
     */
    @Composable
    fun selectAccountDescription(accountName: String): String =
        stringResource(R.string.ds_select_account_description, accountName)
}
