// Stand-in for AndroidX Lifecycle: something with a lifetime; an Activity owner lives until destroyed.
package androidx.lifecycle;

public interface LifecycleOwner {
}
