// Stand-in for AndroidX Lifecycle ViewModelStore: ViewModels kept by key in field a.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    public final HashMap<String, ViewModel> a = new HashMap<>();
}
