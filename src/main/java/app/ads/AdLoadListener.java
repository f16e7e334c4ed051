/*
 * Waits for the Mobile Ads SDK to finish initializing, then has the AdView given at construction
 * load an ad from a default AdRequest. The reported InitializationStatus is not read, so loading
 * is tried whatever it says.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.torberix.qib.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener implements OnInitializationCompleteListener
{
    public final AdView adView;
    
    public AdLoadListener(final AdView adView)
    {
        this.adView = adView;
    }
    
    @Override
    public final void onInitializationComplete(final InitializationStatus status)
    {
        final AdView adView = this.adView;
        
        Intrinsics.checkNotNullParameter(adView, "$adView");
        adView.loadAd(new AdRequest.Builder().build());
    }
}
