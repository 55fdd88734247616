// Stand-in for an obfuscated CleverTap class: the current log level c and the level enum e_2.
package com.clevertap.android.sdk;

public final class a_2 {
    public static int c = e_2.INFO.intValue();

    private a_2() {
    }

    public enum e_2 {
        INFO(0);

        private final int value;

        e_2(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
