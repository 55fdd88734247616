// Stand-in for an obfuscated WorkManager alarm dispatcher: d(c_2) runs its queued commands.
package androidx.work.impl.background.systemalarm;

import java.util.ArrayDeque;
import java.util.Queue;

public class c_2 {
    public final Queue<Runnable> commands = new ArrayDeque<>();

    public static void d(c_2 dispatcher) {
        Runnable command;
        while ((command = dispatcher.commands.poll()) != null) command.run();
    }
}
