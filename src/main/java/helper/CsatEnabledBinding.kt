/* Remote-config binding 19: csat_enabled. */
package helper

class CsatEnabledBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "csat_enabled")
