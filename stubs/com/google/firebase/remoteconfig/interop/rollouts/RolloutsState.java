// Stand-in for Firebase Remote Config interop: the active rollouts, by id.
package com.google.firebase.remoteconfig.interop.rollouts;

import java.util.List;

public class RolloutsState {
    public final List<String> rolloutIds;

    public RolloutsState(List<String> rolloutIds) {
        this.rolloutIds = rolloutIds;
    }
}
