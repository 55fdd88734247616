/* Target type of AppInitTask kind 2, which fails on it because its observer is never set. */
package observers

class ObserverHolder
