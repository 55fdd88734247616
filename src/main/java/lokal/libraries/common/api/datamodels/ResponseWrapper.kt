/* Envelope {"data": ...} around a reply. */
package lokal.libraries.common.api.datamodels

data class ResponseWrapper<T>(val data: T? = null)
