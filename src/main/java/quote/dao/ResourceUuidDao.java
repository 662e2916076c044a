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

/**
 * Room data-access object for the resource_uuid_mapping table, which links an init_uuid to a uuid
 * for a given Resource kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceUuidDao implements ResourceDao {
  private final RoomDatabase __db;

  private final t2.m<ResourceLink> __insertAdapterOfResourceLink;

  private final app.query.O_2 __preparedStmtOfDelete;

  private final app.query.O_2 __preparedStmtOfDeleteByResource;

  public ResourceUuidDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfResourceLink = new t2.m<ResourceLink>(__db) {
      @Override
      protected void j(@NonNull final C2.g_2 statement,
          @NonNull final ResourceLink entity) {
        statement.N0(1, entity.getUuid());
        statement.N0(2, entity.getInitUuid());
        // The Resource is stored as the byte produced by ResourceConverter, so reads must convert
        // back through fromType with the same converter.
        statement.D(3, ResourceConverter.instance.toType(entity.getResource()));
      }

      @Override
      @NonNull
      protected String e() {
        // OR REPLACE means inserting a link whose key already exists overwrites the old row
        // instead of failing.
        return "INSERT OR REPLACE INTO `resource_uuid_mapping` (`uuid`,`init_uuid`,`resource`) VALUES (?,?,?)";
      }
    };
    this.__preparedStmtOfDelete = new app.query.O_2(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE FROM resource_uuid_mapping WHERE init_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByResource = new app.query.O_2(__db) {
      @Override
      @NonNull
      public String e() {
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
    // Statements are bound before the transaction opens; the finally hands the statement back to
    // its holder even if binding or execution throws.
    __db.F0();
    final C2.g_2 _stmt = __preparedStmtOfDeleteByResource.b();
    _stmt.D(1, ResourceConverter.instance.toType(resource));
    try {
      // The write runs inside a transaction that counts as committed only if E1 is reached, so an
      // exception in Z leaves nothing applied when R0 ends it.
      __db.G0();
      try {
        _stmt.Z();
        __db.E1();
      } finally {
        __db.R0();
      }
    } finally {
      __preparedStmtOfDeleteByResource.h(_stmt);
    }
  }

  // Returns the uuid of the first row whose init_uuid matches, or null when no row matches or the
  // stored uuid is null.
  @Override
  public String getUuid(final String initUuid) {
    final app.query.E_2 _statement = app.query.E_2.c("\n            SELECT uuid\n            FROM resource_uuid_mapping\n            WHERE init_uuid = ?\n        ", 1);
    int _argIndex = 1;
    _statement.N0(_argIndex, initUuid);
    __db.F0();
    // The cursor and the query statement are both released in the finally, including when reading
    // throws.
    final Cursor _cursor = y2.b_2.g(__db, _statement, false, null);
    try {
      final String _result;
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
      _statement.i();
    }
  }

  // Every link is written in one transaction, so a failure partway through leaves none of them
  // stored.
  @Override
  public void insertAll(final ResourceLink... links) {
    __db.F0();
    __db.G0();
    try {
      __insertAdapterOfResourceLink.l(links);
      __db.E1();
    } finally {
      __db.R0();
    }
  }

  // Returns every link stored for this Resource kind, in cursor order; an empty list when none
  // match.
  @Override
  public List<ResourceLink> getByResource(final Resource resource) {
    final app.query.E_2 _statement = app.query.E_2.c("SELECT * FROM resource_uuid_mapping WHERE resource = ?", 1);
    int _argIndex = 1;
    _statement.D(_argIndex, ResourceConverter.instance.toType(resource));
    __db.F0();
    final Cursor _cursor = y2.b_2.g(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = y2.a_2.d(_cursor, "uuid");
      final int _cursorIndexOfInitUuid = y2.a_2.d(_cursor, "init_uuid");
      final int _cursorIndexOfResource = y2.a_2.d(_cursor, "resource");
      final List<ResourceLink> _result = new ArrayList<ResourceLink>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ResourceLink _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInitUuid;
        _tmpInitUuid = _cursor.getString(_cursorIndexOfInitUuid);
        final Resource _tmpResource;
        final byte _tmp;
        // The column is read as a short and narrowed to a byte, matching the byte form written by
        // the insert adapter.
        _tmp = (byte) _cursor.getShort(_cursorIndexOfResource);
        _tmpResource = ResourceConverter.instance.fromType(_tmp);
        _item = new ResourceLink(_tmpUuid,_tmpInitUuid,_tmpResource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.i();
    }
  }

  // Removes every mapping row whose init_uuid equals the argument; no rows matching is not an
  // error.
  @Override
  public void delete(final String initUuid) {
    __db.F0();
    final C2.g_2 _stmt = __preparedStmtOfDelete.b();
    int _argIndex = 1;
    _stmt.N0(_argIndex, initUuid);
    try {
      __db.G0();
      try {
        _stmt.Z();
        __db.E1();
      } finally {
        __db.R0();
      }
    } finally {
      __preparedStmtOfDelete.h(_stmt);
    }
  }
}
