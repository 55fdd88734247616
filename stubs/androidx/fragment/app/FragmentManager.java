// Stand-in for AndroidX FragmentManager: the fragments of one activity, found by tag.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Only what this stub does differently from AndroidX is noted here.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The most recently added fragment with this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(fragments.get(i).tag)) return fragments.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(Fragment fragment, String tag) {
        fragment.activity = activity;
        fragment.manager = this;
        fragment.tag = tag;
        fragments.add(fragment);
        fragment.onAdded();
    }

    /**
     * Drops the fragment and clears its activity at once, with no destroy or detach callbacks,
     * unlike AndroidX.
     */
    void remove(Fragment fragment) {
        fragments.remove(fragment);
        fragment.activity = null;
    }
}
