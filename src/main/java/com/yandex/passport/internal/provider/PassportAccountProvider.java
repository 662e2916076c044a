/*
 * Exposes account operations for the passport API and delegates them to injected helpers for
 * storage, account updates, linkage, network configs, profiles and debug info. Most methods take
 * API-level uid or environment types and convert them with the mappers first. Methods that need a
 * stored account call retrieve() and look it up by uid on each call. Network-facing methods
 * translate checked failures into passport API exceptions and rethrow them through sneakyThrow, so
 * the public signatures declare none. Linked-account lookups and merges report success or failure
 * to analytics.
 */
package com.yandex.passport.internal.provider;

import android.net.Uri;

import com.yandex.passport.api.PassportUidImpl;
import com.yandex.passport.api.exception.AccountNotFoundException;
import com.yandex.passport.api.exception.GenericPassportException;
import com.yandex.passport.api.exception.MasterTokenMissingException;
import com.yandex.passport.api.exception.PassportEnvironmentException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PlainMessageException;
import com.yandex.passport.api.impl.PassportEnvironmentImpl;
import com.yandex.passport.common.core.Environment;
import com.yandex.passport.common.core.Uid;
import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.ApiException;
import com.yandex.passport.internal.LegacyExtraData;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.EnvironmentMapper;
import com.yandex.passport.internal.account.ModernAccountMapper;
import com.yandex.passport.internal.account.PassportAccountImpl;
import com.yandex.passport.internal.account.UidMapper;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;
import com.yandex.passport.internal.core.linkage.AccountLinker;
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.entities.PersonProfile;
import com.yandex.passport.internal.flags.experiments.ExperimentFlags;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.helper.UriHelper;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.properties.TurboAppAuthProperties;
import com.yandex.passport.internal.push.PushService;
import com.yandex.passport.internal.stash.StashCell;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.DebugInfoProvider;
import com.yandex.passport.legacy.LegacyLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;

public class PassportAccountProvider {
    private final PreferenceStorage storage;
    private final AccountsRetriever accountsRepository;
    private final AccountsUpdater2 accountsManager;
    private final ClientEnvironmentConfig networkClient;
    private final EventReporter analyticsReporter;
    private final ClientTokenDroppingInteractor tokenStore;
    private final PushService pushService;
    private final LinkedAccountFinder linkageRepository;
    private final AccountLinker linkageManager;
    private final DebugInfoProvider debugInfoProvider;
    private final PersonProfileHelper profileHelper;
    private final UriHelper uriChecker;
    private final ExperimentFlags experimentFlags;

    /**
     * Injected constructor; PassportAccountProviderFactory calls it with the same thirteen
     * dependencies in the same order.
     */
    @Inject
    public PassportAccountProvider(
            PreferenceStorage storage,
            AccountsRetriever accountsRepository,
            AccountsUpdater2 accountsManager,
            ClientEnvironmentConfig networkClient,
            EventReporter analyticsReporter,
            ClientTokenDroppingInteractor tokenStore,
            PushService pushService,
            LinkedAccountFinder linkageRepository,
            AccountLinker linkageManager,
            DebugInfoProvider debugInfoProvider,
            PersonProfileHelper profileHelper,
            UriHelper uriChecker,
            ExperimentFlags experimentFlags
    ) {
        this.storage = storage;
        this.accountsRepository = accountsRepository;
        this.accountsManager = accountsManager;
        this.networkClient = networkClient;
        this.analyticsReporter = analyticsReporter;
        this.tokenStore = tokenStore;
        this.pushService = pushService;
        this.linkageRepository = linkageRepository;
        this.linkageManager = linkageManager;
        this.debugInfoProvider = debugInfoProvider;
        this.profileHelper = profileHelper;
        this.uriChecker = uriChecker;
        this.experimentFlags = experimentFlags;
    }

