/* How the user gives input: 1 touch, 2 keyboard. */
package input

data class InputMode(val value: Int)
