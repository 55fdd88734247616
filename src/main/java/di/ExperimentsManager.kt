/* Holds the experiments the server last reported the user as enrolled in. */
package di

import android.util.Log

class ExperimentsManager {
    @Volatile private var enrolled: List<String> = emptyList()
    val enrolledExperiments: List<String> get() = enrolled

    fun setEnrolledExperiments(experiments: List<String>) {
        enrolled = experiments.toList()
        Log.i("ExperimentsManager", "enrolled: $enrolled")
    }
}
