/*
 * One row of the tasks table. subTaskId has no default, so every construction must supply the
 * parent id that ProjectDao's child queries match on.
 */
package com.b01t.progresstracker.datalayers.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "tasks")
data class TaskTable(
    @PrimaryKey(autoGenerate = true)
    var taskId: Int = 0,
    var projectId: Int = 0,
    var subTaskId: Int,
    var taskName: String = "",
    var taskProcessPercentage: Int = 0,
    var startingDate: Long = 0,
    var deadlineDate: Long = 0,
    var projectDescription: String = "",
    var dayLeft: Int = 0
):Serializable
