/* Target type of AppInitTask kind 3, which fails on it with a NullPointerException. */
package observers

class ObserverRelay
