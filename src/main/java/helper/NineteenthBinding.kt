/*
 * Remote-config binding 19: copies csat_enabled into preferences.
 */
package helper

class NineteenthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "csat_enabled")
