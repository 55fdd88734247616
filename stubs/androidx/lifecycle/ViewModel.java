// Stand-in for AndroidX Lifecycle ViewModel: clearing it calls onCleared.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    public final void clear$lifecycle_viewmodel_release() {
        onCleared();
    }
}
