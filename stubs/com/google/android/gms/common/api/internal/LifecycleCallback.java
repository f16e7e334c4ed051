// Stand-in for Play services' LifecycleCallback: lifecycle hooks a subclass overrides.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public class LifecycleCallback {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
