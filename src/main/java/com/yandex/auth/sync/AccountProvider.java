/*
 * Content provider that lets other apps read the device's accounts, this package's name and a
 * library version. It answers query URIs under an authority built from the host package name.
 * onCreate stores the context and builds a shared UriMatcher. Each query then takes its
 * dependencies from the process-global component, logs the call, and builds an in-memory
 * MatrixCursor for the matched path. Insert, update, delete and getType all throw
 * UnsupportedOperationException. The class is abstract, so a concrete subclass is what gets
 * instantiated.
 */
package com.yandex.auth.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.b_2;
import com.yandex.passport.internal.core.accounts.g_2;
import com.yandex.passport.internal.di.a_2;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.util.v_2;

import java.util.Locale;

/**
 * <p>Yandex Account provider class.
 * It's used for providing list of accounts
 * registered in the system.</p>
 */
public abstract class AccountProvider extends ContentProvider {

    /**
     * For package "com.example.app" this yields
     * "com.yandex.auth.com.example.app.YandexAccountProvider".
     */
    private static final String AUTHORITY_TEMPLATE = "com.yandex.auth.%1$s.YandexAccountProvider";

    /**
     * Each code is bound to one path segment in initializeMatcher and chosen between in the switch
     * inside query.
     */
    private static final int URI_CODE_ACCOUNT = 0;
    private static final int URI_CODE_ACCOUNT_EXTENDED = 1;
    private static final int URI_CODE_PACKAGE = 2;
    private static final int URI_CODE_LIB = 3;
    private static final int URI_CODE_RETAIL = 4;
    /**
     * Reported in every lib query regardless of how the app was built.
     */
    private static final int BUILD_TYPE_RELEASE = 1;

    private static final String NAME = "name";

    private static final String TYPE = "type";

    private static final String XTOKEN = "xtoken";

    public static final String AFFINITY = "affinity";

    public static final String EXTRA_DATA = "extra_data";

    private static final String BUILD_TYPE = "build_type";

    private static final String URI_FRAGMENT_ACCOUNT = "account";

    private static final String URI_FRAGMENT_ACCOUNT_EXTENDED = "account_extended";

    private static final String URI_FRAGMENT_PACKAGE = "package";

    private static final String URI_FRAGMENT_LIB = "lib";

    private static final String URI_FRAGMENT_RETAIL = "retail";

    /**
     * Static and volatile, so every instance in the process shares the matcher that the latest
     * onCreate built. query depends on onCreate having run first.
     */
    private static volatile UriMatcher matcher;

    /**
     * queryAccounts compares this array by reference, so only this exact instance selects the
     * fixed three-column rows.
     */
    private static final String[] DEFAULT_DB_COMPATIBILITY_PROJECTION = {
            "name",
            "xtoken",
            "type"
    };

    private static final String[] EXTENDED_DB_COMPATIBILITY_PROJECTION = {
            "name",
            "xtoken",
            "type",
            "affinity",
            "extra_data"
    };

    /**
     * Locale.US keeps the formatted authority the same whatever the device locale is.
     */
    public static String getAccountProviderAuthority(String packageName) {
        return String.format(Locale.US, AUTHORITY_TEMPLATE, packageName);
    }

    private Context context;
    private g_2 accountsRetriever;
    private b_2 analyticsTrackerWrapper;
    /**
     * Set only after both dependencies are assigned, so injectSelf fetches them once and later
     * calls skip the lookup.
     */
    private boolean injected;

    private void initializeMatcher(String authority) {
        com.yandex.passport.legacy.b_2.a("Initialize matcher with authority: " + authority);
        // Matches exact single-segment paths under the authority; any other URI matches NO_MATCH
        // and reaches the default branch of query.
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(authority, URI_FRAGMENT_ACCOUNT, URI_CODE_ACCOUNT);
        matcher.addURI(authority, URI_FRAGMENT_ACCOUNT_EXTENDED, URI_CODE_ACCOUNT_EXTENDED);
        matcher.addURI(authority, URI_FRAGMENT_PACKAGE, URI_CODE_PACKAGE);
        matcher.addURI(authority, URI_FRAGMENT_LIB, URI_CODE_LIB);
        matcher.addURI(authority, URI_FRAGMENT_RETAIL, URI_CODE_RETAIL);
    }

    private void injectSelf() {
        if (!injected) {
            PassportProcessGlobalComponent component = a_2.a();
            accountsRetriever = component.getAccountsRetriever();
            analyticsTrackerWrapper = component.getAnalyticsTrackerWrapper();
            injected = true;
        }
    }

