// Stand-in for Hilt EntryPoints (obfuscated): f returns the holder's component as the entry point.
package ub;

import dagger.hilt.internal.GeneratedComponentManager;

public final class r_2 {
    private r_2() {
    }

    public static <T> T f(Object holder, Class<T> entryPoint) {
        return entryPoint.cast(((GeneratedComponentManager) holder).generatedComponent());
    }
}
