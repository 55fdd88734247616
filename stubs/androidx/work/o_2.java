// Stand-in for an obfuscated WorkManager type: a_2 is a worker result, a_2.b_2 one kind of it.
package androidx.work;

public final class o_2 {
    private o_2() {
    }

    public abstract static class a_2 {
        public static final class b_2 extends a_2 {
        }
    }
}
