// Stand-in for Play Billing's BillingClientImpl internals that TaskRunnable reaches: d is the
// client's broadcast manager, whose m is the purchases-updated receiver.
package com.android.billingclient.api;

public final class BillingClientImpl {

    public final BroadcastManager d;

    public BillingClientImpl(Object purchasesUpdatedReceiver) {
        this.d = new BroadcastManager(purchasesUpdatedReceiver);
    }

    public static final class BroadcastManager {
        public final Object m;

        public BroadcastManager(Object m) {
            this.m = m;
        }
    }
}
