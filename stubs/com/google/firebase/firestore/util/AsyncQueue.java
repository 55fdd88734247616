// Stand-in for Firestore AsyncQueue: its DelayedTask, which a(task) runs.
package com.google.firebase.firestore.util;

public class AsyncQueue {
    public static class DelayedTask {
        private final Runnable task;

        public DelayedTask(Runnable task) {
            this.task = task;
        }

        public static void a(DelayedTask delayedTask) {
            delayedTask.task.run();
        }
    }
}
