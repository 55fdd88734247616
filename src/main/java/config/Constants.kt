/* App-wide constant values. */
package config

object Constants {
    /** Content URI of the matrimony classified, sent with feedback. */
    const val CLASSIFIED_URI = "lokal://classified/matrimony"
}
