/* Log tag of the constraint-tracking worker. */
package worklog

object WorkerLog {
    @JvmField val tag = "ConstraintTrackingWorker"
}
