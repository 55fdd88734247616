// Stand-in for Calligraphy CalligraphyInterceptor: an inflation interceptor holding its config.
package io.github.inflationx.calligraphy3;

public class CalligraphyInterceptor {
    public final CalligraphyConfig config;

    public CalligraphyInterceptor(CalligraphyConfig config) {
        this.config = config;
    }
}
