/*
 * Builds a screen that lists recommended apps fetched from the backend. onCreateView inflates the
 * layout and checks that the required views exist before storing the binding. It then starts an IO
 * coroutine that POSTs a JSON request and parses a JSON array reply. On Main it appends four
 * children to the content layout for each app: an icon and name row, a start or install button
 * row, a description row and a gray separator. The helpers addFlexRow, addTextView, createButton
 * and dpToPx build those views, and openPlayStore opens a store page with fallbacks.
 */
package com.torberix.qib.fragment

import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.map.BaseFragment
import app.map.InstallAppClickListener
import app.map.StartAppClickListener
import app.network.ApiService
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar
import com.torberix.qib.App
import com.torberix.qib.R
import com.torberix.qib.databinding.FragmentAppBinding
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class AppFragment : BaseFragment() {
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Must be injected before onCreateView runs, because the coroutine reads accountStore,
     * jsonMapper, httpClient and packageName from it.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * Stays null until both required views are found. The Main block dereferences it with !!.
     */
    var binding: FragmentAppBinding? = null
    /**
     * The icon URL is App.apiHost + this prefix + the lowercased app name + imageSuffix. For the
     * name "Foo" this gives apiHost + "/img/app/foo_512x512.png".
     */
    val imagePathPrefix = "/img/app/"
    val imageSuffix = "_512x512.png"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's layoutInflater rather than the inflater parameter. The view is
        // inflated without a parent, so container is not used.
        val root = layoutInflater.inflate(R.layout.fragment_app, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.content
        val content = ViewBindings.findChildViewById<View>(root, R.id.content) as LinearLayout?
        if (content != null) {
            // missingId is advanced before each lookup, so the exception below names the view that
            // was actually absent.
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<View>(root, R.id.title) as TextView?
            if (title != null) {
                // Assumes the layout's root is a ScrollView. The cast fails at runtime otherwise.
                binding = FragmentAppBinding(root as ScrollView, content, title)

                // execute() blocks, so the request runs on the IO dispatcher. The view is returned
                // at once, and rows are added later on Main, into this view only.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // If no user is stored, appInstanceId is null and the JSON field is written as
                    // null.
                    val account = apiService.accountStore.getUser()
                    val appInstanceId = account?.appInstanceId

                    val builder = apiService.createRequestBuilder()
                    builder.addPathSegments("app/v1/find-recommendation-app")
                    val url = builder.build()

                    val jsonRootNode = apiService.jsonMapper.createObjectNode()
                    jsonRootNode.put("packageName", apiService.packageName)
                    //set account/instance id
                    jsonRootNode.put("appInstanceId", appInstanceId)
                    // Sends the language code of the first default locale, for example "de".
                    jsonRootNode.put("language", LocaleListCompat.getDefault().get(0)!!.language)
                    jsonRootNode.put("isPlayStore", true)

                    // The request body is the pretty-printed JSON tagged with App.jsonMediaType.
                    val body = jsonRootNode.toPrettyString().toRequestBody(App.jsonMediaType)
                    val requestBuilder = Request.Builder()
                    requestBuilder.url(url)
                    requestBuilder.method("POST", body)
                    val request = requestBuilder.build()
                    // Success is decided only by whether the body parses as a JSON array, because
                    // the HTTP status is not inspected. A network failure, an unreadable body or a
                    // non-array reply all end up as null, which shows the error snackbar.
                    val rootNode: ArrayNode? = try {

                        val response = apiService.httpClient.newCall(request).execute()
                        val responseBody: String? = response.body?.string()
                        val responseNode = apiService.jsonMapper.readTree(responseBody) as ArrayNode

                        Timber.i("findRecommendationApp OK. response: ${responseNode.toPrettyString()}")
                        responseNode
                    } catch (e: Exception) {
                        Timber.e("findRecommendationApp ERROR. message: ${e.message}")
                        null
                    }
                    // Child coroutine switched to Main, since views may only be changed on the UI
                    // thread.
                    launch(Dispatchers.Main) {
                        if (rootNode != null) {
                            Timber.i("Recommendation Apps received")

                            // Each element must be an object with name, packageName and
                            // description fields. This code runs outside the try, so a missing
                            // field is not caught here.
                            rootNode.elements().forEach { node ->
                                val objectNode = node as ObjectNode
                                val name = objectNode.get("name").asText()
                                val packageName = objectNode.get("packageName").asText()
                                val description = objectNode.get("description").asText()

                                val content = binding!!.content
                                val imageFlexLayout = addFlexRow(content)
                                val imageView = ImageView(context)
                                // The icon is a fixed 64dp square. At density 2.0 that is 128 px.
                                imageView.minimumWidth = dpToPx(64)
                                imageView.minimumHeight = dpToPx(64)
                                imageView.layoutParams = FlexboxLayout.LayoutParams(
                                    dpToPx(64),
                                    dpToPx(64))
                                imageView.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
                                imageFlexLayout.addView(imageView)
                                // Picasso loads the image asynchronously. The ImageView stays
                                // empty until the download finishes.
                                val picasso: Picasso = Picasso.get()

                                val imagePath = App.apiHost + imagePathPrefix + name.lowercase() + imageSuffix
                                val requestCreator = picasso.load(imagePath)
                                requestCreator.into(imageView)

                                addTextView(imageFlexLayout, name, true)

                                val buttonFlexLayout = addFlexRow(content)
                                // installed becomes true only if the package exists and is
                                // enabled. A missing package throws NameNotFoundException and
                                // leaves it false, so an installed but disabled app also gets the
                                // install button.
                                var installed = false
                                try {
                                    val packageManager = requireActivity().packageManager
                                    installed = packageManager.getApplicationInfo(packageName, 0).enabled
                                } catch (e: PackageManager.NameNotFoundException) {
                                }
                                // Both branches use the ic_start icon; only the label and the
                                // click listener differ.
                                val startButton = if (installed) {
                                    val text = resources.getString(R.string.start)
                                    val button = createButton(R.drawable.ic_start, text)
                                    button.setOnClickListener(StartAppClickListener(this@AppFragment, packageName))
                                    button
                                }else {
                                    val text = resources.getString(R.string.install)
                                    val button = createButton(R.drawable.ic_start, text)
                                    button.setOnClickListener(InstallAppClickListener(this@AppFragment, packageName))
                                    button
                                }
                                buttonFlexLayout.addView(startButton)

                                val textFlexLayout = addFlexRow(content)
                                addTextView(textFlexLayout, description, false)

                                // The separator is added straight to content rather than to a flex
                                // row. It is a 1dp gray line with 16dp above and below.
                                val separatorView = View(context)
                                val layoutParams =
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        dpToPx(1))
                                layoutParams.setMargins(dpToPx(0), dpToPx(16), dpToPx(0), dpToPx(16))

                                separatorView.layoutParams = layoutParams
                                separatorView.setBackgroundColor(Color.GRAY)
                                content.addView(separatorView)
                            }
                        } else {
                            // On a failed fetch nothing is added to content; only a long snackbar
                            // is shown.
                            Snackbar.make(binding!!.root, resources.getString(R.string.error_backend_load_failed), Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
                // Returned before the request finishes. Rows appear later as the Main block
                // appends them.
                return binding!!.root
            }
        }
        // Reached only when a required view is missing. getResourceName yields the full
        // package:id/name form.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Appends a full-width, horizontally wrapping flex row to the end of layout, so rows appear in
     * call order. Margins are 2dp on the left, top and right and 0 on the bottom.
     */
    fun addFlexRow(layout: LinearLayout): FlexboxLayout {
        val result = FlexboxLayout(context)
        val flexboxLp = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        flexboxLp.setMargins(dpToPx(2), dpToPx(2), dpToPx(2), 0)
        result.layoutParams = flexboxLp
        result.setFlexDirection(FlexDirection.ROW)
        result.setFlexWrap(FlexWrap.WRAP)
        layout.addView(result)
        return result
    }

    /**
     * Adds a multi-line text view to any flex row. bold selects textInfoBold over textInfo.
     */
    fun addTextView(imageFlexLayout: FlexboxLayout, text: String, bold: Boolean): View {
        val result = TextView(context)
        val flexboxLp = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        result.layoutParams = flexboxLp
        result.text = text
        result.isSingleLine = false
        val style = if (bold) R.style.textInfoBold else R.style.textInfo
        TextViewCompat.setTextAppearance(result, style)
        imageFlexLayout.addView(result)
        return result
    }

    /**
     * Returns a button that is not yet attached, so the caller must add it to a parent.
     */
    fun createButton(icon: Int, text: String): Button {
        // setCompoundDrawables draws the icon only with explicit bounds, hence the 30dp square set
        // first. If the drawable resource cannot be loaded, the button has no icon.
        val replacementDrawable = ContextCompat.getDrawable(requireContext(), icon)
        replacementDrawable?.setBounds(0, 0, dpToPx(30), dpToPx(30))
        val button = Button(context)
        val flexboxLp = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        button.layoutParams = flexboxLp
        button.text = text
        button.setCompoundDrawables(replacementDrawable, null, null, null)
        button.isAllCaps = false
        button.setPadding(dpToPx(8), dpToPx(8), dpToPx(12), dpToPx(8))
        TextViewCompat.setTextAppearance(button, R.style.textButton)
        return button
    }

    /**
     * Scales by the display density and truncates toward zero. For example, 2dp at density 2.625
     * is 5.25, which becomes 5 px.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * Tries the store's market: URI first, then the web page, then falls back to a toast. Each
     * resolveActivity check avoids starting an intent that no app can handle.
     */
    fun openPlayStore(appPackageName: String) {
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen off the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        if (goToMarket.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(goToMarket)
        } else {
            val webAddress = Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
            val intent = Intent(Intent.ACTION_VIEW, webAddress)
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(activity,
                    resources.getString(R.string.errorCouldNotOpenLink),
                    Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

}
