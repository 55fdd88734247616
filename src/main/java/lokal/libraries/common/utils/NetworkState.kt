/* Connection states published by NetworkObserver; IDEAL means idle, neither known up nor down. */
package lokal.libraries.common.utils

enum class NetworkState { CONNECTED, DISCONNECTED, IDEAL }
