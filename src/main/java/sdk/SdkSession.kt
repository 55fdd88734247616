/* One SDK instance: its app id and a logger tagged with it. */
package sdk

import logging.Logger

class SdkSession(appId: String) {
    val meta = Meta(appId)
    val logger = Logger("Sdk_$appId")

    class Meta(val appId: String)
}
