/*
 * Shows products in a RecyclerView, one item_product row each. RecyclerView sizes the list with
 * getItemCount, builds rows in onCreateViewHolder, which finds the four TextViews once per row,
 * and fills them in onBindViewHolder from the product at that position.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Product
import com.torberix.qib.R

/**
 * One row (layout/item_product) per product: title, description, price and whether it is owned.
 */
open class ProductAdapter : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must call a notify method
     * afterwards or the shown rows stay stale.
     */
    var data: List<Product> = emptyList()

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.productTitle)
        val description: TextView = view.findViewById(R.id.productDescription)
        val price: TextView = view.findViewById(R.id.productPrice)
        val owned: TextView = view.findViewById(R.id.productOwned)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and the parent is still
        // passed so the row's layout params are built for it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = data[position]
        holder.title.text = product.skuDetails.title
        holder.description.text = product.skuDetails.description
        holder.price.text = product.skuDetails.price
        // owned picks one of two string resources instead of showing the Boolean itself.
        holder.owned.setText(if (product.owned) R.string.product_owned else R.string.product_not_owned)
    }

    override fun getItemCount(): Int = data.size
}
