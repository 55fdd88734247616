/*
 * Inserts a row through the helper's writable database and turns any failure into -1.
 */
package database

import N8.h_2
import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper

class BaseDao constructor(databaseHelper: DatabaseHelper) {
    val database: SQLiteOpenHelper = databaseHelper

    fun insert(tableName: String?, contentValues: ContentValues): Long {
        return try {
            database.writableDatabase.insert(tableName, null, contentValues)
        } catch (t: Throwable) {
            // Any Throwable, including failure to open the database, is logged and mapped to -1,
            // the value SQLiteDatabase.insert also returns on failure.
            h_2.e.a(1, t) { "Core_BaseDao insert() : " }
            -1L
        }
    }
}
