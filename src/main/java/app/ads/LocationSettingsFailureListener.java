/*
 * Handles a failed location settings check for MainActivity. When the failure is resolvable and
 * resolution is allowed, it launches the system dialog from the exception's PendingIntent through
 * the activity. Otherwise it shows a Snackbar asking for GPS access. Its OK action builds a
 * MainClickListener with caseId 2, which calls
 * MainActivity.Companion.requestLocationUpdates(mainActivity, false).
 */
package app.ads;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.torberix.qib.MainActivity;
import com.torberix.qib.R;
import com.torberix.qib.databinding.ActivityMainBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * 
 * @see MainActivity
 */
public final class LocationSettingsFailureListener implements OnFailureListener
{
    /**
     * When false, even a ResolvableApiException goes to the Snackbar path instead of the
     * resolution dialog.
     */
    public final boolean resolvable;
    public final MainActivity mainActivity;
    
    public LocationSettingsFailureListener(final boolean resolvable, final MainActivity mainActivity)
    {
        this.resolvable = resolvable;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onFailure(final Exception exception)
    {
        final boolean resolvable = this.resolvable;
        final MainActivity mainActivity = this.mainActivity;
        
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        
        if (!(exception instanceof ResolvableApiException) || !resolvable)
        {
            final ActivityMainBinding binding = mainActivity.getBinding();
            Intrinsics.checkNotNull(binding);
            // LENGTH_INDEFINITE keeps the message up until it is dismissed, so the OK action stays
            // available for a retry.
            final var snackBar = Snackbar.make((LinearLayout) binding.contentLayout, R.string.access_gps_required, Snackbar.LENGTH_INDEFINITE);
            snackBar.setAction(android.R.string.ok, new MainClickListener(mainActivity, 2));
            snackBar.show();
        }
        else
        {
            try
            {
                final Status status = ((ResolvableApiException) exception).getStatus();
                // Only when status.hasResolution() is true is the resolution started. Otherwise
                // the failure is dropped with no message.
                if (status.hasResolution())
                {
                    final PendingIntent pendingIntent = status.getResolution();
                    Objects.requireNonNull(pendingIntent, "null reference");
                    final IntentSender intentSender = pendingIntent.getIntentSender();
                    // Request code 36 lets the activity's result callback tell this dialog's
                    // outcome apart; the user's choice arrives there, not here.
                    mainActivity.startIntentSenderForResult(intentSender, 36, null, 0, 0, 0);
                }
            }
            catch (IntentSender.SendIntentException sendException)
            {
                // A failed send is only logged, and no Snackbar is shown in that case.
                Timber.i("Error geting location settings resolution: " + sendException.getMessage());
            }
        }
    }
}
