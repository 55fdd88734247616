/*
 * Static string and hash helpers, plus a component factory and a listener-queue event whose
 * instance methods do nothing with their inputs.
 */
package app.platform;

import java.util.HashMap;
import java.util.List;

import events.ListenerQueue;
import factory.Component;
import factory.ComponentFactory;
import listeners.EventListener;

public final class StringHelper implements ComponentFactory, ListenerQueue.Event {

    public static int hashCombine(List list, int seed, int multiplier) {
        // For example, seed 3, list hash 5 and multiplier 31 give (3 + 5) * 31 = 248; large values
        // wrap around in int arithmetic.
        return (seed + list.hashCode()) * multiplier;
    }

    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatWithChar(String str, String value, char ch) {
        // For example, "a", "b" and 'c' give "abc".
        return new StringBuilder(str).append(value).append(ch).toString();
    }

    public static String appendListAndChar(StringBuilder sb, List list, char ch) {
        // Appends the list's own string form, such as "[1, 2]", to the caller's builder, which
        // stays changed after the call.
        sb.append(list);
        sb.append(ch);
        return sb.toString();
    }

    public static StringBuilder appendIntAndString(String key, int count, String suffix) {
        return new StringBuilder(key).append(count).append(suffix);
    }

    public static void putEntries(HashMap map, String key1, Integer val1,
                                  int val2, String key2) {
        map.put(key1, val1);
        // val2 is boxed to Integer; if key2 equals key1, this second put replaces val1.
        map.put(key2, val2);
    }

    @Override
    public Component[] emptyArray() {
        // Returns a new zero-length array on each call.
        return new Component[0];
    }

    /** Ignores the listener. */
    @Override
    public void invoke(Object listener) {
    }

    /**
     * The constructor keeps none of its arguments.
     */
    public StringHelper(EventListener.EventInfo eventInfo, String text, long first, long second) {
    }
}
