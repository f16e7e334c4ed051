package app.ads;

import android.location.Location;

import checks.Intrinsics;

import com.torberix.qib.MainActivity;

import coroutines.CoroutineLauncher;

import dispatch.DispatcherProvider;

import java.util.ArrayList;

import logging.Logger2;

import tasks.TaskCompleteListener;
import tasks.TaskResult;

/**
 * One class serves as task listener and as observer. caseId picks what d does with the value: 0
 * location list, 1 network state, 2 current location.
 */
public final class MainObserver implements TaskCompleteListener, androidx.lifecycle.w_2
{
    public final int caseId;
    public final MainActivity mainActivity;
    
    public MainObserver(final MainActivity mainActivity, final int caseId)
    {
        this.caseId = caseId;
        
        // Every caseId stores the same activity, and values outside 0 to 2 behave as 0 in d.
        switch (caseId)
        {
            default:
            case 0:
            {
                this.mainActivity = mainActivity;
                break;
            }
            case 1:
            {
                this.mainActivity = mainActivity;
                break;
            }
            case 2:
            {
                this.mainActivity = mainActivity;
                break;
            }
        }
    }
    
    @Override
    public final void onTaskComplete(final TaskResult it)
    {
        final var activityCompat = this.mainActivity;
        final String[] appKeys = MainActivity.appKeys;
        Intrinsics.checkNotNullParameter(activityCompat, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // On failure nothing is logged or retried. Location updates start only after a successful
        // task.
        if (it.isSuccessful())
        {
            Logger2.log.info("GPS is active");
            activityCompat.startLocationUpdates();
        }
    }
    
    @Override
    public final void d(final Object obj)
    {
        switch (caseId)
        {
            case 1:
            {
                final var mainActivity = this.mainActivity;
                // The value must be a Boolean here. A null value fails the check below before
                // unboxing.
                final Boolean it = (Boolean) obj;
                final String[] appKeys = MainActivity.appKeys;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                
                Logger2.log.info("networkConnected: " + it);
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Each true value launches PingTask and NetworkConnectedCoroutine on the
                // background dispatcher, again on every repeat. False launches nothing.
                if (it)
                {
                    final var lifecycleScope = androidx.lifecycle.p_2.f(mainActivity);
                    final var dispatcher = DispatcherProvider.background;
                    final var coroutine = new PingTask(mainActivity, null);
                    CoroutineLauncher.launch(lifecycleScope, dispatcher, 0, coroutine, 2, null);
                    CoroutineLauncher.launch(androidx.lifecycle.p_2.f(mainActivity), dispatcher, 0, new NetworkConnectedCoroutine(mainActivity, null), 2, null);
                }
                
                break;
            }
            case 2:
            {
                final var mainActivity = this.mainActivity;
                // The observed Location, null included, goes unchanged to currentLocation.
                final var location = (Location) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                final String[] appKeys = MainActivity.appKeys;
                final var rueckanstalt = mainActivity.getLocationViewModel();
                rueckanstalt.currentLocation.j(location);
                break;
            }
            default:
            case 0:
            {
                final var mainActivity = this.mainActivity;
                // Any value that is not an ArrayList throws ClassCastException here. Unknown
                // caseIds also land in this branch.
                final var it = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                final String[] appKeys = MainActivity.appKeys;
                mainActivity.getLocationViewModel().locationList.j(it);
                
                break;
            }
        }
    }
}
