package app.viewmodel.continuations

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.torberix.qib.viewmodel.BillingViewModel

class PurchasesUpdated(val state: BillingResult, val purchases: List<Purchase>?, val viewModel: BillingViewModel){
    suspend fun invokeSuspend() {
        // Only response code 0 proceeds; any other code drops the whole batch unhandled.
        if (state.responseCode != 0) return
        if (purchases == null) {
            return // -----------------------------> No proceed purchase.
        }
        for (purchase in purchases) {
            viewModel.handlePurchase(purchase)
            // A bought purchase opens the thank-you screen; a pending one opens nothing.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) viewModel.purchased.postValue(true)
        }
        // The shop reads the refreshed lists, so it shows the batch owned without a restart.
        viewModel.queryAllPurchases()
    }
}
