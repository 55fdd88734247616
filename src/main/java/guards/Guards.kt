/* Argument guards: check throws NullPointerException for a null value. */
package guards

object Guards {
    @JvmStatic fun check(value: Any?) {
        if (value == null) throw NullPointerException("value must not be null")
    }
}
