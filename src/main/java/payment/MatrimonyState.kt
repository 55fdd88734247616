/* Old package screen state: whether help was used and where payment queries were opened from (logged on leaving). */
package payment

class MatrimonyState {
    var helpSectionUsed = false
    var queryOpenSource: String? = null
}
