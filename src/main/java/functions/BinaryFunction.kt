/* A function of two arguments. */
package functions

fun interface BinaryFunction {
    fun invoke(a: Any?, b: Any?): Any?
}
