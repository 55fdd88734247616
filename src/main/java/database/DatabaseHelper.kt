/*
 * The SDK's SQLite database. onCreate creates each table in its own step; a failed step is logged
 * with its step message and the next step still runs.
 */
package database

import N8.h_2
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens version 1 of the database, by default the file matrimony_sdk.db; a null name gives
 * SQLiteOpenHelper's in-memory database.
 */
class DatabaseHelper(context: Context, name: String? = "matrimony_sdk.db") : SQLiteOpenHelper(context, name, null, 1) {
    val tag = "Core_DatabaseHelper"

    override fun onCreate(db: SQLiteDatabase) {
        // Each step pairs a table definition (name and columns) with the message object logged if
        // creating that table fails; each message object is given this helper.
        val steps = listOf(
            "INBOX (campaign_id TEXT, message TEXT, received_at INTEGER)" to CreateInboxTableMessage(this),
            "$BATCH_DATA (batch_data TEXT)" to CreateBatchDataTableMessage(this),
            "DEVICE_ATTRIBUTE (name TEXT UNIQUE, value TEXT)" to CreateDeviceAttributeTableMessage(this),
            "CAMPAIGN_LIST (campaign_id TEXT UNIQUE, expires_at INTEGER)" to CreateCampaignListTableMessage(this),
            "KEY_VALUE (key TEXT UNIQUE, value TEXT)" to CreateKeyValueTableMessage(this),
            "$ATTRIBUTE_CACHE (scope TEXT, name TEXT, value TEXT)" to CreateAttributeCacheTableMessage(this),
            "INAPP_V3 (campaign_id TEXT UNIQUE, payload TEXT)" to CreateInAppV3TableMessage(this),
            "INAPP_STATS (campaign_id TEXT, stats TEXT)" to CreateInAppStatsTableMessage(this),
            "CARDS (card_id TEXT UNIQUE, payload TEXT)" to CreateCardsTableMessage(this),
            "TEMPLATE_CAMPAIGN_LIST (campaign_id TEXT UNIQUE, template TEXT)" to CreateTemplateCampaignListTableMessage(this),
            "DEVICE_TRIGGER (campaign_id TEXT UNIQUE, trigger_event TEXT)" to CreateDeviceTriggerTableMessage(this),
            "TRIGGER_CAMPAIGN_PATH (campaign_id TEXT, path TEXT)" to CreateTriggerCampaignPathTableMessage(this),
            "TEST_INAPP_DATA_POINTS (details TEXT)" to CreateTestInAppDataPointsTableMessage(this),
            "TEST_INAPP_BATCH_DATA (batch_data TEXT)" to CreateTestInAppBatchDataTableMessage(this)
        )
        // Steps run in list order, each in its own try, so one failed table does not stop the
        // rest; if INBOX fails, for example, BATCH_DATA is still created.
        for ((table, message) in steps) {
            try {
                // IF NOT EXISTS lets onUpgrade rerun every step without touching tables that
                // already exist.
                db.execSQL("CREATE TABLE IF NOT EXISTS $table")
            } catch (t: Throwable) {
                // Passes on level 1, the throwable and the step's message; nothing is rethrown, so
                // onCreate still returns normally.
                h_2.e.a(1, t, message)
            }
        }
    }

    /** Version 1 is the only schema; an upgrade creates whatever table is missing. */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = onCreate(db)

    /**
     * Table names that other code uses for its inserts, as EventEvaluator.Repository does for
     * queued events and cached attributes.
     */
    companion object {
        const val BATCH_DATA = "BATCH_DATA"
        const val ATTRIBUTE_CACHE = "ATTRIBUTE_CACHE"
    }
}
