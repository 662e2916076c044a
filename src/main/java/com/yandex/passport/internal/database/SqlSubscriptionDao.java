/*
 * Keeps push subscriptions in the gcm_subscriptions SQLite table, where each row pairs a
 * serialized uid with a token hash. Every method gets its database handle from the shared helper:
 * reads use the readable handle and writes use the writable one. Uids are turned into strings by
 * UidSerializer both when storing and when matching, so the where-clause values line up with what
 * addSubscription wrote. isSubscribed builds on getSubscription, and getSubscriptions reads the
 * whole table back, skipping rows whose uid cannot be parsed.
 */
package com.yandex.passport.internal.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yandex.passport.common.core.Uid;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.tables.GcmSubscriptionsTable;
import com.yandex.passport.internal.push.PushSubscription;
import com.yandex.passport.internal.serialization.UidSerializer;
import com.yandex.passport.legacy.LegacyLogger;

import java.util.ArrayList;
import java.util.List;

public class SqlSubscriptionDao implements SubscriptionDao {

    private final DatabaseHelper dbHelper;

    public SqlSubscriptionDao(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public boolean isSubscribed(PushSubscription subscription) {
        // Compares the given subscription against the row stored for the same uid; when no row
        // exists, getSubscription yields null.
        return subscription.equals(getSubscription(subscription.getUid()));
    }

    @Override
    public PushSubscription getSubscription(Uid uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // language=SQLite
        final String query =
                "SELECT " + "gcm_token_hash" +
                        " FROM " + "gcm_subscriptions" +
                        " WHERE " + "uid" + " = ?";
        // The uid is bound as a query parameter rather than spliced into the SQL; it must
        // serialize the same way addSubscription stored it, or nothing matches.
        try (Cursor cursor = db.rawQuery(query, new String[] {UidSerializer.INSTANCE.serialize(uid)})) {
            // Only the first matching row is read; any further rows for the same uid are ignored.
            if (cursor.moveToFirst()) {
                final String gcmTokenHash = cursor.getString(cursor.getColumnIndexOrThrow("gcm_token_hash"));
                return new PushSubscription(uid, gcmTokenHash);
            }
        }
        return null;
    }

    @Override
    public void removeSubscription(Uid uid) {
        // The delete runs on the handle from getWritableDatabase.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("gcm_subscriptions", "uid = ?", new String[] {UidSerializer.INSTANCE.serialize(uid)});
    }

    @Override
    public void addSubscription(PushSubscription subscription) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("uid", UidSerializer.INSTANCE.serialize(subscription.getUid()));
        values.put("gcm_token_hash", subscription.getGcmTokenHash());
        // insert reports failure by returning -1 rather than throwing; the failure is only logged,
        // so callers get no signal.
        long insertResult = db.insert("gcm_subscriptions", null, values);
        if (insertResult == -1) {
            LegacyLogger.error("insertSubscription: insert failed");
        } else {
            LegacyLogger.debug("insertSubscription: done");
        }
    }

    @Override
    public List<PushSubscription> getSubscriptions() {
        final List<PushSubscription> subscriptions = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final String[] columns = GcmSubscriptionsTable.COLUMNS;
        try (Cursor cursor = db.query(
                "gcm_subscriptions",
                columns,
                null,
                null,
                null,
                null,
                null)
        ) {
            while (cursor.moveToNext()) {
                final String uidFromDb = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
                final String gcmTokenHash = cursor.getString(cursor.getColumnIndexOrThrow("gcm_token_hash"));
                final Uid uid = UidSerializer.INSTANCE.deserialize(uidFromDb);
                // Rows whose stored uid cannot be deserialized are dropped instead of failing the
                // whole listing.
                if (uid == null) {
                    continue;
                }
                subscriptions.add(new PushSubscription(uid, gcmTokenHash));
            }
        }
        return subscriptions;
    }
}
