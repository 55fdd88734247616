/*
 * Remote-config binding 2: copies help_whatsapp_number into preferences.
 */
package helper

class SecondBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "help_whatsapp_number")
