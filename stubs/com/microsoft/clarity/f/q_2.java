// Stand-in for an obfuscated Clarity class: b(q) logs that q ran.
package com.microsoft.clarity.f;

import android.util.Log;

public class q_2 {
    public static void b(q_2 task) {
        Log.i("Clarity", "task ran: " + task);
    }
}
