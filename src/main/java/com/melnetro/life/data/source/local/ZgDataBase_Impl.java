/*
 * Implements a Room database over four tables: CircleBrief, UserInfo, LabelInfo and
 * CircleTagsInfo. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, validates
 * and opens the schema at version 1, then hands that callback to the configured SQLite helper
 * factory. Each DAO accessor creates its implementation lazily under a lock and passes this
 * database in, so all DAOs share one open helper and one invalidation tracker. clearAllTables
 * empties every table in one transaction and then compacts the file. The tracker from
 * createInvalidationTracker watches the same four tables so observers hear about their changes.
 */
package com.melnetro.life.data.source.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CircleBriefDao;
import unnamed.CircleBriefDaoImpl;
import unnamed.CircleTagsDao;
import unnamed.CircleTagsDaoImpl;
import unnamed.ExtraDao;
import unnamed.ExtraDaoImpl;
import unnamed.UserInfoDao;
import unnamed.UserInfoDaoImpl;

public final class ZgDataBase_Impl extends ZgDataBase {
  /**
   * Each DAO field is volatile so the unlocked null check in its accessor sees an instance fully
   * stored by another thread.
   */
  public volatile UserInfoDao userDao;

  public volatile CircleTagsDao labelDao;

  public volatile CircleBriefDao circleDao;

