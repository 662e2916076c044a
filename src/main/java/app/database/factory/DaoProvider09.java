/*
 * Unlike the DAO providers, provide asks DatabaseFactory rather than DatabaseModule to build a
 * TransactionRunner over the Room database, and it rejects null.
 */
package app.database.factory;

import com.lanvivan.database.LanvivanRoomDatabase;

import transaction.TransactionRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoProvider09 implements Factory<TransactionRunner> {
    public static TransactionRunner provide(DatabaseFactory factory, LanvivanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(factory.createTransactionRunner(database));
    }
}
