// Stand-in for an obfuscated logger: the shared instance a, whose a(message) logs.
package Cg;

import android.util.Log;

public final class a_2 {
    public static final a_2 a = new a_2();

    public void a(String message) {
        Log.d("Cg", message);
    }
}
