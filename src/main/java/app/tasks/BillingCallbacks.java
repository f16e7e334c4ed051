/*
 * Carries one PurchasesUpdatedListener, fixed at construction, so other code can reach the
 * listener that purchase results go to.
 */
package app.tasks;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * The billing client's purchases-updated receiver: holds the listener that purchase results are
 * handed to.
 */
public final class BillingCallbacks {

    public final PurchasesUpdatedListener listener;

    public BillingCallbacks(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }
}
