/*
 * One row of the projects table. Dates are stored as Long values and progress as an integer
 * percentage. Serializable lets a row travel in Intent or Bundle extras.
 */
package com.b01t.progresstracker.datalayers.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "projects")
data class ProjectTable (
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var projectName: String = "",
    var projectProcessPercentage: Int = 0,
    var projectStartDate: Long = 0,
    var projectDeadlineDate: Long = 0,
    var projectDescription: String = "",
    var dayLeft: Int = 0,
    var isStar: Boolean = false

    ): Serializable
