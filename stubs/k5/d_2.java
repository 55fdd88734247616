// Stand-in for an obfuscated encoder interface: b writes data to a file and reports success.
package k5;

import java.io.File;

public interface d_2<T> {
    boolean b(T data, File file, g_2 options);
}
