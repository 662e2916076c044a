/*
 * Finds the account linked to a given local account using only locally stored linkage data, with
 * no network call. findLinkedAccount looks the uid up in the account store and asks the store for
 * merge candidates. It returns the first candidate whose source account's linkage records a link
 * to its target in the environment from CommonConfig.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.api.exception.AccountNotFoundException;
import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.common.core.Uid;
import com.yandex.passport.internal.AccountStore;
import com.yandex.passport.internal.LinkageEntry;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import java.util.List;

import javax.inject.Inject;

/**
 * Handles linkage search queries.
 */
public class LinkedAccountFinder {

    private final AccountsRetriever accountsRetriever;

    /**
     * Supplies the environment used for every link check, whatever the environment of the uid
     * being looked up.
     */
    private final CommonConfig environment;

    @Inject
    public LinkedAccountFinder(AccountsRetriever accountsRetriever,
                               CommonConfig environment) {
        this.accountsRetriever = accountsRetriever;
        this.environment = environment;
    }

    /**
     * Only an unknown uid throws. Both an empty candidate list and a list with no matching link
     * return null, so callers cannot tell those two cases apart.
     */
    public ModernAccount findLinkedAccount(Uid uid) throws AccountNotFoundException {
        AccountStore accountStore = accountsRetriever.getAccountStore();
        ModernAccount accountFound = accountStore.getByUid(uid);
        if (accountFound == null) {
            throw new AccountNotFoundException(uid);
        }

        // Candidates are checked in list order, and the first match wins.
        List<LinkageEntry> candidates = accountStore.getMergeCandidates(accountFound);

        // No candidates shortcut
        if (candidates.size() == 0) {
            return null;
        }

        // Find local link
        for (LinkageEntry linkageEntry : candidates) {
            Uid targetUid = linkageEntry.targetAccount.getUid();
            // The link is checked from the source side toward the target's uid. The value returned
            // is the entry's account field, not its source or target.
            if (linkageEntry.sourceAccount.getLinkage().hasLinkTo(targetUid, environment.getEnvironment())) {
                return linkageEntry.account;
            }
        }

        // Nothing found
        return null;
    }

}
