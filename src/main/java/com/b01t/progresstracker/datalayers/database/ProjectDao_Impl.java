/*
 * Implements ProjectDao on a Room database with two tables, Project_table and Task_table. Each DAO
 * call becomes SQL, and cursor rows are mapped back into ProjectTable and TaskTable objects. The
 * constructor builds one adapter per insert, key-based delete and full-row update, plus two
 * reusable statements for progress updates; all of them share the RoomDatabase held in __db. Every
 * write runs in its own transaction, which commits only if the statement finishes without
 * throwing. Reads come in two kinds: synchronous methods that query, map and release their
 * statement before returning, and LiveData methods whose query reruns whenever the table they
 * watch is written.
 */
package com.b01t.progresstracker.datalayers.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDao_Impl implements ProjectDao {
  // The one database that every adapter, shared statement and query in this class runs against; it
  // also supplies the transactions and the invalidation tracker used below.
  private final RoomDatabase __db;

  // Writes a new project row with INSERT OR ABORT, so a constraint conflict throws instead of
  // replacing the existing row; only insertProject uses it.
  private final EntityInsertionAdapter<ProjectTable> __insertionAdapterOfProjectTable;

  // Task counterpart of the project insertion adapter, with the same abort-on-conflict rule; only
  // insertTask uses it.
  private final EntityInsertionAdapter<TaskTable> __insertionAdapterOfTaskTable;

  // Deletes a project row matched by its id alone; no other field of the object passed in affects
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<ProjectTable> __deletionAdapterOfProjectTable;

  // Deletes a task row matched by taskId alone, ignoring every other field of the passed object.
  private final EntityDeletionOrUpdateAdapter<TaskTable> __deletionAdapterOfTaskTable;

  // Rewrites every column of the project row that has the same id; updateProjectName is its only
  // caller.
  private final EntityDeletionOrUpdateAdapter<ProjectTable> __updateAdapterOfProjectTable;

  // Rewrites every column of the task row that has the same taskId; updateTaskName is its only
  // caller.
  private final EntityDeletionOrUpdateAdapter<TaskTable> __updateAdapterOfTaskTable;

  // Reused for each updateTaskProgress call: acquire hands out the cached compiled statement, and
  // release gives it back for the next call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskProgress;

  // Reused the same way by updateProjectProgress, which must pair each acquire with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectProgress;

  // Creates every adapter and shared statement up front against the given database. Each one only
  // supplies its SQL through createQuery and compiles it when first acquired, so constructing this
  // object runs no query.
  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectTable = new EntityInsertionAdapter<ProjectTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a fresh ProjectTable whose id is 0 lets
        // SQLite choose the key when id is the table's integer primary key. A non-zero id is
        // inserted as given and aborts on a clash with an existing key.
        return "INSERT OR ABORT INTO `Project_table` (`id`,`projectName`,`projectProcessPercentage`,`projectStartDate`,`projectDeadlineDate`,`projectDescription`,`dayLeft`,`isStar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectTable value) {
        // Placeholders are bound 1 to 8 in the same order as the column list in createQuery;
        // moving a column in one without the other would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable text is bound as SQL NULL explicitly because bindString rejects a null value.
        if (value.getProjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectName());
        }
        stmt.bindLong(3, value.getProjectProcessPercentage());
        stmt.bindLong(4, value.getProjectStartDate());
        stmt.bindLong(5, value.getProjectDeadlineDate());
        if (value.getProjectDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectDescription());
        }
        stmt.bindLong(7, value.getDayLeft());
        final int _tmp;
        // SQLite has no boolean type, so the star flag is stored as 1 for true and 0 for false;
        // the read paths turn any non-zero value back into true.
        _tmp = value.isStar() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__insertionAdapterOfTaskTable = new EntityInsertionAdapter<TaskTable>(__db) {
      @Override
      public String createQuery() {
        // A taskId of 0 gets the same nullif treatment as a project id and is inserted as NULL.
        // projectId and subTaskId are bound as plain numbers, so a 0 in either is stored as 0.
        return "INSERT OR ABORT INTO `Task_table` (`taskId`,`projectId`,`subTaskId`,`taskName`,`taskProcessPercentage`,`startingDate`,`deadlineDate`,`projectDescription`,`dayLeft`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskTable value) {
        // Nine values are bound in the column order of the INSERT. TaskTable carries no star flag,
        // so no boolean conversion happens here.
        stmt.bindLong(1, value.getTaskId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getSubTaskId());
        if (value.getTaskName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskName());
        }
        stmt.bindLong(5, value.getTaskProcessPercentage());
        stmt.bindLong(6, value.getStartingDate());
        stmt.bindLong(7, value.getDeadlineDate());
        if (value.getProjectDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProjectDescription());
        }
        stmt.bindLong(9, value.getDayLeft());
      }
    };
    this.__deletionAdapterOfProjectTable = new EntityDeletionOrUpdateAdapter<ProjectTable>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a ProjectTable with just its id set is enough to remove the
        // row. This statement touches Project_table only and issues nothing against Task_table.
        return "DELETE FROM `Project_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectTable value) {
        // handle runs this once per object; the count of deleted rows it returns is discarded by
        // deleteProject.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfTaskTable = new EntityDeletionOrUpdateAdapter<TaskTable>(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the rows whose taskId matches; sibling tasks and the owning project row
        // are left as they are.
        return "DELETE FROM `Task_table` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskTable value) {
        stmt.bindLong(1, value.getTaskId());
      }
    };
    this.__updateAdapterOfProjectTable = new EntityDeletionOrUpdateAdapter<ProjectTable>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten from the object, and the WHERE clause matches
        // that same id. OR ABORT throws if the new values break a constraint; if no row has the
        // id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `Project_table` SET `id` = ?,`projectName` = ?,`projectProcessPercentage` = ?,`projectStartDate` = ?,`projectDeadlineDate` = ?,`projectDescription` = ?,`dayLeft` = ?,`isStar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectTable value) {
        // Positions 1 to 8 follow the SET list; position 9 is the WHERE key.
        stmt.bindLong(1, value.getId());
        if (value.getProjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectName());
        }
        stmt.bindLong(3, value.getProjectProcessPercentage());
        stmt.bindLong(4, value.getProjectStartDate());
        stmt.bindLong(5, value.getProjectDeadlineDate());
        if (value.getProjectDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectDescription());
        }
        stmt.bindLong(7, value.getDayLeft());
        final int _tmp;
        _tmp = value.isStar() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The WHERE key repeats getId(), so SET id = ? rewrites the key with its own value.
        // Example: a project with id 5 binds 5 at positions 1 and 9 and updates only row 5.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__updateAdapterOfTaskTable = new EntityDeletionOrUpdateAdapter<TaskTable>(__db) {
      @Override
      public String createQuery() {
        // Same full-row rewrite for tasks. projectId and subTaskId are in the SET list, so an
        // update can move a task to another project or sub-task if the object holds different
        // values.
        return "UPDATE OR ABORT `Task_table` SET `taskId` = ?,`projectId` = ?,`subTaskId` = ?,`taskName` = ?,`taskProcessPercentage` = ?,`startingDate` = ?,`deadlineDate` = ?,`projectDescription` = ?,`dayLeft` = ? WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskTable value) {
        // Ten placeholders: nine SET values in column order, then the WHERE key.
        stmt.bindLong(1, value.getTaskId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getSubTaskId());
        if (value.getTaskName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskName());
        }
        stmt.bindLong(5, value.getTaskProcessPercentage());
        stmt.bindLong(6, value.getStartingDate());
        stmt.bindLong(7, value.getDeadlineDate());
        if (value.getProjectDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProjectDescription());
        }
        stmt.bindLong(9, value.getDayLeft());
        // Same taskId as position 1, so this update never re-keys a row.
        stmt.bindLong(10, value.getTaskId());
      }
    };
    this.__preparedStmtOfUpdateTaskProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // First placeholder is the new percentage, second the task id; updateTaskProgress binds
        // them in that order.
        final String _query = "UPDATE Task_table SET taskProcessPercentage =? WHERE taskId =?  ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProjectProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // First placeholder is the new percentage, second the project id; updateProjectProgress
        // binds them in that order.
        final String _query = "UPDATE Project_table SET projectProcessPercentage =? WHERE id =? ";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps to an int, long or String, and the one
  // boolean is converted inline to 0 or 1.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the task in its own transaction and returns the row id SQLite assigned, which is the
  // new taskId when 0 was passed and taskId is the integer primary key. If the insert aborts, the
  // exception propagates, the success mark is skipped and endTransaction rolls back.
  @Override
  public long insertTask(final TaskTable task) {
    // Throws if the calling thread is inside one of Room's suspending transactions, before any
    // work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTaskTable.insertAndReturnId(task);
      // Marks the transaction to commit. It must follow the insert so that a thrown insert leaves
      // it unset and the transaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every exit, ending the transaction opened above by committing or rolling back.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches the given project, inside a transaction; a project id with no
  // row is a silent no-op. Only Project_table is written by this call.
  @Override
  public void deleteProject(final ProjectTable project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses only project.getId(); the other fields may hold anything.
      __deletionAdapterOfProjectTable.handle(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes one task row by taskId within a transaction; an unknown taskId changes nothing and
  // raises no error.
  @Override
  public void deleteTask(final TaskTable task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskTable.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every task whose subTaskId equals the argument, from any project, in whatever order
  // SQLite yields, since the query has no ORDER BY. An unmatched id gives an empty list, never
  // null. It runs synchronously and blocks the calling thread.
  @Override
  public List<TaskTable> getLastTaskData(final int subTaskId) {
    final String _sql = "SELECT * FROM Task_table where subTaskId = ?";
    // acquire takes a pooled query object sized for one argument; it must go back with release
    // once the cursor is finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subTaskId);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and the null cancellation signal means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSubTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTaskId");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taskProcessPercentage");
      final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDate");
      final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDate");
      final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
      final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
      // Presized to the row count so adding rows never grows the backing array.
      final List<TaskTable> _result = new ArrayList<TaskTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskTable _item;
        final int _tmpTaskId;
        // Integer columns are read with getInt; a NULL there reads as 0 on Android's SQLite
        // cursor.
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final int _tmpSubTaskId;
        _tmpSubTaskId = _cursor.getInt(_cursorIndexOfSubTaskId);
        final String _tmpTaskName;
        // Text columns are checked with isNull first so a stored NULL stays null in the object
        // instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        final int _tmpTaskProcessPercentage;
        _tmpTaskProcessPercentage = _cursor.getInt(_cursorIndexOfTaskProcessPercentage);
        final long _tmpStartingDate;
        // Dates are read as long to match how they are bound; getInt would cut off any value above
        // 2147483647.
        _tmpStartingDate = _cursor.getLong(_cursorIndexOfStartingDate);
        final long _tmpDeadlineDate;
        _tmpDeadlineDate = _cursor.getLong(_cursorIndexOfDeadlineDate);
        final String _tmpProjectDescription;
        if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
          _tmpProjectDescription = null;
        } else {
          _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
        }
        final int _tmpDayLeft;
        _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
        // TaskTable is built through its nine-argument constructor in Task_table's column order,
        // whereas ProjectTable is filled through setters.
        _item = new TaskTable(_tmpTaskId,_tmpProjectId,_tmpSubTaskId,_tmpTaskName,_tmpTaskProcessPercentage,_tmpStartingDate,_tmpDeadlineDate,_tmpProjectDescription,_tmpDayLeft);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool, on both normal and
      // exceptional exits.
      _cursor.close();
      _statement.release();
    }
  }

  // Observes projects whose projectProcessPercentage is exactly 100. The query runs when the
  // LiveData becomes active and again each time Project_table is changed through this database.
  // Example: a project at 99 is absent, and after updateProjectProgress(id, 100) it appears in the
  // next emission.
  @Override
  public LiveData<List<ProjectTable>> getLiveCompleteProject() {
    final String _sql = "SELECT * FROM Project_table where projectProcessPercentage =100";
    // The statement is kept for the life of this LiveData and reused for every recomputation
    // instead of being released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker what to watch, so writes to Task_table do not
    // rerun this query. false means each recompute runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Project_table"}, false, new Callable<List<ProjectTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProjectTable> call() throws Exception {
        // Unlike the synchronous reads, this path releases nothing but the cursor in finally,
        // because the statement must outlive each call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfProjectProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "projectProcessPercentage");
          final int _cursorIndexOfProjectStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStartDate");
          final int _cursorIndexOfProjectDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDeadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
          // Each run builds a fresh list, so observers receive a new object on every emission
          // rather than a mutated one.
          final List<ProjectTable> _result = new ArrayList<ProjectTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectTable _item;
            // ProjectTable is created empty and filled field by field through setters, in table
            // column order.
            _item = new ProjectTable();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProjectName(_tmpProjectName);
            final int _tmpProjectProcessPercentage;
            _tmpProjectProcessPercentage = _cursor.getInt(_cursorIndexOfProjectProcessPercentage);
            _item.setProjectProcessPercentage(_tmpProjectProcessPercentage);
            final long _tmpProjectStartDate;
            _tmpProjectStartDate = _cursor.getLong(_cursorIndexOfProjectStartDate);
            _item.setProjectStartDate(_tmpProjectStartDate);
            final long _tmpProjectDeadlineDate;
            _tmpProjectDeadlineDate = _cursor.getLong(_cursorIndexOfProjectDeadlineDate);
            _item.setProjectDeadlineDate(_tmpProjectDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            _item.setProjectDescription(_tmpProjectDescription);
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            _item.setDayLeft(_tmpDayLeft);
            final boolean _tmpIsStar;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStar);
            // Any non-zero stored value reads as starred; only 0 reads as not starred.
            _tmpIsStar = _tmp != 0;
            _item.setStar(_tmpIsStar);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Observes tasks with the given projectId and subTaskId whose taskProcessPercentage is exactly
  // 100. Both ids are bound once when the LiveData is created, so watching a different pair needs
  // a new call.
  @Override
  public LiveData<List<TaskTable>> getLiveCompleteTask(final int projectId, final int subTaskId) {
    // == is SQLite's equality operator, identical to =, so only a stored 100 matches.
    final String _sql = "SELECT * FROM Task_table where projectId = ? and subTaskId =? and taskProcessPercentage ==100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, subTaskId);
    // Only Task_table is watched; a change to a project row does not refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Task_table"}, false, new Callable<List<TaskTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TaskTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfSubTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTaskId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taskProcessPercentage");
          final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDate");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final List<TaskTable> _result = new ArrayList<TaskTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskTable _item;
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final int _tmpSubTaskId;
            _tmpSubTaskId = _cursor.getInt(_cursorIndexOfSubTaskId);
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpTaskProcessPercentage;
            _tmpTaskProcessPercentage = _cursor.getInt(_cursorIndexOfTaskProcessPercentage);
            final long _tmpStartingDate;
            _tmpStartingDate = _cursor.getLong(_cursorIndexOfStartingDate);
            final long _tmpDeadlineDate;
            _tmpDeadlineDate = _cursor.getLong(_cursorIndexOfDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            // Same nine-argument construction as the synchronous task reads, so column order and
            // constructor order must stay aligned.
            _item = new TaskTable(_tmpTaskId,_tmpProjectId,_tmpSubTaskId,_tmpTaskName,_tmpTaskProcessPercentage,_tmpStartingDate,_tmpDeadlineDate,_tmpProjectDescription,_tmpDayLeft);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Observes projects whose window strictly contains currentDate: projectStartDate < currentDate
  // and projectDeadlineDate > currentDate. Example: start 100 and deadline 200 match currentDate
  // 150 but not 100 or 200. The date is fixed when the LiveData is created, so the list refreshes
  // on table writes but not as time passes.
  @Override
  public LiveData<List<ProjectTable>> getLiveDateProject(final long currentDate) {
    final String _sql = "SELECT * FROM Project_table where projectStartDate < ?  and projectDeadlineDate > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value fills both placeholders, once for each end of the window.
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentDate);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Project_table"}, false, new Callable<List<ProjectTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProjectTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfProjectProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "projectProcessPercentage");
          final int _cursorIndexOfProjectStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStartDate");
          final int _cursorIndexOfProjectDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDeadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
          final List<ProjectTable> _result = new ArrayList<ProjectTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectTable _item;
            _item = new ProjectTable();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProjectName(_tmpProjectName);
            final int _tmpProjectProcessPercentage;
            _tmpProjectProcessPercentage = _cursor.getInt(_cursorIndexOfProjectProcessPercentage);
            _item.setProjectProcessPercentage(_tmpProjectProcessPercentage);
            final long _tmpProjectStartDate;
            _tmpProjectStartDate = _cursor.getLong(_cursorIndexOfProjectStartDate);
            _item.setProjectStartDate(_tmpProjectStartDate);
            final long _tmpProjectDeadlineDate;
            _tmpProjectDeadlineDate = _cursor.getLong(_cursorIndexOfProjectDeadlineDate);
            _item.setProjectDeadlineDate(_tmpProjectDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            _item.setProjectDescription(_tmpProjectDescription);
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            _item.setDayLeft(_tmpDayLeft);
            final boolean _tmpIsStar;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStar);
            // Same non-zero rule for the star flag as in every other project read.
            _tmpIsStar = _tmp != 0;
            _item.setStar(_tmpIsStar);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Observes every project whose percentage is anything but 100, including 0 and any value above
  // 100 that was stored. With getLiveCompleteProject it splits non-NULL percentages into two
  // disjoint lists; a NULL percentage would satisfy neither comparison.
  @Override
  public LiveData<List<ProjectTable>> getLivePendingProject() {
    // != is evaluated in SQL, so a project at 100 drops out of this list on the next Project_table
    // change, without any filtering in Java.
    final String _sql = "SELECT * FROM Project_table where projectProcessPercentage !=100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Project_table"}, false, new Callable<List<ProjectTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProjectTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfProjectProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "projectProcessPercentage");
          final int _cursorIndexOfProjectStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStartDate");
          final int _cursorIndexOfProjectDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDeadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
          final List<ProjectTable> _result = new ArrayList<ProjectTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectTable _item;
            _item = new ProjectTable();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProjectName(_tmpProjectName);
            final int _tmpProjectProcessPercentage;
            _tmpProjectProcessPercentage = _cursor.getInt(_cursorIndexOfProjectProcessPercentage);
            _item.setProjectProcessPercentage(_tmpProjectProcessPercentage);
            final long _tmpProjectStartDate;
            _tmpProjectStartDate = _cursor.getLong(_cursorIndexOfProjectStartDate);
            _item.setProjectStartDate(_tmpProjectStartDate);
            final long _tmpProjectDeadlineDate;
            _tmpProjectDeadlineDate = _cursor.getLong(_cursorIndexOfProjectDeadlineDate);
            _item.setProjectDeadlineDate(_tmpProjectDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            _item.setProjectDescription(_tmpProjectDescription);
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            _item.setDayLeft(_tmpDayLeft);
            final boolean _tmpIsStar;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStar);
            _tmpIsStar = _tmp != 0;
            _item.setStar(_tmpIsStar);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Pending counterpart of getLiveCompleteTask for the same projectId and subTaskId pair: every
  // task whose percentage is not exactly 100.
  @Override
  public LiveData<List<TaskTable>> getLivePendingTask(final int projectId, final int subTaskId) {
    final String _sql = "SELECT * FROM Task_table where projectId = ? and subTaskId =? and taskProcessPercentage !=100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, subTaskId);
    // Bound ids and the watched table behave as in getLiveCompleteTask, so the two lists stay in
    // step after each Task_table write.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Task_table"}, false, new Callable<List<TaskTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TaskTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfSubTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTaskId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taskProcessPercentage");
          final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDate");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final List<TaskTable> _result = new ArrayList<TaskTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskTable _item;
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final int _tmpSubTaskId;
            _tmpSubTaskId = _cursor.getInt(_cursorIndexOfSubTaskId);
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpTaskProcessPercentage;
            _tmpTaskProcessPercentage = _cursor.getInt(_cursorIndexOfTaskProcessPercentage);
            final long _tmpStartingDate;
            _tmpStartingDate = _cursor.getLong(_cursorIndexOfStartingDate);
            final long _tmpDeadlineDate;
            _tmpDeadlineDate = _cursor.getLong(_cursorIndexOfDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            _item = new TaskTable(_tmpTaskId,_tmpProjectId,_tmpSubTaskId,_tmpTaskName,_tmpTaskProcessPercentage,_tmpStartingDate,_tmpDeadlineDate,_tmpProjectDescription,_tmpDayLeft);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Observes every project, unfiltered and unordered; any change to Project_table re-queries and
  // re-maps the whole table.
  @Override
  public LiveData<List<ProjectTable>> getLiveProjectData() {
    final String _sql = "SELECT * FROM Project_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Project_table"}, false, new Callable<List<ProjectTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProjectTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfProjectProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "projectProcessPercentage");
          final int _cursorIndexOfProjectStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStartDate");
          final int _cursorIndexOfProjectDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDeadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
          final List<ProjectTable> _result = new ArrayList<ProjectTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectTable _item;
            _item = new ProjectTable();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProjectName(_tmpProjectName);
            final int _tmpProjectProcessPercentage;
            _tmpProjectProcessPercentage = _cursor.getInt(_cursorIndexOfProjectProcessPercentage);
            _item.setProjectProcessPercentage(_tmpProjectProcessPercentage);
            final long _tmpProjectStartDate;
            _tmpProjectStartDate = _cursor.getLong(_cursorIndexOfProjectStartDate);
            _item.setProjectStartDate(_tmpProjectStartDate);
            final long _tmpProjectDeadlineDate;
            _tmpProjectDeadlineDate = _cursor.getLong(_cursorIndexOfProjectDeadlineDate);
            _item.setProjectDeadlineDate(_tmpProjectDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            _item.setProjectDescription(_tmpProjectDescription);
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            _item.setDayLeft(_tmpDayLeft);
            final boolean _tmpIsStar;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStar);
            _tmpIsStar = _tmp != 0;
            _item.setStar(_tmpIsStar);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Observes projects whose isStar column equals the given flag, bound as 1 or 0. Example: star
  // true binds 1, so a row stored with 2 would not match here, even though the mapping below reads
  // it back as starred.
  @Override
  public LiveData<List<ProjectTable>> getLiveStarProject(final boolean star) {
    final String _sql = "SELECT * FROM Project_table where isStar =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is converted the same way the adapters write it, so rows written by this class
    // compare correctly.
    _tmp = star ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Project_table"}, false, new Callable<List<ProjectTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProjectTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfProjectProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "projectProcessPercentage");
          final int _cursorIndexOfProjectStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStartDate");
          final int _cursorIndexOfProjectDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDeadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
          final List<ProjectTable> _result = new ArrayList<ProjectTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectTable _item;
            _item = new ProjectTable();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProjectName(_tmpProjectName);
            final int _tmpProjectProcessPercentage;
            _tmpProjectProcessPercentage = _cursor.getInt(_cursorIndexOfProjectProcessPercentage);
            _item.setProjectProcessPercentage(_tmpProjectProcessPercentage);
            final long _tmpProjectStartDate;
            _tmpProjectStartDate = _cursor.getLong(_cursorIndexOfProjectStartDate);
            _item.setProjectStartDate(_tmpProjectStartDate);
            final long _tmpProjectDeadlineDate;
            _tmpProjectDeadlineDate = _cursor.getLong(_cursorIndexOfProjectDeadlineDate);
            _item.setProjectDeadlineDate(_tmpProjectDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            _item.setProjectDescription(_tmpProjectDescription);
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            _item.setDayLeft(_tmpDayLeft);
            final boolean _tmpIsStar;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStar);
            _tmpIsStar = _tmp != 0;
            _item.setStar(_tmpIsStar);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Observes all tasks for one projectId and subTaskId pair regardless of progress. For non-NULL
  // percentages it holds exactly the complete and pending lists of the same pair combined.
  @Override
  public LiveData<List<TaskTable>> getLiveTaskData(final int projectId, final int subTaskId) {
    final String _sql = "SELECT * FROM Task_table where projectId = ? and subTaskId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, subTaskId);
    // Re-emits after any Task_table write, including writes to tasks of other projects, because
    // invalidation is per table rather than per row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Task_table"}, false, new Callable<List<TaskTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TaskTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfSubTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTaskId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taskProcessPercentage");
          final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDate");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final List<TaskTable> _result = new ArrayList<TaskTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskTable _item;
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final int _tmpSubTaskId;
            _tmpSubTaskId = _cursor.getInt(_cursorIndexOfSubTaskId);
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpTaskProcessPercentage;
            _tmpTaskProcessPercentage = _cursor.getInt(_cursorIndexOfTaskProcessPercentage);
            final long _tmpStartingDate;
            _tmpStartingDate = _cursor.getLong(_cursorIndexOfStartingDate);
            final long _tmpDeadlineDate;
            _tmpDeadlineDate = _cursor.getLong(_cursorIndexOfDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            _item = new TaskTable(_tmpTaskId,_tmpProjectId,_tmpSubTaskId,_tmpTaskName,_tmpTaskProcessPercentage,_tmpStartingDate,_tmpDeadlineDate,_tmpProjectDescription,_tmpDayLeft);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Observes the rows whose taskId matches, as a list that is empty rather than null once the task
  // is deleted. The table name is written in lower case here; SQLite matches table names
  // regardless of case.
  @Override
  public LiveData<List<TaskTable>> getLiveTaskDetails(final int taskId) {
    final String _sql = "SELECT * FROM task_table where taskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    // The watched table is named in lower case too, matching the query text.
    return __db.getInvalidationTracker().createLiveData(new String[]{"task_table"}, false, new Callable<List<TaskTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TaskTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfSubTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTaskId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTaskProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taskProcessPercentage");
          final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDate");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDate");
          final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
          final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
          final List<TaskTable> _result = new ArrayList<TaskTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskTable _item;
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final int _tmpSubTaskId;
            _tmpSubTaskId = _cursor.getInt(_cursorIndexOfSubTaskId);
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpTaskProcessPercentage;
            _tmpTaskProcessPercentage = _cursor.getInt(_cursorIndexOfTaskProcessPercentage);
            final long _tmpStartingDate;
            _tmpStartingDate = _cursor.getLong(_cursorIndexOfStartingDate);
            final long _tmpDeadlineDate;
            _tmpDeadlineDate = _cursor.getLong(_cursorIndexOfDeadlineDate);
            final String _tmpProjectDescription;
            if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
              _tmpProjectDescription = null;
            } else {
              _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            }
            final int _tmpDayLeft;
            _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
            _item = new TaskTable(_tmpTaskId,_tmpProjectId,_tmpSubTaskId,_tmpTaskName,_tmpTaskProcessPercentage,_tmpStartingDate,_tmpDeadlineDate,_tmpProjectDescription,_tmpDayLeft);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking snapshot of all projects. Unlike getLiveProjectData, the returned list never changes
  // after this call.
  @Override
  public List<ProjectTable> getProjectData() {
    final String _sql = "SELECT * FROM Project_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfProjectProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "projectProcessPercentage");
      final int _cursorIndexOfProjectStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStartDate");
      final int _cursorIndexOfProjectDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDeadlineDate");
      final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
      final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final List<ProjectTable> _result = new ArrayList<ProjectTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProjectTable _item;
        _item = new ProjectTable();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.setProjectName(_tmpProjectName);
        final int _tmpProjectProcessPercentage;
        _tmpProjectProcessPercentage = _cursor.getInt(_cursorIndexOfProjectProcessPercentage);
        _item.setProjectProcessPercentage(_tmpProjectProcessPercentage);
        final long _tmpProjectStartDate;
        _tmpProjectStartDate = _cursor.getLong(_cursorIndexOfProjectStartDate);
        _item.setProjectStartDate(_tmpProjectStartDate);
        final long _tmpProjectDeadlineDate;
        _tmpProjectDeadlineDate = _cursor.getLong(_cursorIndexOfProjectDeadlineDate);
        _item.setProjectDeadlineDate(_tmpProjectDeadlineDate);
        final String _tmpProjectDescription;
        if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
          _tmpProjectDescription = null;
        } else {
          _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
        }
        _item.setProjectDescription(_tmpProjectDescription);
        final int _tmpDayLeft;
        _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
        _item.setDayLeft(_tmpDayLeft);
        final boolean _tmpIsStar;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStar);
        _tmpIsStar = _tmp != 0;
        _item.setStar(_tmpIsStar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here because nothing uses it after the list is built, in
      // contrast to the LiveData reads.
      _statement.release();
    }
  }

  // Reads the project with the given id, or returns null when no row matches, so callers must
  // check for null. If more than one row matched, only the first would be mapped.
  @Override
  public ProjectTable getProjectDetails(final int id) {
    final String _sql = "SELECT * FROM Project_table where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfProjectProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "projectProcessPercentage");
      final int _cursorIndexOfProjectStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStartDate");
      final int _cursorIndexOfProjectDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDeadlineDate");
      final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
      final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final ProjectTable _result;
      // moveToFirst is false on an empty result, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new ProjectTable();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _result.setProjectName(_tmpProjectName);
        final int _tmpProjectProcessPercentage;
        _tmpProjectProcessPercentage = _cursor.getInt(_cursorIndexOfProjectProcessPercentage);
        _result.setProjectProcessPercentage(_tmpProjectProcessPercentage);
        final long _tmpProjectStartDate;
        _tmpProjectStartDate = _cursor.getLong(_cursorIndexOfProjectStartDate);
        _result.setProjectStartDate(_tmpProjectStartDate);
        final long _tmpProjectDeadlineDate;
        _tmpProjectDeadlineDate = _cursor.getLong(_cursorIndexOfProjectDeadlineDate);
        _result.setProjectDeadlineDate(_tmpProjectDeadlineDate);
        final String _tmpProjectDescription;
        if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
          _tmpProjectDescription = null;
        } else {
          _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
        }
        _result.setProjectDescription(_tmpProjectDescription);
        final int _tmpDayLeft;
        _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
        _result.setDayLeft(_tmpDayLeft);
        final boolean _tmpIsStar;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStar);
        _tmpIsStar = _tmp != 0;
        _result.setStar(_tmpIsStar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the subTaskId of the given task, or 0 when no task has that id. A missing task and a
  // task stored with subTaskId 0 therefore look the same to the caller.
  @Override
  public int getSubTaskId(final int taskId) {
    final String _sql = "SELECT subTaskId FROM Task_table WHERE taskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is subTaskId because it is the only column selected; a NULL there also reads as
        // 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking list of every task across all projects and sub-tasks, in the order SQLite returns
  // them.
  @Override
  public List<TaskTable> getTaskData() {
    final String _sql = "SELECT * FROM Task_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSubTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTaskId");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taskProcessPercentage");
      final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDate");
      final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDate");
      final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
      final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
      final List<TaskTable> _result = new ArrayList<TaskTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskTable _item;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final int _tmpSubTaskId;
        _tmpSubTaskId = _cursor.getInt(_cursorIndexOfSubTaskId);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        final int _tmpTaskProcessPercentage;
        _tmpTaskProcessPercentage = _cursor.getInt(_cursorIndexOfTaskProcessPercentage);
        final long _tmpStartingDate;
        _tmpStartingDate = _cursor.getLong(_cursorIndexOfStartingDate);
        final long _tmpDeadlineDate;
        _tmpDeadlineDate = _cursor.getLong(_cursorIndexOfDeadlineDate);
        final String _tmpProjectDescription;
        if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
          _tmpProjectDescription = null;
        } else {
          _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
        }
        final int _tmpDayLeft;
        _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
        _item = new TaskTable(_tmpTaskId,_tmpProjectId,_tmpSubTaskId,_tmpTaskName,_tmpTaskProcessPercentage,_tmpStartingDate,_tmpDeadlineDate,_tmpProjectDescription,_tmpDayLeft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous form of getLiveTaskDetails: a list of the rows with that taskId, empty when none
  // match.
  @Override
  public List<TaskTable> getTaskDetails(final int taskId) {
    final String _sql = "SELECT * FROM task_table where taskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSubTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTaskId");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taskProcessPercentage");
      final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDate");
      final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDate");
      final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
      final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
      final List<TaskTable> _result = new ArrayList<TaskTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskTable _item;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final int _tmpSubTaskId;
        _tmpSubTaskId = _cursor.getInt(_cursorIndexOfSubTaskId);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        final int _tmpTaskProcessPercentage;
        _tmpTaskProcessPercentage = _cursor.getInt(_cursorIndexOfTaskProcessPercentage);
        final long _tmpStartingDate;
        _tmpStartingDate = _cursor.getLong(_cursorIndexOfStartingDate);
        final long _tmpDeadlineDate;
        _tmpDeadlineDate = _cursor.getLong(_cursorIndexOfDeadlineDate);
        final String _tmpProjectDescription;
        if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
          _tmpProjectDescription = null;
        } else {
          _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
        }
        final int _tmpDayLeft;
        _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
        _item = new TaskTable(_tmpTaskId,_tmpProjectId,_tmpSubTaskId,_tmpTaskName,_tmpTaskProcessPercentage,_tmpStartingDate,_tmpDeadlineDate,_tmpProjectDescription,_tmpDayLeft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts a project in its own transaction and returns the new row id. When id was 0 the key is
  // chosen by SQLite and this method does not write it back into the object, so callers must take
  // the key from the return value.
  @Override
  public long insertProject(final ProjectTable project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProjectTable.insertAndReturnId(project);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Despite the single-field name, this writes all eight columns of the row matching
  // project.getId(), so the object must carry current values for every field. Whatever the other
  // getters return, such as an unset percentage or date, replaces the stored value.
  @Override
  public void updateProjectName(final ProjectTable project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectTable.handle(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Full-row rewrite of the task matching task.getTaskId(), covering projectId, subTaskId, dates
  // and percentage as well as the name, so a stale object can undo other changes or move the task.
  @Override
  public void updateTaskName(final TaskTable task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskTable.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets one task's percentage and leaves every other column alone. Example: updateTaskProgress(7,
  // 40) sets taskProcessPercentage to 40 where taskId is 7; an unknown id changes no row and
  // raises nothing. The value is stored as given, with no limit to 0..100.
  @Override
  public void updateTaskProgress(final int taskId, final int taskPercentageValue) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins; every path through
    // the finally block hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskProgress.acquire();
    int _argIndex = 1;
    // The percentage fills the first placeholder and the id the second, the reverse of the
    // parameter order, to match the SQL text.
    _stmt.bindLong(_argIndex, taskPercentageValue);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, so a caller cannot tell from this method whether the
      // task existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last, after the transaction ends, and also runs when executeUpdateDelete
      // throws.
      __preparedStmtOfUpdateTaskProgress.release(_stmt);
    }
  }

  // Same pattern for a project's percentage. Setting it to exactly 100 moves the project from
  // getLivePendingProject's list to getLiveCompleteProject's in their next emission, since both
  // watch Project_table.
  @Override
  public void updateProjectProgress(final int projectId, final int percentageValue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectProgress.acquire();
    int _argIndex = 1;
    // Percentage first, project id second, matching the placeholders in the UPDATE.
    _stmt.bindLong(_argIndex, percentageValue);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProjectProgress.release(_stmt);
    }
  }

  // Overload of the no-argument getTaskData that keeps only tasks of one projectId and subTaskId
  // pair. It is the blocking counterpart of getLiveTaskData and returns an empty list when nothing
  // matches.
  @Override
  public List<TaskTable> getTaskData(final int projectId, final int subTaskId) {
    final String _sql = "SELECT * FROM Task_table where projectId = ? and subTaskId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, subTaskId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSubTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTaskId");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskProcessPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "taskProcessPercentage");
      final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startingDate");
      final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDate");
      final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDescription");
      final int _cursorIndexOfDayLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLeft");
      final List<TaskTable> _result = new ArrayList<TaskTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskTable _item;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        final int _tmpSubTaskId;
        _tmpSubTaskId = _cursor.getInt(_cursorIndexOfSubTaskId);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        final int _tmpTaskProcessPercentage;
        _tmpTaskProcessPercentage = _cursor.getInt(_cursorIndexOfTaskProcessPercentage);
        final long _tmpStartingDate;
        _tmpStartingDate = _cursor.getLong(_cursorIndexOfStartingDate);
        final long _tmpDeadlineDate;
        _tmpDeadlineDate = _cursor.getLong(_cursorIndexOfDeadlineDate);
        final String _tmpProjectDescription;
        if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
          _tmpProjectDescription = null;
        } else {
          _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
        }
        final int _tmpDayLeft;
        _tmpDayLeft = _cursor.getInt(_cursorIndexOfDayLeft);
        _item = new TaskTable(_tmpTaskId,_tmpProjectId,_tmpSubTaskId,_tmpTaskName,_tmpTaskProcessPercentage,_tmpStartingDate,_tmpDeadlineDate,_tmpProjectDescription,_tmpDayLeft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, mirroring every other synchronous read in this
      // class.
      _statement.release();
    }
  }
}
