/*
 * Reports the current account names through EventReporter, but only when they differ from the last
 * list that was sent. Each call reads the account rows, builds a length-prefixed key, and compares
 * it under the object's lock with the stored key.
 */
package com.yandex.passport.legacy.analytics;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AccountsReporter {

    private AccountManagerHelper accounts;
    /**
     * An empty account list builds the key "", which equals this starting value, so an empty list
     * is not reported until some other list has been sent.
     */
    private String lastAccountsKey = "";

    private final EventReporter reporter;

    @Inject
    public AccountsReporter(AccountManagerHelper accounts,
                            EventReporter reporter) {
        this.accounts = accounts;
        this.reporter = reporter;
    }

    public final void reportAccountsChanged() {
        List<AccountRow> accountRows = accounts.getAccountRows();

        // The key prefixes each name with its length, so different lists such as ["ab","c"] and
        // ["a","bc"] get different keys.
        StringBuilder key = new StringBuilder();
        List<String> accounts = new ArrayList<>();
        for (AccountRow row: accountRows) {
            // String.valueOf turns a null name into "null" for the key, while the list gets the
            // raw name.
            String name = String.valueOf(row.name);
            key.append(name.length()).append(':').append(name);
            accounts.add(row.name);
        }
        sendAccountsIfChanged(accounts, key.toString());
    }

    private void sendAccounts(List<String> accounts) {
        reporter.reportAccounts(accounts);
    }

    /**
     * synchronized makes the check, the send and the key update one step, so concurrent callers
     * with the same list report it only once.
     */
    private synchronized void sendAccountsIfChanged(List<String> accounts, String key) {
        if (!key.equals(lastAccountsKey)) {
            sendAccounts(accounts);
            lastAccountsKey = key;
        }
    }
}
