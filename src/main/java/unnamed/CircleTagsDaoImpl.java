/*
 * Implements CircleTagsDao on Room: an insertion adapter and an update adapter, both built once in
 * the constructor, write CircleTagsInfo rows, and getCircleTags reads one back. Both writes block
 * the calling thread, each inside its own transaction. getCircleTags instead returns a Flow that
 * re-runs its query whenever the CircleTagsInfo table changes. Columns are bound and read in the
 * order circleId, circleAge, circleName, labelIds, and circleAge is the only one that may be null.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnetro.life.model.CircleTagsInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for the CircleTagsInfo table.
 */
public final class CircleTagsDaoImpl implements CircleTagsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CircleTagsInfo> __insertionAdapterOfCircleTagsInfo;

  public final EntityDeletionOrUpdateAdapter<CircleTagsInfo> __updateAdapterOfCircleTagsInfo;

  public CircleTagsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row whose circleId matches an existing key replaces it, so insertAll
    // also refreshes rows already stored.
    this.__insertionAdapterOfCircleTagsInfo = new EntityInsertionAdapter<CircleTagsInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CircleTagsInfo` (`circleId`,`circleAge`,`circleName`,`labelIds`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CircleTagsInfo entity) {
        statement.bindLong(1, entity.getCircleId());
        // Only circleAge gets a null branch; the two strings below are bound directly.
        if (entity.getCircleAge() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCircleAge());
        }
        statement.bindString(3, entity.getCircleName());
        statement.bindString(4, entity.getLabelIds());
      }
    };
    this.__updateAdapterOfCircleTagsInfo = new EntityDeletionOrUpdateAdapter<CircleTagsInfo>(__db) {
      @Override
      public String createQuery() {
        // The fifth parameter is the key in WHERE, so an entity whose circleId has no row updates
        // nothing. OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `CircleTagsInfo` SET `circleId` = ?,`circleAge` = ?,`circleName` = ?,`labelIds` = ? WHERE `circleId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CircleTagsInfo entity) {
        statement.bindLong(1, entity.getCircleId());
        if (entity.getCircleAge() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCircleAge());
        }
        statement.bindString(3, entity.getCircleName());
        statement.bindString(4, entity.getLabelIds());
        statement.bindLong(5, entity.getCircleId());
      }
    };
  }

  @Override
  public void insertAll(final List<CircleTagsInfo> list) {
    // Fails when called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction begins, is marked successful, then ends in finally. If inserting any entity
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back, so a list of
    // three that fails on the third leaves none stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCircleTagsInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CircleTagsInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed; that number is discarded here.
      __updateAdapterOfCircleTagsInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<CircleTagsInfo> getCircleTags(final int circleId) {
    final String _sql = "SELECT * FROM CircleTagsInfo WHERE circleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, circleId);
    // Room watches the listed table and re-runs the Callable after each change to it, emitting
    // every result. The query runs outside a transaction and only while the Flow is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CircleTagsInfo"}, new Callable<CircleTagsInfo>() {
      @Override
      public CircleTagsInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
          final int _cursorIndexOfCircleAge = CursorUtil.getColumnIndexOrThrow(_cursor, "circleAge");
          final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circleName");
          final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "labelIds");
          final CircleTagsInfo _result;
          // Only the first row is mapped; circleId is the key, so at most one row matches. No row
          // yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpCircleId;
            _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
            final String _tmpCircleAge;
            if (_cursor.isNull(_cursorIndexOfCircleAge)) {
              _tmpCircleAge = null;
            } else {
              _tmpCircleAge = _cursor.getString(_cursorIndexOfCircleAge);
            }
            final String _tmpCircleName;
            _tmpCircleName = _cursor.getString(_cursorIndexOfCircleName);
            final String _tmpLabelIds;
            _tmpLabelIds = _cursor.getString(_cursorIndexOfLabelIds);
            _result = new CircleTagsInfo(_tmpCircleId,_tmpCircleAge,_tmpCircleName,_tmpLabelIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes after each run, but the statement stays acquired for the next
          // re-run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed for this table.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
