package com.b01t.progresstracker.datalayers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s0.g_2;

import t0.i_2;
import t0.j_2;

public final class ProjectListDatabase_Impl extends ProjectListDatabase {
  private volatile ProjectDao _projectDao;

  @Override
  protected t0.j_2 createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1. Changing either table's shape needs a higher version and a matching update
    // to onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final i_2 db) {
        db.j("CREATE TABLE IF NOT EXISTS `Project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectName` TEXT NOT NULL, `projectProcessPercentage` INTEGER NOT NULL, `projectStartDate` INTEGER NOT NULL, `projectDeadlineDate` INTEGER NOT NULL, `projectDescription` TEXT NOT NULL, `dayLeft` INTEGER NOT NULL, `isStar` INTEGER NOT NULL)");
        // ON DELETE CASCADE removes a project's tasks with it, but only while foreign keys are on
        // for the connection; see onOpen.
        db.j("CREATE TABLE IF NOT EXISTS `Task_table` (`taskId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `subTaskId` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `taskProcessPercentage` INTEGER NOT NULL, `startingDate` INTEGER NOT NULL, `deadlineDate` INTEGER NOT NULL, `projectDescription` TEXT NOT NULL, `dayLeft` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `Project_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This value must equal the first string passed to the delegate at the end of this
        // constructor call.
        db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cefbd035b243ab2e604120591d070160')");
      }

      @Override
      public void dropAllTables(final i_2 db) {
        db.j("DROP TABLE IF EXISTS `Project_table`");
        db.j("DROP TABLE IF EXISTS `Task_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      protected void onCreate(final i_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(final i_2 db) {
        mDatabase = db;
        // SQLite leaves foreign keys off per connection by default, so without this the Task_table
        // cascade and reference checks would not run.
        db.j("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final i_2 db) {
        s0.c_2.a(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final i_2 db) {
        final HashMap<String, g_2.a_2> _columnsProject_table = new HashMap<String, g_2.a_2>(8);
        _columnsProject_table.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsProject_table.put("projectName", new g_2.a_2("projectName", "TEXT", true, 0, null, 1));
        _columnsProject_table.put("projectProcessPercentage", new g_2.a_2("projectProcessPercentage", "INTEGER", true, 0, null, 1));
        _columnsProject_table.put("projectStartDate", new g_2.a_2("projectStartDate", "INTEGER", true, 0, null, 1));
        _columnsProject_table.put("projectDeadlineDate", new g_2.a_2("projectDeadlineDate", "INTEGER", true, 0, null, 1));
        _columnsProject_table.put("projectDescription", new g_2.a_2("projectDescription", "TEXT", true, 0, null, 1));
        _columnsProject_table.put("dayLeft", new g_2.a_2("dayLeft", "INTEGER", true, 0, null, 1));
        _columnsProject_table.put("isStar", new g_2.a_2("isStar", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysProject_table = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesProject_table = new HashSet<g_2.d_2>(0);
        final g_2 _infoProject_table = new g_2("Project_table", _columnsProject_table, _foreignKeysProject_table, _indicesProject_table);
        final g_2 _existingProject_table = g_2.a(db, "Project_table");
        // Any difference from the declared columns, keys or indices fails validation, with both
        // descriptions in the message.
        if (!_infoProject_table.equals(_existingProject_table)) {
          return new RoomOpenHelper.ValidationResult(false, "Project_table(com.b01t.progresstracker.datalayers.database.ProjectTable).\n"
                  + " Expected:\n" + _infoProject_table + "\n"
                  + " Found:\n" + _existingProject_table);
        }
        final HashMap<String, g_2.a_2> _columnsTask_table = new HashMap<String, g_2.a_2>(9);
        _columnsTask_table.put("taskId", new g_2.a_2("taskId", "INTEGER", true, 1, null, 1));
        _columnsTask_table.put("projectId", new g_2.a_2("projectId", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("subTaskId", new g_2.a_2("subTaskId", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("taskName", new g_2.a_2("taskName", "TEXT", true, 0, null, 1));
        _columnsTask_table.put("taskProcessPercentage", new g_2.a_2("taskProcessPercentage", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("startingDate", new g_2.a_2("startingDate", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("deadlineDate", new g_2.a_2("deadlineDate", "INTEGER", true, 0, null, 1));
        _columnsTask_table.put("projectDescription", new g_2.a_2("projectDescription", "TEXT", true, 0, null, 1));
        _columnsTask_table.put("dayLeft", new g_2.a_2("dayLeft", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTask_table = new HashSet<g_2.b_2>(1);
        // Must describe the same clause as the FOREIGN KEY in the Task_table CREATE statement, or
        // validation fails on every open.
        _foreignKeysTask_table.add(new g_2.b_2("Project_table", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<g_2.d_2> _indicesTask_table = new HashSet<g_2.d_2>(0);
        final g_2 _infoTask_table = new g_2("Task_table", _columnsTask_table, _foreignKeysTask_table, _indicesTask_table);
        final g_2 _existingTask_table = g_2.a(db, "Task_table");
        if (!_infoTask_table.equals(_existingTask_table)) {
          return new RoomOpenHelper.ValidationResult(false, "Task_table(com.b01t.progresstracker.datalayers.database.TaskTable).\n"
                  + " Expected:\n" + _infoTask_table + "\n"
                  + " Found:\n" + _existingTask_table);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final i_2 db) {
      }
    }, "cefbd035b243ab2e604120591d070160", "5ac04df20a9475e69f781febf087e9d5");
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final t0.j_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here can notify observers; a new table must be listed or queries on it
    // will not refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Project_table","Task_table");
  }

  @Override
  public void clearAllTables() {
    // Blocking work, so it must not run on the main thread.
    super.assertNotMainThread();
    final i_2 _db = super.getOpenHelper().G();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so deleting projects before tasks cannot fail partway
      // through the transaction.
      _db.j("PRAGMA defer_foreign_keys = TRUE");
      _db.j("DELETE FROM `Project_table`");
      _db.j("DELETE FROM `Task_table`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends first because SQLite rejects VACUUM inside a transaction.
      super.endTransaction();
      _db.I("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.U()) {
        _db.j("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProjectDao.class, ProjectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends r0.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends r0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends r0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<r0.b_2> getAutoMigrations(
      final Map<Class<? extends r0.a_2>, r0.a_2> autoMigrationSpecs) {
    final List<r0.b_2> _autoMigrations = Arrays.asList(new r0.b_2[0]);
    return _autoMigrations;
  }

  @Override
  public ProjectDao projectDao() {
    // Double-checked locking. The volatile field lets other threads see a fully built instance, so
    // only one ProjectDao_Impl is created.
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
