/*
 * Remote-config binding 1: copies contact_us_number into preferences.
 */
package helper

class FirstBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "contact_us_number")