  public volatile ExtraDao extraDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings after the delegate are the identity
    // hash and legacy hash that RoomOpenHelper compares with the value stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table alone. Each NOT NULL here must match the notNull
        // flag for that column in onValidateSchema, or opening fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CircleBrief` (`circleEngName` TEXT NOT NULL, `circleName` TEXT NOT NULL, `circlePortraitUrl` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // UserInfo is keyed by the text accountNo rather than userId, so two rows may share a
        // userId as long as their accountNo differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`userMobile` TEXT NOT NULL, `accountNo` TEXT NOT NULL, `age` INTEGER, `area` TEXT NOT NULL, `associationCount` INTEGER NOT NULL, `birthday` TEXT NOT NULL, `characterType` TEXT, `city` TEXT NOT NULL, `constellation` TEXT, `coverImg` TEXT, `fansCount` INTEGER NOT NULL, `fellowUserCount` INTEGER NOT NULL, `isBlogger` INTEGER NOT NULL, `isCommunity` INTEGER NOT NULL, `major` TEXT, `nickName` TEXT NOT NULL, `avatar` TEXT NOT NULL, `province` TEXT, `school` TEXT NOT NULL, `sex` INTEGER NOT NULL, `signature` TEXT NOT NULL, `userCode` TEXT NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`accountNo`))");
        // LabelInfo uses a composite key, so the same labelId can appear once for each circleId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LabelInfo` (`labelId` INTEGER NOT NULL, `labelName` TEXT NOT NULL, `labelType` TEXT, `circleId` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`labelId`, `circleId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CircleTagsInfo` (`circleId` INTEGER NOT NULL, `circleAge` TEXT, `circleName` TEXT NOT NULL, `labelIds` TEXT NOT NULL, PRIMARY KEY(`circleId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in the single master row; INSERT OR REPLACE overwrites
        // that row instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '459407876590d81d54fbf1d74352a389')");
      }

      // Drops the same four tables that createAllTables makes, then notifies each registered
      // callback of the destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CircleBrief`");
        db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        db.execSQL("DROP TABLE IF EXISTS `LabelInfo`");
        db.execSQL("DROP TABLE IF EXISTS `CircleTagsInfo`");
        // Guards against a missing callback list; the loop reads the size once and calls callbacks
        // by index in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Only forwards to the registered callbacks; the tables were already made by
      // createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first so the invalidation tracker and the callbacks that follow can
        // reach the open database through this instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the database, and
      // returns a failure at the first mismatch. Tables are checked in the order CircleBrief,
      // UserInfo, LabelInfo, CircleTagsInfo, and later tables are skipped once one fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCircleBrief = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, affinity, notNull, primary-key position (0 for none) and
        // default value. Any change to a column in createAllTables must be mirrored here.
        _columnsCircleBrief.put("circleEngName", new TableInfo.Column("circleEngName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleBrief.put("circleName", new TableInfo.Column("circleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleBrief.put("circlePortraitUrl", new TableInfo.Column("circlePortraitUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleBrief.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 makes id the sole primary key, matching PRIMARY KEY(`id`) in the create
        // statement.
        _columnsCircleBrief.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircleBrief = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircleBrief = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircleBrief = new TableInfo("CircleBrief", _columnsCircleBrief, _foreignKeysCircleBrief, _indicesCircleBrief);
        final TableInfo _existingCircleBrief = TableInfo.read(db, "CircleBrief");
        if (!_infoCircleBrief.equals(_existingCircleBrief)) {
          // The message names the table and its entity class and prints both schemas, so a failure
          // shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "CircleBrief(com.melnetro.netmodule.net.model.CircleBrief).\n"
                  + " Expected:\n" + _infoCircleBrief + "\n"
                  + " Found:\n" + _existingCircleBrief);
        }
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(23);
        _columnsUserInfo.put("userMobile", new TableInfo.Column("userMobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("accountNo", new TableInfo.Column("accountNo", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches age declared without NOT NULL; age, characterType, constellation,
        // coverImg, major and province are the six nullable UserInfo columns.
        _columnsUserInfo.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("associationCount", new TableInfo.Column("associationCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("characterType", new TableInfo.Column("characterType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("constellation", new TableInfo.Column("constellation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("fansCount", new TableInfo.Column("fansCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("fellowUserCount", new TableInfo.Column("fellowUserCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isBlogger", new TableInfo.Column("isBlogger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isCommunity", new TableInfo.Column("isCommunity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("major", new TableInfo.Column("major", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("school", new TableInfo.Column("school", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userCode", new TableInfo.Column("userCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(db, "UserInfo");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "UserInfo(com.melnetro.life.model.UserInfoVo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsLabelInfo = new HashMap<String, TableInfo.Column>(5);
        // Positions 1 and 2 on labelId and circleId encode PRIMARY KEY(`labelId`, `circleId`) in
        // that order, and swapping them would fail validation.
        _columnsLabelInfo.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelInfo.put("labelName", new TableInfo.Column("labelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelInfo.put("labelType", new TableInfo.Column("labelType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelInfo.put("circleId", new TableInfo.Column("circleId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelInfo.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabelInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabelInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabelInfo = new TableInfo("LabelInfo", _columnsLabelInfo, _foreignKeysLabelInfo, _indicesLabelInfo);
        final TableInfo _existingLabelInfo = TableInfo.read(db, "LabelInfo");
        if (!_infoLabelInfo.equals(_existingLabelInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "LabelInfo(com.melnetro.life.model.LabelInfoVo).\n"
                  + " Expected:\n" + _infoLabelInfo + "\n"
                  + " Found:\n" + _existingLabelInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCircleTagsInfo = new HashMap<String, TableInfo.Column>(4);
        // circleId alone is the key, so each circle has at most one CircleTagsInfo row; its
        // labelIds are held in one TEXT column.
        _columnsCircleTagsInfo.put("circleId", new TableInfo.Column("circleId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleTagsInfo.put("circleAge", new TableInfo.Column("circleAge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleTagsInfo.put("circleName", new TableInfo.Column("circleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleTagsInfo.put("labelIds", new TableInfo.Column("labelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircleTagsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircleTagsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircleTagsInfo = new TableInfo("CircleTagsInfo", _columnsCircleTagsInfo, _foreignKeysCircleTagsInfo, _indicesCircleTagsInfo);
        final TableInfo _existingCircleTagsInfo = TableInfo.read(db, "CircleTagsInfo");
        if (!_infoCircleTagsInfo.equals(_existingCircleTagsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CircleTagsInfo(com.melnetro.life.model.CircleTagsInfo).\n"
                  + " Expected:\n" + _infoCircleTagsInfo + "\n"
                  + " Found:\n" + _existingCircleTagsInfo);
        }
        // Reached only when all four tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "459407876590d81d54fbf1d74352a389", "cd909c34d0137a2e40155cf6da064031");
    // The file name comes from the Room configuration. The callback built above is what creates,
    // migrates and validates the schema when the helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory chooses the concrete helper; this method only supplies the name
    // and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has a shadow table and the database defines no
    // views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables observers can watch; a new entity table must be added here, or changes to
    // it will not trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CircleBrief","UserInfo","LabelInfo","CircleTagsInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because deleting every row, checkpointing and vacuuming all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so if any statement throws, none of the deletions
      // are committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CircleBrief`");
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `LabelInfo`");
      _db.execSQL("DELETE FROM `CircleTagsInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages back to the main
      // file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // that every required converter was supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExtraDao.class, ExtraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CircleTagsDao.class, CircleTagsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CircleBriefDao.class, CircleBriefDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, consistent with getAutoMigrations returning an empty
    // list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public UserInfoDao userInfoDao() {
    // Once the DAO exists it is returned without locking; the volatile read sees an instance
    // stored by any thread.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so two threads that both passed the first check still create
        // only one UserInfoDaoImpl.
        if(userDao == null) {
          userDao = new UserInfoDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public CircleTagsDao circleTagsDao() {
    // Same lazy pattern as userInfoDao(); the CircleTagsDao is created at most once.
    if (labelDao != null) {
      return labelDao;
    } else {
      synchronized(this) {
        if(labelDao == null) {
          labelDao = new CircleTagsDaoImpl(this);
        }
        return labelDao;
      }
    }
  }

  @Override
  public CircleBriefDao circleBriefDao() {
    // Same lazy pattern as userInfoDao(); the CircleBriefDao is created at most once.
    if (circleDao != null) {
      return circleDao;
    } else {
      synchronized(this) {
        if(circleDao == null) {
          circleDao = new CircleBriefDaoImpl(this);
        }
        return circleDao;
      }
    }
  }

  /**
   * Returns the ExtraDao, created once under the same lock on this database that the other
   * accessors use, so DAO creation is serialized across all four.
   */
  @Override
  public ExtraDao labelSelector() {
    if (extraDao != null) {
      return extraDao;
    } else {
      synchronized(this) {
        if(extraDao == null) {
          extraDao = new ExtraDaoImpl(this);
        }
        return extraDao;
      }
    }
  }
}
