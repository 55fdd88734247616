/* Remote-config binding 20: verification_required. */
package helper

/**
 * The flag is stored as a string, so readers must interpret its text themselves.
 */
class VerificationRequiredBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "verification_required")
