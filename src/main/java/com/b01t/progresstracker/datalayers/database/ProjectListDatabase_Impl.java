/*
 * Builds the SQLite layer behind ProjectListDatabase using Room. It creates and validates the
 * schema for Project_table and Task_table at version 1, turns on foreign keys when a connection
 * opens, and gives both table names to the invalidation tracker. Room calls createOpenHelper,
 * whose delegate runs createAllTables, onValidateSchema and onOpen as the database is created or
 * opened. clearAllTables empties both tables in one transaction. projectDao lazily creates one
 * ProjectDao_Impl that all callers share.
 */
package com.b01t.progresstracker.datalayers.database;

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

public final class ProjectListDatabase_Impl extends ProjectListDatabase {
  /**
   * Volatile, so the unlocked read in projectDao sees an instance that another thread has fully
   * built and published.
   */
  private volatile ProjectDao _projectDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version. The two strings after the delegate are
    // identity hashes, and the first equals the value written into room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectName` TEXT NOT NULL, `projectProcessPercentage` INTEGER NOT NULL, `projectStartDate` INTEGER NOT NULL, `projectDeadlineDate` INTEGER NOT NULL, `projectDescription` TEXT NOT NULL, `dayLeft` INTEGER NOT NULL, `isStar` INTEGER NOT NULL)");
        // Each projectId must match an existing Project_table id. Deleting a project removes its
        // tasks through ON DELETE CASCADE, which only works while foreign keys are enabled, as
        // onOpen does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Task_table` (`taskId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `subTaskId` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `taskProcessPercentage` INTEGER NOT NULL, `startingDate` INTEGER NOT NULL, `deadlineDate` INTEGER NOT NULL, `projectDescription` TEXT NOT NULL, `dayLeft` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `Project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row stores the identity hash, and INSERT OR REPLACE overwrites it instead
        // of failing if creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cefbd035b243ab2e604120591d070160')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Both tables are dropped, then each registered callback is told of the destructive
        // migration. mCallbacks may be null when no callbacks were registered.
        db.execSQL("DROP TABLE IF EXISTS `Project_table`");
        db.execSQL("DROP TABLE IF EXISTS `Task_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored first because the tracker setup and the callbacks that follow
        // run against it.
        mDatabase = db;
        // SQLite leaves foreign keys off for each new connection, so without this line the cascade
        // from Project_table to Task_table would not happen.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration step to drop full-text-search sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The expected schema is rebuilt column by column. The Column arguments are name, type,
        // not-null flag, primary-key position (1 only for the key column, 0 otherwise) and default
        // value (none).
        final HashMap<String, TableInfo.Column> _columnsProject_table = new HashMap<String, TableInfo.Column>(8);
        _columnsProject_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProject_table.put("projectName", new TableInfo.Column("projectName", "TEXT", true, 0, null, 1));
        _columnsProject_table.put("projectProcessPercentage", new TableInfo.Column("projectProcessPercentage", "INTEGER", true, 0, null, 1));
        _columnsProject_table.put("projectStartDate", new TableInfo.Column("projectStartDate", "INTEGER", true, 0, null, 1));
        _columnsProject_table.put("projectDeadlineDate", new TableInfo.Column("projectDeadlineDate", "INTEGER", true, 0, null, 1));
        _columnsProject_table.put("projectDescription", new TableInfo.Column("projectDescription", "TEXT", true, 0, null, 1));
        _columnsProject_table.put("dayLeft", new TableInfo.Column("dayLeft", "INTEGER", true, 0, null, 1));
        _columnsProject_table.put("isStar", new TableInfo.Column("isStar", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProject_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProject_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProject_table = new TableInfo("Project_table", _columnsProject_table, _foreignKeysProject_table, _indicesProject_table);
        final TableInfo _existingProject_table = TableInfo.read(db, "Project_table");
        // Any difference between the expected TableInfo and the one read from the file fails
        // validation, and the message shows both. When that happens, Task_table is not checked.
        if (!_infoProject_table.equals(_existingProject_table)) {
          return new RoomOpenHelper.ValidationResult(false, "Project_table(com.b01t.progresstracker.datalayers.database.ProjectTable).\n"
                  + " Expected:\n" + _infoProject_table + "\n"
                  + " Found:\n" + _existingProject_table);
        }
        final HashMap<String, TableInfo.Column> _columnsTask_table = new HashMap<String, TableInfo.Column>(9);
        _columnsTask_table.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsTask_table.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("subTaskId", new TableInfo.Column("subTaskId", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("taskName", new TableInfo.Column("taskName", "TEXT", true, 0, null, 1));
        _columnsTask_table.put("taskProcessPercentage", new TableInfo.Column("taskProcessPercentage", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("startingDate", new TableInfo.Column("startingDate", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("deadlineDate", new TableInfo.Column("deadlineDate", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("projectDescription", new TableInfo.Column("projectDescription", "TEXT", true, 0, null, 1));
        _columnsTask_table.put("dayLeft", new TableInfo.Column("dayLeft", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask_table = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, matching the CREATE statement.
        _foreignKeysTask_table.add(new TableInfo.ForeignKey("Project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTask_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask_table = new TableInfo("Task_table", _columnsTask_table, _foreignKeysTask_table, _indicesTask_table);
        final TableInfo _existingTask_table = TableInfo.read(db, "Task_table");
        if (!_infoTask_table.equals(_existingTask_table)) {
          return new RoomOpenHelper.ValidationResult(false, "Task_table(com.b01t.progresstracker.datalayers.database.TaskTable).\n"
                  + " Expected:\n" + _infoTask_table + "\n"
                  + " Found:\n" + _existingTask_table);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }
    }, "cefbd035b243ab2e604120591d070160", "5ac04df20a9475e69f781febf087e9d5");
    // The helper gets the configured file name and this callback. The factory from the
    // configuration builds the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so both maps are empty and only the two table names are
    // watched.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Project_table","Task_table");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made from the main thread, because the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks are deferred to commit, so the two deletes can run in either order
      // without a constraint failure partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Project_table`");
      _db.execSQL("DELETE FROM `Task_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction always ends, and it commits only if
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // The checkpoint's result cursor is closed at once. VACUUM runs only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only ProjectDao is listed, paired with the converters its implementation reports.
    _typeConvertersMap.put(ProjectDao.class, ProjectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so this returns an empty fixed-size list and ignores
    // autoMigrationSpecs.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ProjectDao projectDao() {
    // Uses double-checked locking. The fast path skips the lock once the field is set, and the
    // second null check inside the lock stops two threads from each creating an instance.
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }
}
