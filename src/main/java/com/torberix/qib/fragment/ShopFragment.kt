/*
 * Lists in-app products and subscriptions in a RecyclerView and marks the ones that have already
 * been bought. The SKU details and purchases come from the activity-scoped BillingViewModel when
 * the view is created. In-app products are listed first, followed by subscriptions. The adapter is
 * refreshed only when the built list differs from its current data.
 */
package com.torberix.qib.fragment

import adapter.ProductAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.HiltShopFragment
import app.model.Product
import com.torberix.qib.databinding.FragmentShopBinding
import com.torberix.qib.viewmodel.BillingViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class ShopFragment : HiltShopFragment() {
    private var _binding: FragmentShopBinding? = null
    private val binding get() = _binding!!

    private val billingViewModel: BillingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentShopBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter instance is created each time the view is created.
        val adapter = object : ProductAdapter() {}
        binding.productList.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        binding.productList.setAdapter(adapter)

        // A product counts as purchased when its SKU appears in the matching purchase list
        val productDetailsList = ArrayList<Product>()
        // Takes only the first SKU of each purchase, so each purchase must have at least one SKU.
        val inAppSkus = billingViewModel.inAppPurchases.map { it.skus[0] }
        val subscriptionSkus = billingViewModel.subsPurchases.map { it.skus[0] }
        for (details in billingViewModel.inAppSkuDetails) {
            // For example, with in-app details A and B and a purchase of A, this adds Product(A,
            // true) and then Product(B, false).
            productDetailsList.add(Product(details, inAppSkus.contains(details.sku)))
        }
        for (details in billingViewModel.subsSkuDetails) {
            productDetailsList.add(Product(details, subscriptionSkus.contains(details.sku)))
        }

        // Compares with equals on the lists, so the adapter is refreshed only when the elements
        // differ.
        if (productDetailsList != adapter.data) {
            adapter.data = productDetailsList
            adapter.notifyDataSetChanged()
        }
    }
}
