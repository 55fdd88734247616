// Stand-in for WorkManager ConstraintTrackingWorker: its lock d, flag e and result future.
package androidx.work.impl.workers;

import androidx.work.o_2;
import futures.ResultFuture;

public class ConstraintTrackingWorker {
    public final Object d = new Object();
    public boolean e;
    public final ResultFuture<o_2.a_2> future = new ResultFuture<>();
}
