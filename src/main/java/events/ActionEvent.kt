/*
 * A screen action posted by a control: the action name and the data it carries (for example the
 * package to buy).
 */
package events

class ActionEvent(@JvmField val action: String?, @JvmField val data: Any? = null)
