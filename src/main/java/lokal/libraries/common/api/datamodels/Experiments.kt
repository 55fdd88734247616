/* The experiments a reply says the user is enrolled in. */
package lokal.libraries.common.api.datamodels

data class Experiments(val enrolled: List<String>? = null)
