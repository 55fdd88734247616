// Stand-in for AndroidX Activity: an Activity that tells its context listeners at the start of onCreate.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {
    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();

    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (OnContextAvailableListener listener : new ArrayList<>(contextListeners)) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }
}
