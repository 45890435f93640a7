/*
 * Stores and reads UserInfo rows in a Room database for a DAO interface. The constructor builds
 * four SQL helpers on one shared RoomDatabase: an insert-or-replace adapter, an update adapter
 * keyed by accountNo, and two shared delete statements. Each write method (insert2, update,
 * deleteByAccount, deleteAll) is a suspend call handed to CoroutinesRoom.execute. That call runs a
 * Callable which opens and commits its own transaction. observeUserById instead returns a Flow
 * that reruns its query when the UserInfo table changes, mapping the first matching row to a
 * UserInfoVo or to null.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnetro.life.model.UserInfoVo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class UserInfoDaoImpl implements UserInfoDao {
  /**
   * Database shared by every adapter and statement below; all transactions in this class are
   * opened and closed on it.
   */
  public final RoomDatabase __db;

  /**
   * Binds a UserInfoVo to the 23 columns of an INSERT OR REPLACE, so a row that clashes with an
   * existing unique or primary key replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<UserInfoVo> __insertionAdapterOfUserInfoVo;

  /**
   * Runs the UPDATE defined below for one entity; rows are matched on accountNo, not on userId.
   */
  public final EntityDeletionOrUpdateAdapter<UserInfoVo> __deletionOrUpdateAdapterOfUserInfoVo;

  /**
   * Shared DELETE by account number; each use pairs acquire with release so that one prepared
   * statement can be reused across calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  /**
   * Shared statement that empties the whole UserInfo table and takes no arguments.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each helper here only supplies its SQL text through createQuery; the statements are prepared
   * against the given database when the helpers are used.
   */
  public UserInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoVo = new EntityInsertionAdapter<UserInfoVo>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers used in bind: for example, placeholder 17
        // is the avatar column, filled from getProfilePicture.
        return "INSERT OR REPLACE INTO `UserInfo` (`userMobile`,`accountNo`,`age`,`area`,`associationCount`,`birthday`,`characterType`,`city`,`constellation`,`coverImg`,`fansCount`,`fellowUserCount`,`isBlogger`,`isCommunity`,`major`,`nickName`,`avatar`,`province`,`school`,`sex`,`signature`,`userCode`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserInfoVo entity) {
        // Nullable object fields bind NULL explicitly; fields such as associationCount at
        // placeholder 5 are bound directly with no null check.
        if (entity.getUserMobile() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserMobile());
        }
        if (entity.getAccountNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountNo());
        }
        if (entity.getAge() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getAge());
        }
        if (entity.getArea() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getArea());
        }
        statement.bindLong(5, entity.getAssociationCount());
        if (entity.getBirthday() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBirthday());
        }
        if (entity.getCharacterType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCharacterType());
        }
        if (entity.getCity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCity());
        }
        if (entity.getConstellation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getConstellation());
        }
        if (entity.getCoverImg() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCoverImg());
        }
        statement.bindLong(11, entity.getFansCount());
        statement.bindLong(12, entity.getFellowUserCount());
        // SQLite has no boolean type, so the flags are stored as 1 for true and 0 for false;
        // observeUserById turns any nonzero value back into true.
        final int _tmp = entity.isBlogger() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.isCommunity() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (entity.getMajor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getMajor());
        }
        if (entity.getNickName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNickName());
        }
        // getProfilePicture feeds the avatar column; the read side in observeUserById maps avatar
        // back the same way.
        if (entity.getProfilePicture() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProfilePicture());
        }
        if (entity.getProvince() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getProvince());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getSchool());
        }
        statement.bindLong(20, entity.getSex());
        if (entity.getSignature() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSignature());
        }
        if (entity.getUserCode() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getUserCode());
        }
        // userId is the last of the 23 placeholders and is always bound as a long.
        statement.bindLong(23, entity.getUserId());
      }
    };
    // Uses the same field bindings as the insert adapter, plus one extra placeholder for the WHERE
    // clause.
    this.__deletionOrUpdateAdapterOfUserInfoVo = new EntityDeletionOrUpdateAdapter<UserInfoVo>(__db) {
      @Override
      public String createQuery() {
        // If no row has the given accountNo, the UPDATE changes nothing; OR ABORT makes a
        // constraint violation abort the statement and surface as an exception.
        return "UPDATE OR ABORT `UserInfo` SET `userMobile` = ?,`accountNo` = ?,`age` = ?,`area` = ?,`associationCount` = ?,`birthday` = ?,`characterType` = ?,`city` = ?,`constellation` = ?,`coverImg` = ?,`fansCount` = ?,`fellowUserCount` = ?,`isBlogger` = ?,`isCommunity` = ?,`major` = ?,`nickName` = ?,`avatar` = ?,`province` = ?,`school` = ?,`sex` = ?,`signature` = ?,`userCode` = ?,`userId` = ? WHERE `accountNo` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserInfoVo entity) {
        if (entity.getUserMobile() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserMobile());
        }
        if (entity.getAccountNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountNo());
        }
        if (entity.getAge() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getAge());
        }
        if (entity.getArea() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getArea());
        }
        statement.bindLong(5, entity.getAssociationCount());
        if (entity.getBirthday() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBirthday());
        }
        if (entity.getCharacterType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCharacterType());
        }
        if (entity.getCity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCity());
        }
        if (entity.getConstellation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getConstellation());
        }
        if (entity.getCoverImg() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCoverImg());
        }
        statement.bindLong(11, entity.getFansCount());
        statement.bindLong(12, entity.getFellowUserCount());
        final int _tmp = entity.isBlogger() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.isCommunity() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (entity.getMajor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getMajor());
        }
        if (entity.getNickName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNickName());
        }
        if (entity.getProfilePicture() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProfilePicture());
        }
        if (entity.getProvince() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getProvince());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getSchool());
        }
        statement.bindLong(20, entity.getSex());
        if (entity.getSignature() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSignature());
        }
        if (entity.getUserCode() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getUserCode());
        }
        statement.bindLong(23, entity.getUserId());
        // Placeholder 24 is the WHERE accountNo value and repeats placeholder 2, so the matched
        // row keeps its accountNo; a null accountNo binds NULL, which never equals anything in
        // SQL, so no row is updated.
        if (entity.getAccountNo() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getAccountNo());
        }
      }
    };
    // Delete by account number, shared so that repeated calls reuse one prepared statement.
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserInfo WHERE accountNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserInfo";
        return _query;
      }
    };
  }

  /**
   * Suspends until the row is written; the true flag tells CoroutinesRoom.execute that the
   * Callable does its work inside a transaction.
   */
  @Override
  public Object insert2(final UserInfoVo vo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally rolls the insert back unless setTransactionSuccessful was
        // reached, so an exception from insert leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserInfoVo.insert(vo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that reruns the query on each emission; Room emits again whenever a write
   * touches the UserInfo table, including writes made by the methods of this class.
   */
  @Override
  public Flow<UserInfoVo> observeUserById(final String userId) {
    final String _sql = "SELECT * FROM UserInfo WHERE userId = ?";
    // The query object is acquired from Room's pool and bound once, before the Flow is collected,
    // so every rerun reuses the same bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which matches no row under SQL equality, so the Flow then emits
    // null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false means the query does not run in a transaction; the table-name array lists the tables
    // whose changes cause a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"UserInfo"}, new Callable<UserInfoVo>() {
      @Override
      public UserInfoVo call() throws Exception {
        // Runs the bound query; the finally block closes the cursor after the row is copied out,
        // even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the mapping does not depend on the column
          // order of SELECT *; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "userMobile");
          final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfAssociationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "associationCount");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfCharacterType = CursorUtil.getColumnIndexOrThrow(_cursor, "characterType");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
          final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
          final int _cursorIndexOfFansCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fansCount");
          final int _cursorIndexOfFellowUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fellowUserCount");
          final int _cursorIndexOfIsBlogger = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlogger");
          final int _cursorIndexOfIsCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunity");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          // The avatar column maps back to the profilePicture field of UserInfoVo.
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final UserInfoVo _result;
          // Only the first row is read: when several rows share the userId the rest are ignored,
          // and an empty result yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserMobile;
            if (_cursor.isNull(_cursorIndexOfUserMobile)) {
              _tmpUserMobile = null;
            } else {
              _tmpUserMobile = _cursor.getString(_cursorIndexOfUserMobile);
            }
            final String _tmpAccountNo;
            if (_cursor.isNull(_cursorIndexOfAccountNo)) {
              _tmpAccountNo = null;
            } else {
              _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
            }
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final int _tmpAssociationCount;
            // Non-null numeric fields are read without an isNull check, unlike nullable fields
            // such as age.
            _tmpAssociationCount = _cursor.getInt(_cursorIndexOfAssociationCount);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpCharacterType;
            if (_cursor.isNull(_cursorIndexOfCharacterType)) {
              _tmpCharacterType = null;
            } else {
              _tmpCharacterType = _cursor.getString(_cursorIndexOfCharacterType);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpConstellation;
            if (_cursor.isNull(_cursorIndexOfConstellation)) {
              _tmpConstellation = null;
            } else {
              _tmpConstellation = _cursor.getString(_cursorIndexOfConstellation);
            }
            final String _tmpCoverImg;
            if (_cursor.isNull(_cursorIndexOfCoverImg)) {
              _tmpCoverImg = null;
            } else {
              _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
            }
            final int _tmpFansCount;
            _tmpFansCount = _cursor.getInt(_cursorIndexOfFansCount);
            final int _tmpFellowUserCount;
            _tmpFellowUserCount = _cursor.getInt(_cursorIndexOfFellowUserCount);
            final boolean _tmpIsBlogger;
            final int _tmp;
            // Any nonzero stored integer reads as true; for example, 1 or 2 give true and 0 gives
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfIsBlogger);
            _tmpIsBlogger = _tmp != 0;
            final boolean _tmpIsCommunity;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommunity);
            _tmpIsCommunity = _tmp_1 != 0;
            final String _tmpMajor;
            if (_cursor.isNull(_cursorIndexOfMajor)) {
              _tmpMajor = null;
            } else {
              _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            }
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            final String _tmpProfilePicture;
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _tmpProfilePicture = null;
            } else {
              _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpUserCode;
            if (_cursor.isNull(_cursorIndexOfUserCode)) {
              _tmpUserCode = null;
            } else {
              _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
            }
            final long _tmpUserId;
            // userId is read as a long, matching the bindLong used when writing.
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            // Constructor arguments follow the same 23-column order as the insert's placeholder
            // list.
            _result = new UserInfoVo(_tmpUserMobile,_tmpAccountNo,_tmpAge,_tmpArea,_tmpAssociationCount,_tmpBirthday,_tmpCharacterType,_tmpCity,_tmpConstellation,_tmpCoverImg,_tmpFansCount,_tmpFellowUserCount,_tmpIsBlogger,_tmpIsCommunity,_tmpMajor,_tmpNickName,_tmpProfilePicture,_tmpProvince,_tmpSchool,_tmpSex,_tmpSignature,_tmpUserCode,_tmpUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays alive for the next rerun.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is finalized, because the Flow may
      // rerun the query at any time before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Updates the row whose accountNo equals the accountNo of vo, inside its own transaction; a
   * missing row is not an error.
   */
  @Override
  public Object update(final UserInfoVo vo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter's bind and executes the UPDATE
          // built in the constructor.
          __deletionOrUpdateAdapterOfUserInfoVo.handle(vo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes every row with the given account number; zero matches is not an error, and a null
   * accountNo binds NULL and deletes nothing.
   */
  @Override
  public Object deleteByAccount(final String accountNo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts; only the
        // execution runs inside the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
        int _argIndex = 1;
        if (accountNo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountNo);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs after endTransaction in finally, so the statement is returned even when
          // the delete throws and the next acquire can reuse it.
          __preparedStmtOfDeleteByAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties the UserInfo table; an active observeUserById Flow then emits null.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Follows the same acquire, transaction and release order as deleteByAccount, with nothing
        // to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Lists the type converters this DAO needs; the list is empty because every field is bound and
   * read with plain string, long or int calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
