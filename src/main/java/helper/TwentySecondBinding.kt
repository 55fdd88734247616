/*
 * Remote-config binding 22: copies default_state_id into preferences.
 */
package helper

class TwentySecondBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "default_state_id")
