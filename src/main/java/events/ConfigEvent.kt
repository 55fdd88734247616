/* Posted on MessageBus when the remote configuration has been copied into preferences. */
package events

class ConfigEvent {
    var type: Type? = null

    enum class Type { REMOTE_CONFIG_SUCCESS }
}
