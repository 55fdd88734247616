// Stand-in for Media3 DefaultAudioSink: the shared state of its audio-track releases.
package androidx.media3.exoplayer.audio;

import java.util.concurrent.ExecutorService;

public final class DefaultAudioSink {
    /** Guards f0 and e0. */
    public static final Object d0 = new Object();
    /** Releases still pending. */
    public static int f0;
    /** The release executor; null when none runs. */
    public static ExecutorService e0;

    private DefaultAudioSink() {
    }
}
