/*
 * Declares no members: an empty final class in the database package.
 */
package com.b01t.progresstracker.datalayers.database;

public final class DatabaseConstants {
}
