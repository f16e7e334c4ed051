/*
 * Connects MainActivity to asynchronous results. As a task listener it starts location updates
 * once the location settings check succeeds. As a LiveData observer it routes values by caseId:
 * route point lists go to routePoints, network state starts two background jobs, and locations go
 * to locationLiveData. The casts in onChanged expect each observer to be attached to a source of
 * the matching type; a mismatch throws ClassCastException.
 */
package app.ads;

import android.location.Location;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torberix.qib.MainActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

/**
 * One class serves as task listener and as observer. caseId picks what onChanged does with the value: 0
 * location list, 1 network state, 2 current location.
 */
public final class MainObserver implements OnCompleteListener<LocationSettingsResponse>, Observer<Object>
{
    /**
     * Fixed at construction and read only by onChanged; onComplete ignores it.
     */
    public final int caseId;
    public final MainActivity mainActivity;
    
    public MainObserver(final MainActivity mainActivity, final int caseId)
    {
        this.caseId = caseId;
        
        // Every caseId stores the same activity, and values outside 0 to 2 behave as 0 in onChanged.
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
    public final void onComplete(final Task<LocationSettingsResponse> it)
    {
        final var mainActivity = this.mainActivity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // A failed check is ignored here, with no log or retry.
        if (it.isSuccessful())
        {
            Timber.i("GPS is active");
            mainActivity.startLocationUpdates();
        }
    }
    
    @Override
    public final void onChanged(final Object value)
    {
        switch (caseId)
        {
            case 1:
            {
                final var mainActivity = this.mainActivity;
                final Boolean it = (Boolean) value;
                        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                
                Timber.i("networkConnected: " + it);
                // A null value is first logged as null and then throws here, before the unboxing
                // in the if.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it)
                {
                    final var lifecycleScope = LifecycleOwnerKt.getLifecycleScope(mainActivity);
                    final var dispatcher = Dispatchers.getIO();
                    // Both jobs run on the IO dispatcher inside the activity's lifecycle scope, so
                    // they are cancelled when the activity is destroyed. They can run at the same
                    // time, with no order between them. Each true value starts a new pair; a false
                    // value starts nothing and cancels nothing.
                    BuildersKt.launch(lifecycleScope, dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> { new PingTask(mainActivity).run(); return Unit.INSTANCE; });
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> NetworkConnectedCoroutineKt.networkConnectedCoroutine(mainActivity, continuation));
                }
                
                break;
            }
            case 2:
            {
                final var mainActivity = this.mainActivity;
                final var location = (Location) value;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                        final var locationViewModel = mainActivity.getLocationViewModel();
                // setValue is allowed here because LiveData delivers onChanged on the main thread;
                // calling it from another thread would throw.
                locationViewModel.locationLiveData.setValue(location);
                break;
            }
            default:
            case 0:
            {
                final var mainActivity = this.mainActivity;
                final var it = (ArrayList) value;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                        // The raw ArrayList is handed on as is, with no copy and no check of its
                        // element type.
                        mainActivity.getLocationViewModel().routePoints.setValue(it);
                
                break;
            }
        }
    }
}
