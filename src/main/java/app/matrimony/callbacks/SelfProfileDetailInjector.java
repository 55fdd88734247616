/*
 * Contract for injecting dependencies into a MatrimonySelfProfileDetailActivity instance.
 */
package app.matrimony.callbacks;

import lokal.feature.matrimony.ui.activity.MatrimonySelfProfileDetailActivity;

public interface SelfProfileDetailInjector
{
    void inject( MatrimonySelfProfileDetailActivity matrimonySelfProfileDetailActivity );
}
