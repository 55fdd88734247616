/* Remote-config binding 3: support_email. */
package helper

class SupportEmailBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "support_email")
