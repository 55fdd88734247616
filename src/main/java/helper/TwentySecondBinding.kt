/* Remote-config binding 22: default_state_id. */
package helper

class TwentySecondBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "default_state_id")
