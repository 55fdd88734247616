/* A screen action posted by a control: its name and its data (e.g. the package to buy). */
package events

class ActionEvent(@JvmField val action: String?, @JvmField val data: Any? = null)
