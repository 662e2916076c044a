/*
 * Asks the linkage server to link two locally stored accounts, after checking that both exist and
 * both hold a valid master token. linkAccounts reads the account store once through
 * AccountsRetriever and looks up each uid. When a token is missing or rejected, it removes that
 * account's row through AccountsUpdater2 before throwing. The server config comes from the
 * environment of the uid1 account, and the order of the two tokens sent depends on the account
 * type. Server errors that name one side's token drop that side's row, and other failures become
 * the API's own exception types.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.api.exception.AccountNotFoundException;
import com.yandex.passport.api.exception.MasterTokenMissingException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PlainMessageException;
import com.yandex.passport.common.core.Uid;
import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.ApiException;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.network.mappers.ResponseMapper;
import com.yandex.passport.internal.report.reporters.DropPlace;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Links accounts
 */
public class AccountLinker {

    /**
     * Supplies the account store snapshot that is read once at the start of each link call.
     */
    private final AccountsRetriever accountsRetriever;

    /**
     * Removes local account rows whose master token is found missing or is rejected by the server.
     */
    private final AccountsUpdater2 accountsUpdater;

    /**
     * Gives the per-environment client whose createLinkage call makes the server request.
     */
    private final ClientEnvironmentConfig linkageClient;

    /**
     * Turns a ModernAccount into the row form that dropRow takes.
     */
    private ResponseMapper accountMapper;

    @Inject
    public AccountLinker(AccountsRetriever accountsRetriever,
                         AccountsUpdater2 accountsUpdater,
                         ClientEnvironmentConfig linkageClient,
                         ResponseMapper accountMapper) {
        this.accountsRetriever = accountsRetriever;
        this.accountsUpdater = accountsUpdater;
        this.linkageClient = linkageClient;
        this.accountMapper = accountMapper;
    }

    /**
     * Both uids are looked up before any token is checked, so an unknown uid2 throws
     * AccountNotFoundException even if account1's token is bad. Tokens are checked in argument
     * order, so when both are invalid only account1's row is dropped. Passing the same uid twice
     * passes every check and sends one token as both sides.
     */
    public void linkAccounts(Uid uid1,
                             Uid uid2)
            throws AccountNotFoundException, MasterTokenMissingException, PlainMessageException,
            PassportIOException {
        // Both lookups use this single snapshot, so the two accounts are checked against the same
        // state.
        com.yandex.passport.internal.AccountStore accountStore = accountsRetriever.retrieve();
        ModernAccount account1 = accountStore.getByUid(uid1);
        if (account1 == null) {
            throw new AccountNotFoundException(uid1);
        }

        ModernAccount account2 = accountStore.getByUid(uid2);
        if (account2 == null) {
            throw new AccountNotFoundException(uid2);
        }

        try {
            account1.getMasterToken().requireValue();
        } catch (InvalidTokenException e) {
            // The row is dropped before the exception leaves, so this failure both changes local
            // state and reports which uid lacked its token.
            accountsUpdater.dropRow(accountMapper.toRow(account1), DropPlace.LINKAGE_ACCOUNT_PERFORMER);
            throw new MasterTokenMissingException(account1.getUid());
        }

        try {
            account2.getMasterToken().requireValue();
        } catch (InvalidTokenException e) {
            accountsUpdater.dropRow(accountMapper.toRow(account2), DropPlace.LINKAGE_ACCOUNT_PERFORMER);
            throw new MasterTokenMissingException(account2.getUid());
        }

        // The environment is always taken from the account of uid1
        ModernAccount firstAccount = account1;

        // A first account of type 10 becomes the provider side
        if (account1.getAccountType() == 10) {
            // Example: if uid1 is type 10 and uid2 is not, uid2's token is sent first and uid1's
            // second. The error mapping below then follows the swapped variables, not the caller's
            // argument order.
            ModernAccount temp = account1;
            account1 = account2;
            account2 = temp;
        }

        try {
            // firstAccount still holds the pre-swap uid1 account, so a swap never changes which
            // environment's config is used.
            linkageClient.getConfig(firstAccount.getUid().getEnvironment()).createLinkage(account1.getMasterToken(), account2.getMasterToken());
        } catch (InvalidTokenException e) {
            // Unlike the other token failures, this path names no uid and drops no row.
            throw new MasterTokenMissingException();
        } catch (ApiException e) {
            // Messages are matched exactly. The first message drops the first token's account
            // (account1 after any swap), and the second message drops the second token's account.
            if ("yandex_token.invalid".equals(e.getMessage())) {
                accountsUpdater.dropRow(accountMapper.toRow(account1), DropPlace.LINKAGE_ACCOUNT_PERFORMER);
                throw new MasterTokenMissingException(account1.getUid());
            } else if ("provider_token.invalid".equals(e.getMessage())) {
                accountsUpdater.dropRow(accountMapper.toRow(account2), DropPlace.LINKAGE_ACCOUNT_PERFORMER);
                throw new MasterTokenMissingException(account2.getUid());
            } else {
                // Any other server message is passed on unchanged as a plain message.
                throw new PlainMessageException(e.getMessage());
            }
        } catch (IOException | JSONException e) {
            // Network and JSON parsing failures are both wrapped with their cause kept.
            throw new PassportIOException(e);
        }
    }
}
