/*
 * Declares the account-change callbacks. Linking and merging each receive two uids plus a list of
 * uids, while removal and logout receive a single uid.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.common.core.Uid;

import java.util.List;

public interface AccountsReporter {
    void onAccountsLinked(Uid uid, Uid uid2, List<Uid> list);

    void onAccountRemoved(Uid uid);

    void onLogout(Uid uid);

    void onAccountsMerged(Uid uid, Uid uid2, List<Uid> list);
}
