/*
 * Adapts a two-argument function into a Comparator whose result is the function's numeric return
 * value narrowed to int.
 */
package app.platform;

import java.util.Comparator;

import functions.BinaryFunction;

public final class FunctionComparator implements Comparator {

    public final BinaryFunction function;

    public FunctionComparator(ComparisonFunction function) {
        this.function = function;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Number result = (Number) this.function.invoke(obj1, obj2);
        // A non-Number result throws ClassCastException, and a fractional result such as -0.5
        // truncates to 0, which is read as equal.
        return result.intValue();
    }
}
