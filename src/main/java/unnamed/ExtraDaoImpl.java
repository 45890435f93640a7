/*
 * Implements the one lookup of ExtraDao: a blocking query for the LabelInfo row that matches both
 * a label id and a circle id, mapped field by field into LabelInfoVo. The pooled statement and its
 * cursor serve this single run and are released before returning.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melnetro.life.model.LabelInfoVo;

import java.util.Collections;
import java.util.List;

/**
 * Room data-access implementation for the LabelInfo table.
 */
public final class ExtraDaoImpl implements ExtraDao {
  public final RoomDatabase __db;

  public ExtraDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LabelInfoVo select(final int labelId, final int circleId) {
    final String _sql = "SELECT * FROM LabelInfo WHERE labelId = ? AND circleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, labelId);
    _argIndex = 2;
    // Arguments bind by position: labelId to the first placeholder and circleId to the second.
    _statement.bindLong(_argIndex, circleId);
    // Fails when called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final LabelInfoVo _result;
      // Only the first matching row is mapped; no match returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpLabelId;
        _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
        final String _tmpLabelName;
        _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        final String _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
        }
        final int _tmpCircleId;
        _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
        final boolean _tmpSelected;
        final int _tmp;
        // selected is stored as an integer: 0 maps to false and any other value, such as 1, maps
        // to true.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _result = new LabelInfoVo(_tmpLabelId,_tmpLabelName,_tmpLabelType,_tmpCircleId,_tmpSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
