/* Remote-config binding 6: force_update_enabled. */
package helper

/**
 * The flag is stored as raw text, so readers must parse the string themselves.
 */
class ForceUpdateEnabledBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "force_update_enabled")
