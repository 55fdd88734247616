/*
 * Remote-config binding 6: copies force_update_enabled into preferences.
 */
package helper

class SixthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "force_update_enabled")
