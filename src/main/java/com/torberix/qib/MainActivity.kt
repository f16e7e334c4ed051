/*
 * Runs the app's main screen: a navigation drawer and NavController, a bottom sheet of action
 * buttons, an AdMob banner, and a started-and-bound PositionService that records the route.
 * Control flows from onCreate, which starts and binds the service, into onServiceConnected, which
 * gives the service its DAO and stored route points, observes its LiveData and then calls
 * checkLocationPermission. That check either requests the fine-location permission (code 34),
 * checks location settings when GPS is off, or calls startLocationUpdates on the service. The
 * saveRoute menu item uploads stored positions through sendPositionList and clears them on
 * success, while ad callbacks report events through sendAdEvent.
 */
package com.torberix.qib

import android.Manifest
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.ads.AdLoadListener
import app.ads.FacebookAdListener
import app.ads.InterstitialLoadListener
import app.ads.LocationSettingsFailureListener
import app.ads.MainActivityBase
import app.ads.MainClickListener
import app.ads.MainObserver
import app.ads.backendLogCoroutine
import app.ads.notifyAdCoroutine
import app.db.EntitlementDao
import app.db.PositionDao
import app.db.UserDao
import app.location.LastLocationListener
import app.network.ApiService
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.Point
import com.torberix.qib.databinding.ActivityMainBinding
import com.torberix.qib.service.PositionService
import com.torberix.qib.viewmodel.BillingViewModel
import com.torberix.qib.viewmodel.BottomSheetViewModel
import com.torberix.qib.viewmodel.LocationViewModel
import com.torberix.qib.viewmodel.NetworkViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import timber.log.Timber
import java.time.format.DateTimeFormatter
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : MainActivityBase(), NavigationView.OnNavigationItemSelectedListener {

    var adColonyView: com.adcolony.sdk.AdColonyAdView? = null
    var bannerLayout: LinearLayout? = null
    /**
     * Set only by loadFacebookAd, which creates a new view on each call; the !! uses there rely on
     * that assignment just before.
     */
    private var facebookAdView: AdView? = null
    /**
     * Assigned in onCreate before the service is bound, so it is ready when onServiceConnected
     * reaches checkLocationPermission.
     */
    private lateinit var locationManager: LocationManager
    val logTag = "MainActivity"

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var navController: NavController

    /**
     * Provider and event names, plus a fixed success body and status, passed to sendAdEvent by the
     * AdMob listener in loadBottomSheetAd; error events send the real error text and code instead.
     */
    val adMobProvider = "adMob"
    val adMobAccountId = "ca-app-pub-0000000000000000~0000000000"
    val facebookProvider = "adFacebook"
    val adColonyProvider = "adClony"
    val eventLoad = "load"
    val eventError = "error"
    val errorNotFilled = "error_request_not_filled"
    val eventClick = "click"
    val eventAdOpened = "ad_opened"
    val successBody = "{success:true}"
    val statusCode200 = "200"

    @Inject
    lateinit var entitlementDao: EntitlementDao

    @Inject
    lateinit var positionDao: PositionDao

    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var apiService: ApiService

    /**
     * The viewModels() delegates create each view model lazily on first access and keep it for
     * this activity, across configuration changes.
     */
    val billingViewModel: BillingViewModel by viewModels()
    val bottomSheetViewModel: BottomSheetViewModel by viewModels()
    val locationViewModel: LocationViewModel by viewModels()
    private val networkViewModel: NetworkViewModel by viewModels()

    var navHostFragment: NavHostFragment? = null
    /**
     * Assigned in onCreate; every later use goes through !!, so no method that touches views may
     * run before the inflate in onCreate.
     */
    var binding: ActivityMainBinding? = null

    /**
     * Null until onServiceConnected and again after onServiceDisconnected, so every use goes
     * through ?. or let and does nothing while the service is unbound.
     */
    private var positionService: PositionService? = null
    private lateinit var positionServiceIntent: Intent

    /**
     * Connects the activity to PositionService; the class-name test limits the handling to that
     * service even though this connection is only passed to one bindService call.
     */
    private val positionServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            if (componentName.className.contains("PositionService")) {
                val service = (iBinder as PositionService.LocalBinder).getService()
                service.positionDao = positionDao
                // Reloads the stored positions as Mapbox points (longitude first) into a new
                // LiveData. It is assigned before the observe calls below, so the observer
                // attaches to this object; an observer added earlier would watch a LiveData that
                // is later replaced.
                service.routePoints = MutableLiveData(ArrayList(positionDao.getAll().map { position -> Point.fromLngLat(position.longitude, position.latitude) }))
                positionService = service

                // observe the service once it is set
                positionService?.lastLocation?.observe(this@MainActivity, MainObserver(this@MainActivity, 2))
                // The distinct integer given to each MainObserver tells it which source is
                // calling; 1 is the network state from onCreate.
                positionService?.routePoints?.observe(this@MainActivity, MainObserver(this@MainActivity, 3))

                // Location checks start only once the service is bound, because
                // startLocationUpdates does nothing while positionService is null.
                checkLocationPermission()
            }
        }

        // The system calls this when the bound service is lost unexpectedly, not on unbindService,
        // so the reference is cleared here to stop later calls reaching a dead service.
        override fun onServiceDisconnected(componentName: ComponentName) {
            if (componentName.className.contains("PositionService"))
                positionService = null
        }
    }

    /**
     * The order matters: the service is started and bound before the views exist, but its
     * connection callback arrives later on the main thread. The binding is set before anything
     * that uses binding!!, and bottomSheetBehavior is set before populateBottomSheet and the menu
     * handler rely on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("onCreate")
        networkViewModel.isOnline.observe(this, MainObserver(this, 1))
        this.locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        this.positionServiceIntent = Intent(this, PositionService::class.java)
        // Starting as well as binding keeps the service alive apart from this binding until
        // stopService in onDestroy.
        this.startService(positionServiceIntent)
        bindService(positionServiceIntent, positionServiceConnection, Context.BIND_AUTO_CREATE)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val entitlement = entitlementDao.getEntitlement()
        // Ads are skipped only when both times exist and serverTime is strictly earlier; for
        // example serverTime 10:00 and noAdsUntil 12:00 skips them, while equal times, a missing
        // entitlement or any null field loads the banner.
        val serverTime = entitlement?.serverDateTime
        val noAdsUntil = entitlement?.noAdsUntil

        // if server time is before no ads until
        if (serverTime != null && noAdsUntil != null && serverTime.isBefore(noAdsUntil)) {
            Timber.i("no ads because serverTime <$serverTime> is before than noAdsUntil <$noAdsUntil>")

        } else {
            // load the ads
            loadBottomSheetAd()
        }

        // get the navHostFragment and set navController
        val navHostFragment = this.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        this.navHostFragment = navHostFragment
        navController = navHostFragment.navController

        // Set up Action Bar
        // Top Left: Navigation Drawer
        val appBarConfiguration = AppBarConfiguration(navController.graph, binding!!.drawerLayout)
        // With the drawer layout passed in, top-level destinations of the graph show the drawer
        // icon, and other destinations show an up arrow.
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Menue: Navigation Drawer
        binding!!.navView.setupWithNavController(navController)
        // This replaces the listener that setupWithNavController installed, so drawer clicks go to
        // onNavigationItemSelected and not to automatic navigation.
        binding!!.navView.setNavigationItemSelectedListener(this)

        // navigate to welcome fragment at first start
        if (userDao.getUser()?.appInstanceId == null) navController.navigate(R.id.welcomeFragment)

        // set up the bottom sheet
        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.bottomSheet)
        populateBottomSheet()

        // initially check in app purchase
        billingViewModel.checkPurchases()
        // after a purchase is bought, thank the user once
        billingViewModel.purchased.observe(this) { purchased ->
            if (purchased) {
                // Resetting to false before navigating means that a later re-delivery of the
                // value, such as when the activity is recreated and observes again, does not open
                // the thank-you screen a second time; the false this triggers is ignored.
                billingViewModel.purchased.value = false
                navController.navigate(R.id.thankYouFragment)
            }
        }
    }

    override fun onStart() { super.onStart(); Timber.i("onStart") }

    override fun onResume() { super.onResume(); Timber.i("onResume") }

    override fun onRestart() { super.onRestart(); Timber.i("onRestart") }

    override fun onStop() { super.onStop(); Timber.i("onStop") }

    /**
     * Unbinding and then stopping leaves the service with no client and no start request, so it is
     * destroyed. This also runs when the activity is recreated, and the new onCreate starts the
     * service again.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbindService(positionServiceConnection)
        stopService(positionServiceIntent)
        Timber.i("onDestroy")
    }

    // checking the search intents here
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later calls to getIntent return it and not the one that
        // first launched the activity.
        setIntent(intent)
        // If the search intent arrives, hand the query to the location view model
        if (Intent.ACTION_SEARCH == intent.action) {
            // A query equal to the current one is not posted, so observers of searchQuery do not
            // run the same search twice.
            intent.getStringExtra(SearchManager.QUERY)?.also { query ->
                // ensure to send out only new queries
                if (locationViewModel.searchQuery.value != query) { locationViewModel.searchQuery.postValue(query) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 36 triggers a fresh permission and GPS check when that activity
            // returns, whatever its result code.
            36 -> { checkLocationPermission() }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Passing the drawer layout lets up navigation at a top-level destination open the drawer.
        return navController.navigateUp(binding!!.drawerLayout)
    }

    /**
     * Getters that read the string resource again on each access, for the Snackbars after a route
     * upload.
     */
    private val positionListSuccessMessage: String get() = resources.getString(R.string.savePositionListSuccess)
    private val positionListFailureMessage: String get() = resources.getString(R.string.savePositionListFailed)

    /**
     * Returns true when there is nothing to send or when the server answers with a 2xx status and
     * a JSON object body, and false in every other case. The call uses a blocking execute, so it
     * must run off the main thread; the saveRoute handler calls it on Dispatchers.IO.
     */
    private suspend fun sendPositionList(): Boolean {
        var result = false
        val positionList = apiService.positionStore.getAll()

        // An empty store counts as success, so the caller shows the success message and runs
        // deleteAll on an empty table.
        if (positionList.isNotEmpty()) {
            val appInstanceId = apiService.accountStore.getUser()?.appInstanceId
            if (appInstanceId == null) {
                Timber.e("sendPositionList ERROR. No appInstanceId found.")
            }
            else {

                // create root node for sending the HTTP Post Call
                val positionListSave = apiService.jsonMapper.createObjectNode()
                // The request body looks like {"packageName": …, "appInstanceId": …,
                // "positionList": [{"time": …, "lon": …, "lat": …}, …]}, with one entry per stored
                // position in the order getAll returns them.
                positionListSave.put("packageName", apiService.packageName)
                positionListSave.put("appInstanceId", appInstanceId)

                // create header for position list
                val positionArray = positionListSave.putArray("positionList")
                for (position in positionList) {
                    val positionNode = positionArray.addObject()
                    // ISO_ZONED_DATE_TIME writes the local time with its UTC offset, followed by
                    // the zone id in brackets when the zone is a region.
                    positionNode.put("time", position.time.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
                    positionNode.put("lon", position.longitude)
                    positionNode.put("lat", position.latitude)
                }

                // The path segments are added after the base that createRequestBuilder supplies.
                val url = apiService.createRequestBuilder().addPathSegments(API_CALL_POSITION_HISTORY).build()
                val body = positionListSave.toPrettyString().toRequestBody(App.jsonMediaType)
                val call = Request.Builder().url(url).post(body).build()
                try {
                    // send the Post Call
                    val httpResponse = apiService.httpClient.newCall(call).execute()
                    // An error status is a failed send, so the positions are kept.
                    if (!httpResponse.isSuccessful) throw IOException("HTTP ${httpResponse.code}")
                    // A body that is not a JSON object makes the ObjectNode cast throw, and the
                    // catch below then leaves result false.
                    val responseMessage = httpResponse.body?.string()
                    val response = apiService.jsonMapper.readTree(responseMessage) as ObjectNode
                    Timber.i("sendPositionList OK. response: ${response.toPrettyString()}")
                    result = true
                } catch (e: Exception) {
                    // Any exception, including the IOException for an error status, leaves result
                    // false, so the caller keeps the stored positions.
                    Timber.e("sendPositionList ERROR. Send failed.")
                }
            }
        }
        else {
            result = true
        }

        return result
    }

    /**
     * Returns true only for items that navigate to a fragment, which marks them as selected. Items
     * that act in place (destinationRemove, exit, settings, saveRoute) and all exceptions fall
     * through to false. menueName is set for only some items, so error reports from the other
     * items carry an empty name.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        var menueName = ""
        try {

            when (item.itemId) {

                // main menue
                R.id.appreciation -> {
                    menueName = "appreciation"
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    // The bottom sheet is hidden before each full-screen destination so it does
                    // not stay on top of it.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(R.id.shopFragment)
                    return true
                }
                R.id.app -> {
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(R.id.appFragment)
                    return true
                }
                R.id.destinationRemove -> {
                    menueName = "destinationRemove"
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    // Sets the centre to longitude 0 and latitude 0. It does not return, so it
                    // falls through to false like the other in-place actions.
                    locationViewModel.centerPoint.value =
                        Point.fromLngLat(
                            0.0,
                            0.0
                        )
                }
                R.id.exit -> {
                    menueName = "exit"
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    // finish leads to onDestroy, which unbinds and stops the position service.
                    finish()
                }

                // secondary menue
                R.id.help -> {
                    menueName = "help"
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(R.id.helpFragment)
                    return true
                }
                R.id.feedback -> {
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(R.id.feedbackFragment)
                    return true
                }
                R.id.offline -> {
                    menueName = "offline"
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(R.id.offlineFragment)
                    return true
                }
                R.id.layers -> {
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(R.id.layersFragment)
                    return true
                }
                R.id.user_settings -> {
                    menueName = "user_settings"
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(R.id.userFragment)
                    return true
                }
                R.id.settings -> {
                    menueName = "settings"
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    openAppSettings()
                }

                R.id.saveRoute -> {
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)

                    // The upload runs on the IO dispatcher within the activity's lifecycle scope,
                    // so destroying the activity cancels it. On success the stored positions are
                    // deleted through the service's DAO, which is skipped when the service is not
                    // bound.
                    lifecycleScope.launch(Dispatchers.IO) {

                        val saveSuccess = sendPositionList()
                        if (saveSuccess) {
                            positionService?.positionDao?.deleteAll()
                            Snackbar.make(binding!!.root, positionListSuccessMessage, Snackbar.LENGTH_LONG).show()
                        }
                        else Snackbar.make(binding!!.root, positionListFailureMessage, Snackbar.LENGTH_LONG).show()
                    }

                    // This reset runs at once on the main thread, without waiting for the upload,
                    // so the route on screen and its distance restart whether or not the send
                    // later succeeds.
                    positionService?.let { positionService ->

                        // restart the route at the latest location
                        positionService.lastLocation.value?.let { location ->
                            val point = Point.fromLngLat(
                                location.longitude,
                                location.latitude
                            )
                            // The new route holds just the latest fix; when lastLocation has no
                            // value, routePoints keeps its old value, but the distance below is
                            // still set to 0.
                            positionService.routePoints.value = arrayListOf(point)
                        }
                    }
                    locationViewModel.routeDistance.value = 0.0
                }
            }

        } catch (e: Exception) {
            // Failures are reported to the backend on the IO dispatcher instead of crashing, with
            // the menu name marking which item failed.
            val message = "error by calling menue: $menueName, exception: ${e.message}"
            val source = "MainActivity -> $menueName"
            lifecycleScope.launch(Dispatchers.IO) { backendLogCoroutine(source, message) }
        }

        return false
    }

    /**
     * Opens the system app-details page for the fixed package name com.torberix.qib;
     * FLAG_ACTIVITY_NEW_TASK starts that page in its own task.
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.fromParts("package", "com.torberix.qib", null))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    /**
     * Code 34 matches the request made in checkLocationPermission. An empty result array means the
     * request was interrupted, and then nothing happens. The >= 0 test works because
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, and a grant re-runs
     * checkLocationPermission so that it moves on to the GPS check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            34 -> {
                Timber.i("onRequestPermissionResult - Fine Location")

                if (grantResults.isEmpty())
                    return
                else if (grantResults[0] >= 0) {
                    // permission was granted
                    this.checkLocationPermission()
                } else {
                    // permission was not granted
                    val permission = permissions[0]
                    // The rationale flag is true after a plain denial and false once the user has
                    // chosen not to be asked again; below API 23 the code uses false.
                    val rationale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) shouldShowRequestPermissionRationale(permission) else false
                    Timber.i("rationale: $rationale")

                    if (rationale) {
                        // Provide an additional rationale to the user.
                        val snackbar = Snackbar.make(binding!!.activityMain, R.string.access_fine_location_required, Snackbar.LENGTH_INDEFINITE)
                        // Both branches show the same indefinite Snackbar and differ only in the
                        // code, 0 or 1, passed to MainClickListener for the OK action.
                        snackbar.setAction(android.R.string.ok, MainClickListener(this, 0))
                        snackbar.show()
                    } else {
                        // permission was denied and "Don't Ask Again" was checked
                        val snackbar = Snackbar.make(binding!!.activityMain, R.string.access_fine_location_required, Snackbar.LENGTH_INDEFINITE)
                        snackbar.setAction(android.R.string.ok, MainClickListener(this, 1))
                        snackbar.show()
                    }
                }
            }
        }
    }

    // location
    companion object {
        @JvmField
        val AD_COLONY_ZONE_IDS = arrayOf("YOUR_ADCOLONY_ZONE_ID")

        const val API_CALL_POSITION_HISTORY = "app/v1/position"

        /**
         * Checks the device's location settings against App.locationRequest. Both listeners are
         * attached: the failure listener gets forceDialog, and the complete listener (code 0)
         * fires on success and on failure alike. setAlwaysShow(true) asks Play services to show
         * its settings dialog without the "never" choice.
         */
        fun requestLocationUpdates(activity: MainActivity, forceDialog: Boolean = true) {

            val settingsClient = LocationServices.getSettingsClient(activity)

            // check the location settings
            val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
            locationSettingsRequestBuilder.addLocationRequest(App.locationRequest)
            locationSettingsRequestBuilder.setAlwaysShow(true)

            val response = settingsClient.checkLocationSettings(locationSettingsRequestBuilder.build())

            response.addOnFailureListener(LocationSettingsFailureListener(forceDialog, activity))

            response.addOnCompleteListener(MainObserver(activity, 0))
        }

        /**
         * Fire-and-forget: the report runs on the IO dispatcher in the activity's lifecycle scope,
         * so it is dropped if the activity is destroyed first, and the caller never sees the
         * outcome.
         */
        fun sendAdEvent(activity: MainActivity,
                        sourceName: String,
                        accountId: String,
                        unitId: String,
                        event: String,
                        adLoadTime: Long,
                        responseBody: String,
                        statusCode: String) {

            activity.lifecycleScope.launch(Dispatchers.IO) { activity.notifyAdCoroutine(sourceName, accountId, unitId, event, adLoadTime, responseBody, statusCode) }
        }
    }

    //
    // Facebook Banner Ad
    fun loadFacebookAd(displayAdStartTime: Long) {
        AdSettings.addTestDevice("HASHED ID")

        //
        // Ad Facebook Banner
        Timber.i("adMob ---> facebook ad start ...")

        // Instantiate an AdView view
        facebookAdView = AdView(this, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)

        // Find the Ad Container
        val adContainer = findViewById<View>(R.id.bannerConatiner) as LinearLayout

        // Add the ad view to your activity layout
        adContainer.addView(facebookAdView)

        // Request an ad
        facebookAdView!!.loadAd()

        // The listener receives the app and placement identifiers and the display start time so it
        // can report this banner's events; the load call below is the one that attaches it.
        val facebookAdListener = FacebookAdListener(this,
                "YOUR_FACEBOOK_APP_ID",
                "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID",
                displayAdStartTime)

        // Load an ad
        facebookAdView!!.loadAd(facebookAdView!!.buildLoadAdConfig().withAdListener(facebookAdListener).build())
    }

    // check permission and GPS before starting location updates
    fun checkLocationPermission() {
        // check for permission
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        // Three outcomes: without the permission, it requests it with code 34 whatever the GPS
        // state; with the permission but GPS off, it runs the settings check; with both, it starts
        // updates.
        val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
        val isPermissionAllowed = permissionCheck == PackageManager.PERMISSION_GRANTED
        val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (!isPermissionAllowed) {
            // Log message and request permission
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            Timber.i("Request access fine location")
            ActivityCompat.requestPermissions(this@MainActivity, permissions, 34)

        } else { if (!isGPSEnabled) requestLocationUpdates(this) else startLocationUpdates() }
    }

    /**
     * Does nothing while the service is unbound, while the permission is missing or while the
     * service is already tracking. The tracking flag matters because this path can be reached many
     * times (service connection, permission result, request code 36), and each pass would
     * otherwise register the same callback again. The last known fix goes once to
     * LastLocationListener, and ongoing fixes go to the service's locationCallback on the main
     * looper.
     */
    fun startLocationUpdates() {
        positionService?.let { positionService ->
            val permissionState = ContextCompat.checkSelfPermission(positionService.application, Manifest.permission.ACCESS_FINE_LOCATION)
            if (permissionState == PackageManager.PERMISSION_GRANTED) {

                if (!positionService.tracking) {

                    positionService.fusedLocationClient.lastLocation
                            .addOnSuccessListener(LastLocationListener(positionService))

                    positionService.fusedLocationClient.requestLocationUpdates(App.locationRequest, positionService.locationCallback, Looper.getMainLooper())

                    positionService.tracking = true
                    Timber.i("Starting Location Updates")
                }
            }
        }
    }

    /**
     * Rebuilds the sheet from scratch on each call: it scrolls to the top, removes the old views,
     * then adds one wrapping row with share, donate and close buttons. It returns the content
     * container so a caller can add more views below the row. Inside with, unqualified names such
     * as context, createButton and dpToPx resolve to bottomSheetViewModel members first, then to
     * the activity.
     */
    fun populateBottomSheet(): LinearLayout {
        binding!!.bottomSheetScrollView.fullScroll(View.FOCUS_UP)
        val bottomSheetContent = binding!!.bottomSheetContent
        bottomSheetContent.removeAllViews()

        with(bottomSheetViewModel) {

            // set up the bottom sheet with flex box
            val buttonRow = FlexboxLayout(context)
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Margins of 2 dp on the left, top and right and none at the bottom, converted to
            // pixels through dpToPx.
            params.setMargins(dpToPx(2), dpToPx(2), dpToPx(2), 0)
            buttonRow.layoutParams = params
            buttonRow.flexDirection = FlexDirection.ROW
            // WRAP lets buttons move to a new line when the row runs out of width, instead of
            // shrinking them.
            buttonRow.flexWrap = FlexWrap.WRAP
            bottomSheetContent.addView(buttonRow)

            // Share
            val shareButton = createButton(R.drawable.ic_share, context.getString(R.string.share))
            // The integers 3, 4 and 5 let one MainClickListener class tell the share, donate and
            // close buttons apart.
            shareButton.setOnClickListener(MainClickListener(this@MainActivity, 3))
            buttonRow.addView(shareButton)

            // Donate
            val donateButton = createButton(R.drawable.ic_donate, context.getString(R.string.donate))
            donateButton.setOnClickListener(MainClickListener(this@MainActivity, 4))
            buttonRow.addView(donateButton)

            // Close
            ImageButton(context).let { imageButton ->
                imageButton.layoutParams = FlexboxLayout.LayoutParams(dpToPx(50), dpToPx(50))
                // The close button is a fixed 50 by 50 dp image and is not built with createButton
                // like the other two.
                imageButton.setBackgroundResource(R.drawable.ic_close_black)
                imageButton.setOnClickListener(MainClickListener(this@MainActivity, 5))
                buttonRow.addView(imageButton)
            }
        }
        return bottomSheetContent
    }

    //
    // Ad Mob
    private fun loadBottomSheetAd() {

        //
        // Ad Mob Adaptive Banner
        val displayMetrics = resources.displayMetrics
        // Converts the screen width to dp for the adaptive banner; for example, 1080 px at density
        // 2.625 gives 411.43, truncated to 411 dp.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        val adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        // Taken once in seconds, so every event from this banner, including the interstitial
        // fallback, reports the same load start time.
        val unixTime = System.currentTimeMillis() / 1000
        val adUnitId = getString(R.string.adUnitId_BottomSheet)
        val adView = com.google.android.gms.ads.AdView(this)
        adView.adUnitId = adUnitId
        adView.adSize = adSize

        adView.adListener = object : AdListener() {
            // event - on an ad click
            override fun onAdClicked() {
                // Click, load and open events send the fixed success body and "200"; only failures
                // below send the real error text and code.
                sendAdEvent(this@MainActivity, adMobProvider, adMobAccountId, adUnitId, eventClick, unixTime, successBody, statusCode200)
            }

            // event - on ad closed
            override fun onAdClosed() {}

            // event - on ad loaded
            override fun onAdLoaded() {
                Timber.i("adMob can load...")
                sendAdEvent(this@MainActivity, adMobProvider, adMobAccountId, adUnitId, eventLoad, unixTime, successBody, statusCode200)

                // show ads
                binding!!.adViewContainer.visibility = View.VISIBLE
            }

            // event - on ad opened
            override fun onAdOpened() { sendAdEvent(this@MainActivity, adMobProvider, adMobAccountId, adUnitId, eventAdOpened, unixTime, successBody, statusCode200) }

            // event - on ad failed load
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.i("adMob cannot load, $adError")
                // The error text and numeric code are sent in place of the body and status, then
                // the container is hidden so no blank space remains.
                sendAdEvent(this@MainActivity, adMobProvider, adMobAccountId, adUnitId, eventError, unixTime, adError.toString(), adError.code.toString())

                // hide the ad spot
                binding!!.adViewContainer.visibility = View.GONE

                // load an interstitial ad if there is no fill
                if (adError.code == 3) {
                    // The interstitial fallback runs only for code 3, which the code's own comment
                    // treats as no fill; any other error just hides the banner.
                    val interstitialAdId = "ca-app-pub-0000000000000000/0000000000"
                    InterstitialAd.load(this@MainActivity, interstitialAdId, AdRequest.Builder().build(), InterstitialLoadListener(this@MainActivity, interstitialAdId, unixTime))
                }
            }
        }

        // Add the AdView to the view hierarchy
        binding!!.adViewContainer.addView(adView)

        // Calculate the width and height of the ad spot based on the ad size
        val layoutParams = binding!!.adViewContainer.layoutParams
        // adSize is in dp, so each side is multiplied by density to get pixels; for example, 411
        // dp at 2.625 gives 1078 px after truncation.
        val scale = displayMetrics.density
        layoutParams.width = (adSize.width * scale).toInt()
        layoutParams.height = (adSize.height * scale).toInt()
        binding!!.adViewContainer.layoutParams = layoutParams

        // initialize the Mobile Ads SDK
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
        MobileAds.initialize(this, AdLoadListener(adView))
    }
}
