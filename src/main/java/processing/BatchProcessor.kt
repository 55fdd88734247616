/* Stores each payload as one row of the batch data table; returns the row id (-1 on failure). */
package processing

import android.content.ContentValues
import database.BaseDao
import database.DatabaseHelper
import payloads.Payload

class BatchProcessor(private val dao: BaseDao) {
    fun process(payload: Payload): Long =
        dao.insert(DatabaseHelper.BATCH_DATA, ContentValues().apply { put("batch_data", payload.data.toString()) })
}
