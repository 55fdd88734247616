/* Remote-config binding 1: contact_us_number. */
package helper

class FirstBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "contact_us_number")
