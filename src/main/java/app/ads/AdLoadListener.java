package app.ads;

import adkit.AdBanner;
import adkit.AdLoadRequest;

import adsetup.AdsReadyListener;
import adsetup.AdsReadyStatus;

import checks.Intrinsics;

import com.torberix.qib.MainActivity;

public final class AdLoadListener implements AdsReadyListener
{
    public final AdBanner adView;
    
    public AdLoadListener(final AdBanner adView)
    {
        this.adView = adView;
    }
    
    @Override
    public final void onAdsReady(final AdsReadyStatus ad)
    {
        final com.google.android.gms.ads.b_2 adView = this.adView;
        
        final String[] appKeys = MainActivity.appKeys;
        Intrinsics.checkNotNullParameter(adView, "$adView");
        final var builder = new AdLoadRequest.Builder();
        final AdLoadRequest adRequest = new AdLoadRequest(builder);
        adView.a(adRequest);
    }
}
