// Stand-in for an obfuscated byte-buffer helper: d writes a buffer's remaining bytes to a file.
package G5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class a_2 {
    private a_2() {
    }

    /** Replaces the file's content with the buffer's bytes from its position on; the buffer is not moved. */
    public static void d(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer bytes = buffer.duplicate();
        try (FileChannel channel = new FileOutputStream(file).getChannel()) {
            while (bytes.hasRemaining()) channel.write(bytes);
        }
    }
}
