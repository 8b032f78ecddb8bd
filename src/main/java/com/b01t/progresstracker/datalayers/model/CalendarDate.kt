/*
 * Holds one calendar day's date plus selection and today flags.
 */
package com.b01t.progresstracker.datalayers.model

import java.util.Date

data class CalendarDate(
    var isSelected:Boolean = false,
    var date: Date,
    var isToday:Boolean = false
)
