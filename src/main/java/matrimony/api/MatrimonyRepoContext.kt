/*
 * Bundles the application, API holder and executors that repository resources share. The
 * application and API holder may be null.
 */
package matrimony.api

import android.app.Application
import network.AppExecutors

class MatrimonyRepoContext(
    val application: Application?,
    val apiHolder: ApiHolder?,
    val appExecutor: AppExecutors
)
