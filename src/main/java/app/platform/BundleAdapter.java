/*
 * Turns the value store's collected map of keys to lists into an Android Bundle, which the state
 * registry receives through toBundle.
 */
package app.platform;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import registry.StateRegistry;
import saveable.ValueStore;
import saveable.ValueStoreImpl;

public final class BundleAdapter implements StateRegistry.StateProvider {

    public final ValueStore source;

    public BundleAdapter(ValueStoreImpl source) {
        this.source = source;
    }

    @Override
    public final Bundle toBundle() {
        Map raw = source.collectValues();
        Bundle bundle = new Bundle();
        Iterator it = raw.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Each key must be a String and each value a List, or these casts throw
            // ClassCastException.
            String key = (String) entry.getKey();
            List list = (List) entry.getValue();
            // Bundle only accepts ArrayList, so any other List implementation is copied into a new
            // ArrayList; a value that is already an ArrayList is stored as is.
            bundle.putParcelableArrayList(key, list instanceof ArrayList
                    ? (ArrayList) list : new ArrayList(list));
        }
        return bundle;
    }
}
