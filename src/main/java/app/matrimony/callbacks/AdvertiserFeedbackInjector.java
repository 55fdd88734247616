/*
 * Contract for injecting dependencies into an AdvertiserFeedbackWebViewActivity instance.
 */
package app.matrimony.callbacks;

import lokal.feature.matrimony.ui.activity.AdvertiserFeedbackWebViewActivity;

public interface AdvertiserFeedbackInjector
{
    void inject( AdvertiserFeedbackWebViewActivity advertiserFeedbackWebViewActivity );
}
