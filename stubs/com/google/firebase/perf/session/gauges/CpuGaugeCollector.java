// Stand-in for Firebase Performance CpuGaugeCollector: b takes one CPU-time reading of this process.
package com.google.firebase.perf.session.gauges;

import android.os.Process;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.List;

public class CpuGaugeCollector {
    /** Readings as {timer micros, process CPU millis}. */
    public final List<long[]> readings = new ArrayList<>();

    public static void b(CpuGaugeCollector collector, Timer timer) {
        collector.readings.add(new long[] {timer.micros, Process.getElapsedCpuTime()});
    }
}
