// Stand-in for AndroidX Lifecycle LiveData: a value holder that hands each value to its observers.
/*
 * Values reach observers on the main thread: setValue there, postValue through a main-looper Handler.
 * A new observer gets the current value at once if one is set; an owner that is a destroyed Activity
 * loses its observer. onActive runs when the first observer is added.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private volatile Object data = NOT_SET;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        add(owner, observer);
    }

    public void observeForever(Observer<? super T> observer) {
        add(null, observer);
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value == NOT_SET ? null : (T) value;
    }

    protected void setValue(T value) {
        data = value;
        for (Observer<? super T> observer : new java.util.ArrayList<>(observers.keySet())) {
            deliver(observer, value);
        }
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    /** Called when the first observer is added. */
    protected void onActive() {
    }

    private void add(LifecycleOwner owner, Observer<? super T> observer) {
        boolean first = observers.isEmpty();
        observers.put(observer, owner);
        if (first) onActive();
        if (data != NOT_SET) deliver(observer, getValue());
    }

    private void deliver(Observer<? super T> observer, T value) {
        if (!observers.containsKey(observer)) return;
        LifecycleOwner owner = observers.get(observer);
        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            observers.remove(observer);
            return;
        }
        observer.onChanged(value);
    }
}
