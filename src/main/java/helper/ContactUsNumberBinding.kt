/* Remote-config binding 1: contact_us_number. */
package helper

/**
 * Without Gson, run stores the fetched string as is; MatrimonyHelper.getHelpContact reads this
 * preference.
 */
class ContactUsNumberBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "contact_us_number")
