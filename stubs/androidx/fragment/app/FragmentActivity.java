// Stand-in for AndroidX FragmentActivity: a ComponentActivity with one FragmentManager.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

public class FragmentActivity extends ComponentActivity implements LifecycleOwner {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}
