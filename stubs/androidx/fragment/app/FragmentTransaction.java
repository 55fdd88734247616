// Stand-in for AndroidX FragmentTransaction: collects additions and applies them on commit, at once.
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final Map<Fragment, String> additions = new LinkedHashMap<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        additions.put(fragment, tag);
        return this;
    }

    /**
     * Adds at once, while AndroidX commit schedules the transaction for the main thread.
     */
    public void commit() {
        for (Map.Entry<Fragment, String> addition : additions.entrySet()) manager.add(addition.getKey(), addition.getValue());
        additions.clear();
    }

    public void commitAllowingStateLoss() {
        commit();
    }
}
