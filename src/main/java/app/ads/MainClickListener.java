/*
 * One click handler shared by several MainActivity controls, with caseId choosing the action: 0
 * checks location permission, 1 opens app settings, 2 requests location updates, 3 shares, 4 opens
 * the shop screen, and any other value hides the bottom sheet. Every branch works on the same
 * stored activity, so each action runs against that activity's state at click time. How sharing
 * works depends on the navigation host's primary fragment: the map screen shares a map snapshot,
 * and any other screen shares a text message.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.navigation.fragment.NavHostFragment;

import app.map.MapEventHandler;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torberix.qib.MainActivity;
import com.torberix.qib.R;
import com.torberix.qib.fragment.MapFragment;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.torberix.qib.databinding.ActivityMainBinding;

import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * 
 * @see MainActivity
 */
public final class MainClickListener implements View.OnClickListener
{
    public final int caseId;
    public final MainActivity mainActivity;

    public MainClickListener(final MainActivity mainActivity, final int caseId)
    {
        this.caseId = caseId;
        this.mainActivity = mainActivity;
    }
    
    @Override
    public final void onClick(View view)
    {
        switch (caseId)
        {
            case 0:
            {
                final var mainActivity = this.mainActivity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.checkLocationPermission();
                break;
            }
            case 1:
            {
                final var mainActivity = this.mainActivity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.openAppSettings();
                break;
            }
            case 2:
            {
                final var mainActivity = this.mainActivity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Also serves as the retry action of the GPS Snackbar built by
                // LocationSettingsFailureListener.
                MainActivity.Companion.requestLocationUpdates(mainActivity, false);
                break;
            }
            case 3:
            {
                final var mainActivity = this.mainActivity;
                Intrinsics.checkNotNullParameter(mainActivity, "$mainActivity");
                
                final NavHostFragment navHostFragment = mainActivity.getNavHostFragment();
                // An unset navHostFragment throws an uninitialized-property exception here, so
                // sharing never goes ahead without a navigation host.
                if (navHostFragment == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("navHostFragment");
                    throw null;
                }
                
                final androidx.fragment.app.Fragment fragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
                if (fragment instanceof MapFragment)
                {
                    final var mapFragment = (MapFragment) fragment;
                    final MapboxMap mapboxMap = mapFragment.mapboxMap;
                    // If the map has not been delivered yet, the click does nothing: it makes no
                    // snapshot and no text share.
                    if (mapboxMap != null)
                    {
                        // MapEventHandler with caseId 4 is passed as the callback that receives
                        // the finished snapshot.
                        mapboxMap.snapshot(new MapEventHandler(mapFragment, 4));
                    }
                }
                else
                {
                    try
                    {
                        final String shareText = mainActivity.getString(R.string.share_text);
                        Intrinsics.checkNotNullExpressionValue(shareText, "this.getString(R.string.share_text)");
                        // trimIndent drops a blank first or last line and strips common
                        // indentation, so the leading newline disappears. The message becomes the
                        // share text, one empty line, then the store page address.
                        final String urlToShare = StringsKt.trimIndent("\n" + shareText + "\n\nhttps://play.google.com/store/apps/details?id=com.torberix.qib");
                        
                        final var intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
                        
                        // createChooser shows a picker every time, even when a default sharing app
                        // is set; any exception from building or starting it is caught and logged.
                        mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getString(R.string.share)));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Timber.e("Error: " + kotlin.Unit.INSTANCE);
                    }
                }
                break;
            }
            case 4:
            {
                final var mainActivity = this.mainActivity;
                Intrinsics.checkNotNullParameter(mainActivity, "$mainActivity");
                final ActivityMainBinding binding = mainActivity.getBinding();
                Intrinsics.checkNotNull(binding);
                ((DrawerLayout) binding.drawerLayout).closeDrawer(GravityCompat.START);
                // The drawer is closed and the sheet hidden before navigating, so neither stays
                // over the shop screen.
                mainActivity.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                mainActivity.getNavController().navigate(R.id.shopFragment, null, null);
                break;
            }
            default:
            {
                final var mainActivity = this.mainActivity;
                Intrinsics.checkNotNullParameter(mainActivity, "$mainActivity");
                
                final var behavior = mainActivity.getBottomSheetBehavior();
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            }
        }
    }
}
