/* Remote-config binding 2: help_whatsapp_number. */
package helper

/**
 * Without Gson, run writes whatever string remote config returns into this preference.
 */
class HelpWhatsappNumberBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "help_whatsapp_number")
