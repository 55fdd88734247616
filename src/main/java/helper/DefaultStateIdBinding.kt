/* Remote-config binding 22: default_state_id. */
package helper

class DefaultStateIdBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "default_state_id")
