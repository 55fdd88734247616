/*
 * What the user did on the old package listing screen: whether help was used and where the
 * payment queries were opened from. Logged when the user leaves the screen.
 */
package payment

class MatrimonyState {
    var helpSectionUsed = false
    var queryOpenSource: String? = null
}
