/*
 * Runs the view model's full purchase query as a suspendable step.
 */
package app.viewmodel.continuations

import com.torberix.qib.viewmodel.BillingViewModel

class QueryPurchases(val viewModel: BillingViewModel) {
    suspend fun invokeSuspend() {
        return viewModel.queryAllPurchases()
    }
}