    private void logQueryInfo(Uri uri) {
        // The message is built only when b_2.i() returns true; getCallingPackage reports which app
        // asked.
        if (com.yandex.passport.legacy.b_2.i()) {
            String uriString = String.valueOf(uri);
            String callingPackage = getCallingPackage();
            StringBuilder msg = new StringBuilder();
            msg.append("querying ");
            msg.append(uriString);
            msg.append(" from ");
            msg.append(callingPackage);

            com.yandex.passport.legacy.b_2.a("QueryInfo: " + msg.toString());
        }
    }

    /**
     * Columns with unknown names get a null cell, so a caller's custom projection never fails on a
     * name.
     */
    private static Object columnValue(AccountRow accountRow, String column) {
        switch (column) {
            case NAME:
                return accountRow.a;
            case XTOKEN:
                return accountRow.b;
            case TYPE:
                return accountRow.g;
            case AFFINITY:
                return accountRow.h;
            case EXTRA_DATA:
                return accountRow.i;
            default:
                return null;
        }
    }

    private Cursor queryAccounts(final String[] projection) {
        // This is a reference check, not a content check: an equal array supplied by a caller
        // takes one of the other branches.
        final boolean returnDbCompatibilityData = projection == DEFAULT_DB_COMPATIBILITY_PROJECTION;
        MatrixCursor cursor = new MatrixCursor(projection);
        try {
            for (MasterAccount account : accountsRetriever.a().n()) {
                AccountRow accountRow = account.V0();
                if (returnDbCompatibilityData) {
                    cursor.addRow(new Object[]{
                            accountRow.a,
                            accountRow.b,
                            accountRow.g
                    });
                } else if (projection.length != EXTENDED_DB_COMPATIBILITY_PROJECTION.length) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        row[i] = columnValue(accountRow, projection[i]);
                    }
                    cursor.addRow(row);
                } else {
                    cursor.addRow(new Object[]{
                            accountRow.a,
                            accountRow.b,
                            accountRow.g,
                            accountRow.h,
                            accountRow.i
                    });
                }
            }
        } catch (Exception e) {
            com.yandex.passport.legacy.b_2.d("Failed to retrieve accounts from system", e);
            analyticsTrackerWrapper.f(e);
        }
        return cursor;
    }

    private Cursor queryLibVersion() {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{
                NAME,
                BUILD_TYPE
        });
        // The version is a float that v_2.a.b reads for this package; the lib cursor always holds
        // exactly one row.
        float version = v_2.a.b(context.getPackageManager(), context.getPackageName());
        com.yandex.passport.legacy.b_2.a("version: " + version + " type: " + BUILD_TYPE_RELEASE);
        matrixCursor.addRow(new Object[]{version, BUILD_TYPE_RELEASE});
        return matrixCursor;
    }

    private Cursor queryPackage() {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{NAME});
        matrixCursor.addRow(new Object[]{context.getPackageName()});
        return matrixCursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Attempt to delete " + selection + " values from " + uri);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Attempt to insert values " + values + " into " + uri);
    }

    @Override
    public boolean onCreate() {
        com.yandex.passport.legacy.b_2.a("Start onCreate()");
        context = getContext();
        // A provider with no context cannot build its authority, so creation fails outright
        // instead of leaving the matcher unset.
        if (context == null) {
            throw new RuntimeException("There's no context inside provider");
        }
        initializeMatcher(getAccountProviderAuthority(context.getPackageName()));
        com.yandex.passport.legacy.b_2.a("Finish onCreate()");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Dependencies are pulled before dispatch because queryAccounts uses accountsRetriever and
        // analyticsTrackerWrapper.
        injectSelf();
        logQueryInfo(uri);

        switch (matcher.match(uri)) {
            case URI_CODE_ACCOUNT:
                // The caller's projection is ignored on this path; the three compatibility columns
                // are always returned.
                return queryAccounts(DEFAULT_DB_COMPATIBILITY_PROJECTION);
            case URI_CODE_ACCOUNT_EXTENDED:
                // A null projection on the extended path falls back to all five extended columns.
                if (projection == null) {
                    projection = EXTENDED_DB_COMPATIBILITY_PROJECTION;
                }
                return queryAccounts(projection);
            case URI_CODE_PACKAGE:
                return queryPackage();
            case URI_CODE_LIB:
                return queryLibVersion();
            // Retail URIs are recognised but answered with null, like unknown ones; they are
            // logged through b_2.a rather than b_2.c.
            case URI_CODE_RETAIL:
                com.yandex.passport.legacy.b_2.a("Ignoring uri: " + uri);
                return null;
            default:
                com.yandex.passport.legacy.b_2.c("Unknown uri: " + uri);
                return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Attempt to update " + selection + "(" + (selectionArgs == null ? null : selectionArgs) + ")");
    }
}
