/*
 * Builds the views of a bottom sheet that shows map feature tags and ratings, and sends the user's
 * own rating to the server. Rows are wrapping FlexboxLayouts: createRow and addProperty append
 * rows to a LinearLayout, while addIcon, addText, addStars and addTagIcon append into a given row.
 * All views use the application context and are sized through dpToPx. addRating posts on the IO
 * dispatcher and afterwards redraws only a row stored beforehand in rowLayouts.
 */
package com.torberix.qib.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.network.ApiService
import app.viewmodel.continuations.AddFeatures

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject
import com.torberix.qib.App
import com.torberix.qib.R

import feature.FeatureIdentifier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

class BottomSheetViewModel(
    application: Application,
    val apiService: ApiService
) : AndroidViewModel(application) {
    /**
     * Holds the application context rather than an Activity, which the lint suppression covers. It
     * must stay declared above overlayDrawable: that initializer calls dpToPx, which reads this
     * field and would find it unset if the order were swapped.
     */
    @SuppressLint("StaticFieldLeak")
    val context = application.applicationContext
    var sectionLayouts = HashMap<String, FlexboxLayout>()
    /**
     * Rating rows are keyed by objectType + osmId with no separator, e.g. objectType "a" and osmId
     * "42" give "a42". addRating clears and refills the row found under that key and does nothing
     * when none is stored.
     */
    var rowLayouts = HashMap<String, FlexboxLayout>()
    /**
     * One drawable instance goes into the overlay of every deleted icon, so changing its tint,
     * alpha or bounds later changes all of them. ViewOverlay draws with the drawable's own bounds,
     * which are therefore set to the 32dp icon size. Alpha 200 of 255 leaves the icon faintly
     * visible beneath.
     */
    var overlayDrawable = context.resources.getDrawable(R.drawable.ic_no, null)!!.apply {
      bounds =
        Rect(0, 0, dpToPx(32), dpToPx(32))
      setTint(Color.RED)
      alpha = 200
    }

    /**
     * Appends a 32dp square ImageView to flexbox and returns it. The 2dp padding on each side
     * leaves about 28dp for the image, and deleted puts the shared red overlay on top.
     */
    fun addIcon(flexbox: FlexboxLayout, iconId: Int, deleted: Boolean = false): View {
      return ImageView(context).apply {
        setImageResource(iconId)
        if (deleted) {
          overlay.add(overlayDrawable)
        }
        minimumWidth = dpToPx(32)
        minimumHeight = dpToPx(32)
        FlexboxLayout.LayoutParams(dpToPx(32), dpToPx(32)).also {
          layoutParams = it
        }
        setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
      }.also { flexbox.addView(it) }
    }

    /**
     * Appends a full-width row that places children left to right and wraps to a new line when
     * full, with 2dp margins on every side but the bottom.
     */
    fun createRow(layout: LinearLayout): FlexboxLayout {
      return FlexboxLayout(context).apply {
        layoutParams =
          FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
            .apply {
              setMargins(dpToPx(2), dpToPx(2), dpToPx(2), 0)
            }
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
      }.also { layout.addView(it) }
    }

    /**
     * Adds a row with the key's icon or text followed by the value's. key must be present with a
     * value Gson can read as a string, e.g. "wheelchair": "yes" gives the wheelchair icon, then
     * the yes icon.
     */
    fun addProperty(layout: LinearLayout, properties: JsonObject, key: String) {
      val row = createRow(layout)
      addTagIcon(row, key)
      val value = properties.get(key).asString
      addTagIcon(row, value)
    }

    // a rating of -1 is shown as five red stars
    fun addStars(flexbox: FlexboxLayout, rating: Double): FlexboxLayout {
      // toInt truncates toward zero, e.g. 3.7 gives 3 full stars, -1.5 gives -1 and the red row,
      // and 0.4 or -2.0 give five empty stars.
      var stars = rating.toInt();
      if (stars > 0) {
        for (i in 1..stars) {
          addIcon(flexbox, R.drawable.ic_rating_full_star);
        }
        var emptyStars = 5 - stars;
        // Any fraction above zero adds one half star, e.g. 3.2 draws 3 full, 1 half and 1 empty.
        if (rating - stars > 0) {
          addIcon(flexbox, R.drawable.ic_rating_half_star);
          emptyStars -= 1;
        }
        if (emptyStars > 0) {
          for (i in 1..emptyStars) {
            addIcon(flexbox, R.drawable.ic_rating_empty_star);
          }
        }
      } else {
        if (stars == -1) {
          for (i in 1..5) {
            addIcon(flexbox, R.drawable.ic_rating_red_full_star);
          }
        } else {
          for (i in 1..5) {
            addIcon(flexbox, R.drawable.ic_rating_empty_star);
          }
        }
      }
      return flexbox;
    }

    // known keys and values get an icon, anything else is shown as text
    fun addTagIcon(flexbox: FlexboxLayout, key: String) {
      // Matching uses the trimmed, case-sensitive key, but unmatched keys are shown untrimmed with
      // one space added on each side. For example, " cafe" shows the cafe icon, while "Cafe" shows
      // the text " Cafe ".
      val cleanKey = key.trim();
      when (cleanKey) {
        "tourism" -> addIcon(flexbox, R.drawable.ic_tourism);
        "attraction" -> addIcon(flexbox, R.drawable.ic_attraction);
        "payment" -> addIcon(flexbox, R.drawable.ic_coins);
        "fee" -> addIcon(flexbox, R.drawable.ic_coins);
        "bench" -> addIcon(flexbox, R.drawable.ic_bench);
        "delivery" -> addIcon(flexbox, R.drawable.ic_delivery);
        "car_sharing" -> addIcon(flexbox, R.drawable.ic_car_sharing);
        "internet_access" -> addIcon(flexbox, R.drawable.ic_wlan);
        "ice_cream" -> addIcon(flexbox, R.drawable.ic_ice_cream);
        "drinking_water" -> addIcon(flexbox, R.drawable.ic_drinking_water);
        "smoking" -> addIcon(flexbox, R.drawable.ic_smoking);
        "clothes" -> addIcon(flexbox, R.drawable.ic_clothes);
        "community_centre" -> addIcon(flexbox, R.drawable.ic_community_centre);
        "restaurant" -> addIcon(flexbox, R.drawable.ic_restaurant);
        "network" -> addIcon(flexbox, R.drawable.ic_route);
        "cafe" -> addIcon(flexbox, R.drawable.ic_cafe);
        "bakery" -> addIcon(flexbox, R.drawable.ic_bakery);
        "castle" -> addIcon(flexbox, R.drawable.ic_castle);
        "theatre" -> addIcon(flexbox, R.drawable.ic_theatre);
        "historic" -> addIcon(flexbox, R.drawable.ic_historic);
        "viewpoint" -> addIcon(flexbox, R.drawable.ic_viewpoint);
        "peak" -> addIcon(flexbox, R.drawable.ic_peak);
        "museum" -> addIcon(flexbox, R.drawable.ic_museum);
        "arts" -> addIcon(flexbox, R.drawable.ic_art);
        "art" -> addIcon(flexbox, R.drawable.ic_art);
        "bicycle" -> addIcon(flexbox, R.drawable.ic_bicycle);
        "brand" -> addIcon(flexbox, R.drawable.ic_person);
        "operator" -> addIcon(flexbox, R.drawable.ic_person);
        "hiking" -> addIcon(flexbox, R.drawable.ic_hiking);
        "toilets" -> addIcon(flexbox, R.drawable.ic_toilet);
        "female" -> addIcon(flexbox, R.drawable.ic_female);
        "flush" -> addIcon(flexbox, R.drawable.ic_flush);
        "shower" -> addIcon(flexbox, R.drawable.ic_shower);
        "changing_table" -> addIcon(flexbox, R.drawable.ic_changing_table);
        "male" -> addIcon(flexbox, R.drawable.ic_male);
        "level" -> addIcon(flexbox, R.drawable.ic_level);
        "height" -> addIcon(flexbox, R.drawable.ic_height);
        "hospital" -> addIcon(flexbox, R.drawable.ic_hospital);
        "police" -> addIcon(flexbox, R.drawable.ic_police);
        "wheelchair" -> addIcon(flexbox, R.drawable.ic_wheelchair);
        "fast_food" -> addIcon(flexbox, R.drawable.ic_fast_food);
        "cuisine" -> addIcon(flexbox, R.drawable.ic_restaurant);
        "mtb" -> addIcon(flexbox, R.drawable.ic_mtb);
        "parking" -> addIcon(flexbox, R.drawable.ic_parking);
        "fuel" -> addIcon(flexbox, R.drawable.ic_fuel);
        "bus" -> addIcon(flexbox, R.drawable.ic_bus);
        "bus_stop" -> addIcon(flexbox, R.drawable.ic_bus);
        "train" -> addIcon(flexbox, R.drawable.ic_train);
        "route" -> addIcon(flexbox, R.drawable.ic_route);
        "outdoor_seating" -> addIcon(flexbox, R.drawable.ic_outdoor_seating);
        "bank" -> addIcon(flexbox, R.drawable.ic_bank);
        "school" -> addIcon(flexbox, R.drawable.ic_school);
        "kindergarten" -> addIcon(flexbox, R.drawable.ic_kindergarten);
        "library" -> addIcon(flexbox, R.drawable.ic_library);
        "leisure" -> addIcon(flexbox, R.drawable.ic_leisure);
        "sport" -> addIcon(flexbox, R.drawable.ic_sport);
        "hotel" -> addIcon(flexbox, R.drawable.ic_hotel);
        "wikidata" -> addIcon(flexbox, R.drawable.ic_wikipedia);
        "url" -> addIcon(flexbox, R.drawable.ic_earth);
        "shop" -> addIcon(flexbox, R.drawable.ic_shop);
        "doctors" -> addIcon(flexbox, R.drawable.ic_doctors);
        "contact:phone" -> addIcon(flexbox, R.drawable.ic_phone);
        "phone" -> addIcon(flexbox, R.drawable.ic_phone);
        "fax" -> addIcon(flexbox, R.drawable.ic_fax);
        "contact:fax" -> addIcon(flexbox, R.drawable.ic_fax);
        "email" -> addIcon(flexbox, R.drawable.ic_email);
        "contact:email" -> addIcon(flexbox, R.drawable.ic_email);
        "contact:website" -> addIcon(flexbox, R.drawable.ic_earth);
        "website" -> addIcon(flexbox, R.drawable.ic_earth);
        "wikipedia" -> addIcon(flexbox, R.drawable.ic_wikipedia);
        "opening_hours" -> addIcon(flexbox, R.drawable.ic_opening_hours);
        "ele" -> addIcon(flexbox, R.drawable.ic_height);
        "camp_site" -> addIcon(flexbox, R.drawable.ic_camp_site);
        "caravan_site" -> addIcon(flexbox, R.drawable.ic_caravan_site);
        "archaeological_site" -> addIcon(flexbox, R.drawable.ic_archaeological_site);

        "yes" -> addIcon(flexbox, R.drawable.ic_yes)
        "no" -> {
          addIcon(flexbox, R.drawable.ic_no);
        }

        "description" -> addIcon(flexbox, R.drawable.ic_help)
        "comment" -> addIcon(flexbox, R.drawable.ic_help)
        "note" -> addIcon(flexbox, R.drawable.ic_help)
        "headway:note" -> addIcon(flexbox, R.drawable.ic_help)

        else -> {
          addText(flexbox, " ${key} ", false)
        }
      }
    }

    /**
     * Appends a wrapping, multi-line TextView and returns it. bold selects the bold
     * style.
     */
    fun addText(
      flexbox: FlexboxLayout,
      text: String,
      bold: Boolean
    ): View {
      return TextView(context).apply {
        FlexboxLayout.LayoutParams(
          FlexboxLayout.LayoutParams.WRAP_CONTENT,
          FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).also {
          layoutParams = it
        }
        setText(text)
        isSingleLine = false
        TextViewCompat.setTextAppearance(
          this,
          if (bold) R.style.textInfoBold else R.style.textInfo
        )
      }.also { flexbox.addView(it) }
    }

    /**
     * Builds a button with the drawable on its left and title as its text. It does not attach the
     * button to any parent, so the caller must add it.
     */
    fun createButton(drawableId: Int, title: String): Button {
      // setCompoundDrawables draws with the drawable's existing bounds, so a 30dp square is set
      // here. A null drawable leaves the button without an icon.
      val drawable = ContextCompat.getDrawable(context, drawableId)?.apply {
        setBounds(0, 0, dpToPx(30), dpToPx(30))
      }
      val button = Button(context)
      button.layoutParams =
        FlexboxLayout.LayoutParams(
          FlexboxLayout.LayoutParams.WRAP_CONTENT,
          FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
      button.text = title
      button.setCompoundDrawables(drawable, null, null, null)
      button.isAllCaps = false
      button.setPadding(dpToPx(8), dpToPx(8), dpToPx(12), dpToPx(8))
      TextViewCompat.setTextAppearance(button, R.style.textButton)
      return button
    }

    /**
     * Fetches the ratings of the features and puts their totals, rating bars and buttons into the
     * rows kept in rowLayouts and sectionLayouts.
     */
    suspend fun addFeatures(features: List<FeatureIdentifier>, layout: LinearLayout) {
      // The features are copied into a new ArrayList first, so later changes to the caller's list
      // do not reach AddFeatures.
      AddFeatures(this, ArrayList(features), layout).invokeSuspend()
    }

    /**
     * Sends the stars of the rating bar as the user's vote for the feature, then redraws the
     * feature's totals row from the reply.
     */
    fun addRating(
      ratingBar: RatingBar,
      osmId: String,
      objectType: String,
      layout: LinearLayout,
      button: Button,
      row: FlexboxLayout
    ) {
      // The rating is read on the calling thread before switching to IO. toInt drops half stars,
      // e.g. 3.5 is sent as 3.
      val value = ratingBar.rating.toInt()
      viewModelScope.launch(Dispatchers.IO) {
        val addRatingRequestBody = apiService.jsonMapper.createObjectNode()
        addRatingRequestBody.put("packageName", apiService.packageName)
        addRatingRequestBody.put("appInstanceId", apiService.accountStore.getUser()?.appInstanceId)
        addRatingRequestBody.put("osmId", osmId)
        addRatingRequestBody.put("objectType", objectType)
        addRatingRequestBody.put("value", value)
        val url = apiService.createRequestBuilder().addPathSegments("app/v1/add-rating").build()
        val requestBody = addRatingRequestBody.toPrettyString().toRequestBody(App.jsonMediaType)
        val request = Request.Builder().url(url).post(requestBody).build()
        try {
          // execute() blocks until the reply arrives, which is why the coroutine runs on
          // Dispatchers.IO.
          val responseString = apiService.httpClient.newCall(request).execute().body?.string()
          val response = apiService.jsonMapper.readTree(responseString)
          // A missing field makes get return null and throws here. The catch logs it, and the row
          // keeps its old content.
          val ratingTotal = response.get("ratingTotal").asDouble()
          val numberOfReviewers = response.get("numberOfReviewers").asInt()
          Timber.d("MddocModule ---> addRating OK. response: ${response.toPrettyString()}")
          // Views may only be changed on the main thread, so the redraw switches to
          // Dispatchers.Main.
          withContext(Dispatchers.Main) {
            rowLayouts[objectType + osmId]?.let {
              // Clearing first stops the new stars and count from being appended after the old
              // ones. For example, a reply of 4.5 and 12 redraws four full stars, one half star
              // and the count 12.
              it.removeAllViews()
              addStars(it, ratingTotal)
              addText(it, "${context.getString(R.string.number_of_reviewers)}: $numberOfReviewers", true)
            }
          }
        } catch (e: Exception) {
          // Every failure, whether from the network or from parsing the reply, is only logged.
          Timber.e("MddocModule ---> addRating ERROR. ${e.message}, $e")
        }
      }
    }

    /**
     * Scales dp by the display density and truncates the result, e.g. at density 2.5, 32dp gives
     * 80 and 2dp gives 5.
     */
    fun dpToPx(dp: Int): Int {
      return android.util.TypedValue.applyDimension(
        android.util.TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
      ).toInt()
    }
  }
