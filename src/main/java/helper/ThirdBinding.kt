/*
 * Remote-config binding 3: copies support_email into preferences.
 */
package helper

class ThirdBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "support_email")