    public boolean checkUri(PassportUidImpl passportUid, Uri uri) {
        try {
            // The outer try catches every throwable, including the mapped exceptions thrown from
            // the inner catch clauses, and rethrows it undeclared through sneakyThrow.
            try {
                // The callees throw these checked exceptions without declaring them.
                if (false) {
                    // Java rejects a catch clause for a checked exception that its try block
                    // cannot throw, so these never-taken throws let the catch clauses below
                    // compile; the same pattern recurs in the other network-facing methods.
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (ApiException) null;
                }
                if (false) {
                    throw (InvalidTokenException) null;
                }
                Uid uid = UidMapper.toUid(passportUid);
                return this.uriChecker.checkUri(uid, uri);
            } catch (IOException | JSONException e) {
                throw new PassportIOException(e);
            } catch (ApiException e) {
                throw new PlainMessageException(e.getMessage());
            } catch (InvalidTokenException e) {
                throw new MasterTokenMissingException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A uid with no stored account is ignored without error; only a found account is passed on for
     * removal.
     */
    public void removeAccount(PassportUidImpl passportUid) {
        Uid uid = UidMapper.toUid(passportUid);
        ModernAccount account = this.accountsRepository.retrieve().getByUid(uid);
        if (account != null) {
            this.accountsManager.removeAccount(account);
        }
    }

    /**
     * As in removeAccount, an unknown uid is a no-op; otherwise the stored account is passed to
     * dropAccount.
     */
    public void clearAccountTokens(PassportUidImpl passportUid) {
        Uid uid = UidMapper.toUid(passportUid);
        ModernAccount account = this.accountsRepository.retrieve().getByUid(uid);
        if (account != null) {
            this.tokenStore.dropAccount(account);
        }
    }

    public Uri getAccountUri(PassportUidImpl passportUid) {
        try {
            try {
                // The callees throw these checked exceptions without declaring them.
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (InvalidTokenException) null;
                }
                if (false) {
                    throw (ApiException) null;
                }
                if (false) {
                    throw (AccountNotFoundException) null;
                }
                Uid uid = UidMapper.toUid(passportUid);
                return this.profileHelper.getAccountUri(uid);
            } catch (IOException | JSONException | InvalidTokenException e) {
                throw new PassportIOException(e);
            } catch (ApiException e) {
                throw new PlainMessageException(e.getMessage());
            } catch (AccountNotFoundException e) {
                throw e;
            } catch (Exception e) {
                throw new GenericPassportException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public JwtToken fetchJwtToken(TurboAppAuthProperties properties) {
        try {
            try {
                // The callees throw these checked exceptions without declaring them.
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (ApiException) null;
                }
                if (false) {
                    throw (InvalidTokenException) null;
                }
                Uid uid = UidMapper.toUid(properties.getUid());
                ModernAccount account = this.accountsRepository.retrieve().getByUid(uid);
                if (account != null) {
                    // The config is chosen by the environment carried in the uid, and the request
                    // sends the stored account's master token with the client id and encoded turbo
                    // app id from the properties.
                    return this.networkClient.getConfig(uid.getEnvironment()).getAnonymizedUserToken(account.getMasterToken(), properties.getClientId(), properties.getEncodeTurboAppId());
                }
                // Reached only when no stored account matches the uid.
                throw new AccountNotFoundException(uid);
            } catch (IOException | JSONException e) {
                throw new PassportIOException(e);
            } catch (ApiException e) {
                throw new PlainMessageException(e.getMessage());
            } catch (InvalidTokenException e) {
                throw new MasterTokenMissingException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getDebugJson() {
        try {
            try {
                // Only a JSONException is logged and wrapped; any other failure propagates
                // unchanged through sneakyThrow.
                return this.debugInfoProvider.buildDebugJson();
            } catch (JSONException e) {
                LegacyLogger.error("getDebugJSon()", e);
                throw new GenericPassportException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PassportAccountImpl getAccount(PassportUidImpl passportUid) {
        // success starts false so that the failure path reports false; analytics is reported once
        // per call on either path.
        boolean success = false;
        PassportAccountImpl passportAccount = null;

        Uid uid = UidMapper.toUid(passportUid);
        try {
            ModernAccount account = this.linkageRepository.findLinkedAccount(uid);
            if (account != null) {
                passportAccount = ModernAccountMapper.toPassportAccount(account);
            }
        } catch (Exception e) {
            // Reports failure before rethrowing; rethrowing e needs no throws clause because the
            // try body throws no declared checked exception.
            analyticsReporter.reportGetAccount(success);
            throw e;
        }
        // Example: a uid with no linked account returns null and reports false; a found account is
        // mapped, returned and reports true.
        success = passportAccount != null;
        analyticsReporter.reportGetAccount(success);
        return passportAccount;
    }

    public JwtToken getEnvironmentJwt(PassportEnvironmentImpl passportEnvironment, String value) {
        try {
            try {
                // The callees throw these checked exceptions without declaring them.
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (ApiException) null;
                }
                if (false) {
                    throw (InvalidTokenException) null;
                }
                Environment environment = EnvironmentMapper.implToEnvironment(passportEnvironment);
                // The OAuth value is exchanged for a JWT using the config of the mapped
                // environment.
                return this.networkClient.getConfig(environment).getJwtTokenByOauth(value);
            } catch (IOException | JSONException e) {
                throw new PassportIOException(e);
            } catch (ApiException e) {
                throw new PlainMessageException(e.getMessage());
            } catch (InvalidTokenException e) {
                // An invalid token is reported here as an environment problem rather than a
                // missing master token.
                throw new PassportEnvironmentException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isAccountEnabled(PassportUidImpl passportUid) {
        Uid uid = UidMapper.toUid(passportUid);
        // Returns the stored per-uid auto-login-disabled value as is; setAccountFlag writes the
        // same value.
        return storage.forUid(uid).isAutoLoginDisabled();
    }

    public boolean hasAccounts() {
        // Returns the stored credential-manager auto-login-disabled value as is; setStorageFlag
        // writes it.
        return storage.isAutoLoginFromCredentialManagerDisabled();
    }

    public void applyMapConfig(Map<?, ?> mapConfig) {
        // The map goes straight to the experiment flags; its keys and values are not checked here.
        experimentFlags.apply(mapConfig);
    }

    public void mergeAccounts(PassportUidImpl masterUid, PassportUidImpl slaveUid) {
        Uid uidMaster = UidMapper.toUid(masterUid);
        Uid uidSlave = UidMapper.toUid(slaveUid);

        // Analytics gets false if linking throws and true only after linkAccounts returns, so each
        // call reports once.
        try {
            linkageManager.linkAccounts(uidMaster, uidSlave);
        } catch (Exception e) {
            analyticsReporter.reportMergeAccounts(false);
            throw e;
        }
        analyticsReporter.reportMergeAccounts(true);
    }

    public void updateAccountExtras(PassportUidImpl passportUid) {
        Uid uid = UidMapper.toUid(passportUid);
        ModernAccount account = this.accountsRepository.retrieve().getByUid(uid);
        if (account != null) {
            // The extras are rebuilt from the account's own legacy data, filled with defaults
            // (passing null) and written back as a Bundle; an unknown uid is a no-op.
            LegacyExtraData extras = account.toLegacyExtraData();
            this.accountsManager.updateExtras(account, extras.withDefaults(null).toBundle());
        }
    }

    public void setAccountFlag(PassportUidImpl passportUid, boolean flag) {
        Uid uid = UidMapper.toUid(passportUid);
        this.storage.forUid(uid).setAutoLoginDisabled(flag);
    }

    public void setStorageFlag(boolean flag) {
        this.storage.setAutoLoginFromCredentialManagerDisabled(flag);
    }

    public void stashCellValue(PassportUidImpl passportUid, String cellName, String value) {
        try {
            LegacyLogger.log("stashValue: uid=" + passportUid + " cell=" + cellName + " value='" + value + "'");
            Uid uid = UidMapper.toUid(passportUid);
            ModernAccount account = this.accountsRepository.retrieve().getByUid(uid);
            if (account != null) {
                // An unknown uid throws AccountNotFoundException, but if fromName yields null the
                // value is simply not written, with no error.
                StashCell cell = StashCell.Companion.fromName(cellName);
                if (cell != null) {
                    // updateStash takes a list, so the single account is wrapped in a one-element
                    // list.
                    List<ModernAccount> accs = new ArrayList<>();
                    accs.add(account);
                    this.accountsManager.updateStash(accs, cell, value, false);
                }
            } else {
                throw new AccountNotFoundException(passportUid);
            }
        } catch (Throwable thrown) {
            // Rethrows AccountNotFoundException and any other failure without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public void stashCellValueForAccounts(List<PassportUidImpl> list, String cellName, String value) {
        // Unlike the single-account variant, unknown uids are logged and skipped instead of
        // throwing; for example three uids with one missing update the two accounts found.
        List<ModernAccount> accs = new ArrayList<>();
        for (PassportUidImpl passportUid : list) {
            Uid uid = UidMapper.toUid(passportUid);
            // retrieve() is called again for every uid in the list.
            ModernAccount account = this.accountsRepository.retrieve().getByUid(uid);
            if (account != null) {
                accs.add(account);
            } else {
                LegacyLogger.warn("Account with uid " + uid + " not found");
            }
        }

        // The cell is resolved only after all lookups; if it yields null nothing is written, and
        // if it resolves an empty or all-missing list still reaches updateStash as an empty list.
        StashCell cell = StashCell.Companion.fromName(cellName);
        if (cell != null) {
            this.accountsManager.updateStash(accs, cell, value, false);
        }
    }

    public void updateProfile(PassportUidImpl passportUid, PersonProfile personProfile) {
        try {
            try {
                // The callees throw these checked exceptions without declaring them.
                if (false) {
                    throw (InvalidTokenException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (ApiException) null;
                }
                Uid uid = UidMapper.toUid(passportUid);
                profileHelper.updateProfile(uid, personProfile);
            } catch (InvalidTokenException e) {
                // An invalid token maps to MasterTokenMissingException, JSON and I/O failures to
                // PassportIOException, and API errors to a message-only PlainMessageException.
                throw new MasterTokenMissingException();
            } catch (JSONException | IOException e) {
                throw new PassportIOException(e);
            } catch (ApiException e) {
                throw new PlainMessageException(e.getMessage());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at runtime; at each call site T
        // is inferred as RuntimeException, which lets callers write throw sneakyThrow(thrown)
        // without declaring the checked type, and the RuntimeException return type satisfies the
        // compiler's reachability checks.
        throw (T) thrown;
    }

}
