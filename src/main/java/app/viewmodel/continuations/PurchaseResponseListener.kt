/*
 * Answers billing client callbacks on behalf of BillingViewModel. Purchase updates move to a
 * coroutine on the IO dispatcher in the view model's scope, where PurchasesUpdated handles them,
 * so the callback returns at once and the work stops when that scope is cancelled. Product detail
 * replies are stored straight into the view model list that kind selects.
 */
package app.viewmodel.continuations

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.torberix.qib.viewmodel.BillingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One listener class for the billing client's answers; kind picks the answer it takes:
 * 0 purchase updates, 1 in-app product details, 2 subscription product details.
 */
class PurchaseResponseListener(private val viewModel: BillingViewModel, private val kind: Int)
    : PurchasesUpdatedListener, SkuDetailsResponseListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PurchasesUpdated(billingResult, purchases, viewModel).invokeSuspend()
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        // kind 0, or any value other than 1 and 2, drops the details; a null list is stored as an
        // empty one, and billingResult is not read.
        when (kind) {
            1 -> viewModel.inAppSkuDetails = skuDetailsList ?: emptyList()
            2 -> viewModel.subsSkuDetails = skuDetailsList ?: emptyList()
        }
    }
}
