// Stand-in for Calligraphy CalligraphyConfig: the font settings, made by its Builder.
package io.github.inflationx.calligraphy3;

public final class CalligraphyConfig {
    private CalligraphyConfig() {
    }

    public static class Builder {
        public CalligraphyConfig build() {
            return new CalligraphyConfig();
        }
    }
}
