/*
 * When run, starts the SDK core's starter with the captured context and a null second argument.
 */
package app.bridge;

import android.content.Context;

import com.adcolony.sdk.SdkCore;

public final class InitRunnable
        implements Runnable {

    public final Context context;

    public InitRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SdkCore.starter.start(context, null);
    }
}
