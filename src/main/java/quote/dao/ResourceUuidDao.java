/*
 * Stores and reads rows of the resource_uuid_mapping table, where each row links a uuid to an
 * init_uuid under a Resource kind kept as ResourceConverter's integer form. Writes go through one
 * insert adapter and two shared delete statements built in the constructor, each write in its own
 * transaction on the calling thread. Reads bind a fresh query, walk the cursor, then close it and
 * release the query in a finally block, so callers get plain values.
 */
package quote.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.lanvivan.core.data.local.entity.Resource;
import com.lanvivan.core.data.local.entity.table.ResourceLink;

import app.migration.ResourceConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceUuidDao implements ResourceDao {
  private final RoomDatabase __db;

  // Built once and reused; binds each ResourceLink into an INSERT OR REPLACE, so a row clashing on
  // a key of the table replaces the stored one instead of failing.
  private final androidx.room.EntityInsertionAdapter<ResourceLink> __insertAdapterOfResourceLink;

  // Both delete statements are shared: acquire lends a statement and release must follow, which is
  // why each delete method releases it in an outer finally.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDelete;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteByResource;

  public ResourceUuidDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfResourceLink = new androidx.room.EntityInsertionAdapter<ResourceLink>(__db) {
      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final ResourceLink entity) {
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getInitUuid());
        // The resource column holds ResourceConverter's integer form; getByResource reverses it
        // with fromType, so both directions must stay in step.
        statement.bindLong(3, ResourceConverter.INSTANCE.toType(entity.getResource()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `resource_uuid_mapping` (`uuid`,`init_uuid`,`resource`) VALUES (?,?,?)";
      }
    };
    this.__preparedStmtOfDelete = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM resource_uuid_mapping WHERE init_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByResource = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM resource_uuid_mapping WHERE resource = ?";
        return _query;
      }
    };
  }

  public static List<Object> __getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByResource(final Resource resource) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByResource.acquire();
    // Bound before the transaction opens, with the same converter as the insert adapter, so the
    // filter matches the stored value.
    _stmt.bindLong(1, ResourceConverter.INSTANCE.toType(resource));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released even when the delete throws, so the shared statement can be lent out again.
      __preparedStmtOfDeleteByResource.release(_stmt);
    }
  }

  @Override
  public String getUuid(final String initUuid) {
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT uuid\n            FROM resource_uuid_mapping\n            WHERE init_uuid = ?\n        ", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, initUuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read; no match and a null uuid in that row both give null,
      // so callers cannot tell these cases apart.
      if (_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final ResourceLink... links) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All links go in one transaction: if any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every row back. An empty call commits an empty transaction.
      __insertAdapterOfResourceLink.insert(links);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ResourceLink> getByResource(final Resource resource) {
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM resource_uuid_mapping WHERE resource = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ResourceConverter.INSTANCE.toType(resource));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInitUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "init_uuid");
      final int _cursorIndexOfResource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
      // Sized from the cursor count so the list need not grow; no match gives an empty list, never
      // null.
      final List<ResourceLink> _result = new ArrayList<ResourceLink>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ResourceLink _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInitUuid;
        _tmpInitUuid = _cursor.getString(_cursorIndexOfInitUuid);
        final Resource _tmpResource;
        final byte _tmp;
        // The stored integer is read as a short and narrowed to a byte before fromType, so only
        // its low eight bits reach the converter; a stored 3 arrives as the byte 3.
        _tmp = (byte) _cursor.getShort(_cursorIndexOfResource);
        _tmpResource = ResourceConverter.INSTANCE.fromType(_tmp);
        _item = new ResourceLink(_tmpUuid,_tmpInitUuid,_tmpResource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final String initUuid) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, initUuid);
    try {
      __db.beginTransaction();
      try {
        // Removes every row whose init_uuid matches; a value with no rows still commits and
        // changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
