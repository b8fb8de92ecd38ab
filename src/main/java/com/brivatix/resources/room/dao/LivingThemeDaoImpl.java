/*
 * Reads and writes rows of resources_living_theme_table through Room: each row holds a row_id, an
 * id, a nullable resourceUrl and an isPrepared flag stored as 1 or 0. The constructor builds one
 * insert adapter, one update adapter and one shared delete statement, all tied to the given
 * database. Each write method runs its statement inside its own transaction. The two queries bind
 * their argument, then map cursor rows back to entities by column name. Every method first asserts
 * that the caller is not inside a suspending transaction.
 */
package com.brivatix.resources.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivatix.resources.room.entities.DBResourcesLivingThemeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LivingThemeDaoImpl implements LivingThemeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DBResourcesLivingThemeEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DBResourcesLivingThemeEntity> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public LivingThemeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DBResourcesLivingThemeEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so an entity with rowId 0 gets a fresh row_id from
        // SQLite. With OR REPLACE, a row that conflicts on a key is replaced instead of raising an
        // error.
        return "INSERT OR REPLACE INTO `resources_living_theme_table` (`row_id`,`id`,`resourceUrl`,`isPrepared`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesLivingThemeEntity value) {
        // The row id bound here passes through nullif, so 0 means "assign a new id" and any other
        // value targets that exact row.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getId());
        if (value.getResourceUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResourceUrl());
        }
        final int _tmp;
        // The boolean is stored as the integer 1 or 0. Both readers below treat any nonzero value
        // as true.
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DBResourcesLivingThemeEntity>(database) {
      @Override
      public String createQuery() {
        // The match is by row_id only. Parameters 1 and 5 bind the same row id, so the key never
        // changes, and if no row has that id nothing is written.
        return "UPDATE OR ABORT `resources_living_theme_table` SET `row_id` = ?,`id` = ?,`resourceUrl` = ?,`isPrepared` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesLivingThemeEntity value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getId());
        if (value.getResourceUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResourceUrl());
        }
        final int _tmp;
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // This is the WHERE key. It must equal the value bound to parameter 1, or the update would
        // move the row to a different row_id.
        stmt.bindLong(5, value.getRowId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resources_living_theme_table";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a long, int, String or int-encoded
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(DBResourcesLivingThemeEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the inserted row. When rowId was 0, this is the only way the caller
      // learns the id SQLite generated.
      long _result = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(DBResourcesLivingThemeEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle reports how many rows were changed, but that count is discarded here, so an update
      // that matches no row fails silently.
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts. It is released in the
    // finally block only after endTransaction, so later calls can reuse the compiled statement.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<DBResourcesLivingThemeEntity> getByPrepared(boolean isPrepared) {
    final String _sql = "SELECT * FROM resources_living_theme_table  WHERE isPrepared = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is encoded as 1 or 0 to match how the insert and update adapters store it.
    _tmp = isPrepared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    // The query runs directly on the database with no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query and reused for every row. A missing
      // column throws before any row is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      final List<DBResourcesLivingThemeEntity> _result = new ArrayList<DBResourcesLivingThemeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        // The row id goes in through the constructor; the other fields are filled in through
        // setters.
        final DBResourcesLivingThemeEntity _item = new DBResourcesLivingThemeEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpResourceUrl;
        // A NULL column is checked explicitly so that resourceUrl stays null rather than becoming
        // a string.
        if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
          _tmpResourceUrl = null;
        } else {
          _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        }
        _item.setResourceUrl(_tmpResourceUrl);
        final boolean _tmpIsPrepared;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrepared);
        _tmpIsPrepared = _tmp_1 != 0;
        _item.setPrepared(_tmpIsPrepared);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor is closed, because the cursor may still
      // depend on it.
      _statement.release();
    }
  }

  @Override
  public List<DBResourcesLivingThemeEntity> getByResourceUrl(String resourceUrl) {
    // Because of LIMIT 1 the list holds at most one entity, and it is empty when nothing matches.
    // A null argument binds NULL, and in SQL "resourceUrl = NULL" never matches, so a null lookup
    // always returns an empty list.
    final String _sql = "SELECT * FROM resources_living_theme_table WHERE resourceUrl = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceUrl);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      final List<DBResourcesLivingThemeEntity> _result = new ArrayList<DBResourcesLivingThemeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final DBResourcesLivingThemeEntity _item = new DBResourcesLivingThemeEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpResourceUrl;
        if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
          _tmpResourceUrl = null;
        } else {
          _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        }
        _item.setResourceUrl(_tmpResourceUrl);
        final boolean _tmpIsPrepared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrepared);
        // As in getByPrepared, any nonzero stored value reads as true.
        _tmpIsPrepared = _tmp != 0;
        _item.setPrepared(_tmpIsPrepared);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
