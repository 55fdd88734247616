/* Remote-config binding 2: help_whatsapp_number. */
package helper

class SecondBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "help_whatsapp_number")
