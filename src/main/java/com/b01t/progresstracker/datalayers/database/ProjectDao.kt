/*
 * Room data access for two tables: projects, and tasks keyed to a project by projectId. Tasks form
 * a tree, because subTaskId holds the parent task's id. The LiveData queries re-emit whenever
 * their tables change, which lets screens observe lists. A progress percentage of 100 means
 * complete and anything below 100 means pending, and the pending and complete queries split on
 * that value.
 */
package com.b01t.progresstracker.datalayers.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ProjectDao {

   /**
    * On a primary-key conflict, the existing row is replaced. The return value is the new row id.
    */
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insertProject(project: ProjectTable): Long

   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insertTask(task: TaskTable): Long

   @Query("SELECT * FROM projects  ORDER BY id DESC")
   fun getLiveProjectData(): LiveData<List<ProjectTable>>

   /**
    * Lists only the direct children of parentTaskId within the project, highest taskId first.
    */
   @Query("SELECT * FROM tasks WHERE projectId = :projectId AND subTaskId = :parentTaskId ORDER BY taskId DESC")
   fun getLiveTaskData(projectId: Int, parentTaskId: Int): LiveData<List<TaskTable>>

   /**
    * Emits the single task while its progress is below 100. Once the task reaches 100, the list is
    * empty.
    */
   @Query("SELECT * FROM tasks WHERE taskProcessPercentage < 100 AND taskID = :taskId ORDER BY taskId DESC")
   fun getLiveTaskDetails(taskId: Int): LiveData<List<TaskTable>>

   @Query("SELECT * FROM projects  WHERE  id = :projectId ")
   fun getProjectDetails(projectId: Int): ProjectTable

   /**
    * Non-LiveData methods block. Room runs them on the main thread too, because the builder allows
    * main-thread queries.
    */
   @Query("SELECT * FROM tasks WHERE   subTaskId = :taskId ")
   fun getTaskDetails(taskId: Int): List<TaskTable>

   /**
    * Returns every task of the project at all levels, highest taskId first, so the first element
    * is the most recently numbered task.
    */
   @Query("SELECT * FROM tasks WHERE projectId = :projectId ORDER BY taskId DESC")
   fun getLastTaskData(projectId: Int): List<TaskTable>

   @Query("SELECT * FROM projects  ORDER BY id ASC")
   fun getProjectData(): List<ProjectTable>

   @Query("SELECT * FROM tasks ORDER BY taskId ASC")
   fun getTaskData(): List<TaskTable>


   /**
    * A one-shot, unordered version of getLiveTaskData's filter.
    */
   @Query("SELECT * FROM tasks WHERE projectId = :projectId And subTaskId=:subTaskId ")
   fun getTaskData(projectId: Int, subTaskId: Int): List<TaskTable>


   @Delete
   fun deleteProject(project: ProjectTable)

   @Delete
   fun deleteTask(task: TaskTable)


   /**
    * Writes only the percentage column. Other fields stay as they are.
    */
   @Query("UPDATE  projects SET projectProcessPercentage = :percentage  WHERE id = :projectId")
   fun updateProjectProgress(projectId:Int, percentage: Int)

   @Update
   fun updateProjectName(project: ProjectTable)



   /**
    * Like updateProjectProgress, but for one task row matched by taskID.
    */
   @Query("UPDATE  tasks SET taskProcessPercentage = :percentage  WHERE taskID = :taskId")
   fun updateTaskProgress(taskId:Int, percentage: Int)

   @Update
   fun updateTaskName(task: TaskTable)


   /**
    * Counts direct children of the task. A result of 0 means the task has no subtasks.
    */
   @Query("SELECT COUNT(*) FROM tasks WHERE  subTaskId = :parentTaskId ")
   fun getSubTaskId(parentTaskId: Int): Int



   /**
    * Keeps projects whose deadline is at or after date, latest deadline first. The date must use
    * the same Long units as projectDeadlineDate.
    */
   @Query("SELECT * FROM projects WHERE projectDeadlineDate  >= :date ORDER BY projectDeadlineDate DESC")
   fun getLiveDateProject(date: Long):  LiveData<List<ProjectTable>>


   /**
    * A percentage above 100 would match neither this query nor getLiveCompleteProject.
    */
   @Query("SELECT * FROM projects WHERE projectProcessPercentage  <100 ORDER BY id ASC")
   fun getLivePendingProject(): LiveData<List<ProjectTable>>


   @Query("SELECT * FROM projects WHERE projectProcessPercentage  ==100 ORDER BY id ASC")
   fun getLiveCompleteProject(): LiveData<List<ProjectTable>>


   @Query("SELECT * FROM projects WHERE isStar  = :isStar")
   fun getLiveStarProject(isStar: Boolean): LiveData<List<ProjectTable>>


   /**
    * Same child filter as getLiveTaskData, limited to unfinished tasks.
    */
   @Query("SELECT * FROM tasks WHERE projectId = :projectId AND subTaskId = :parentTaskId  AND taskProcessPercentage <100 ORDER BY taskId DESC")
   fun getLivePendingTask(projectId: Int, parentTaskId: Int): LiveData<List<TaskTable>>

   @Query("SELECT * FROM tasks WHERE projectId = :projectId AND subTaskId = :parentTaskId  AND taskProcessPercentage ==100 ORDER BY taskId DESC")
   fun getLiveCompleteTask(projectId: Int, parentTaskId: Int): LiveData<List<TaskTable>>

}
