package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;

import app.db.BillingDao;
import app.db.EntitlementDao;
import app.db.FeatureDao;
import app.db.LayerDao;
import app.db.LayerDao2;
import app.di.AppModule;
import app.migration.Migrations;
import app.network.ApiService;

import com.torberix.qib.App;
import com.torberix.qib.MainActivity;
import com.torberix.qib.config.AppDatabase;
import com.torberix.qib.fragment.AppFragment;
import com.torberix.qib.fragment.FeedbackFragment;
import com.torberix.qib.fragment.LayersFragment;
import com.torberix.qib.fragment.MapFragment;
import com.torberix.qib.fragment.OfflineFragment;
import com.torberix.qib.fragment.ShopFragment;
import com.torberix.qib.fragment.UserFragment;
import com.torberix.qib.fragment.WelcomeFragment;
import com.torberix.qib.viewmodel.BillingViewModel;
import com.torberix.qib.viewmodel.BottomSheetViewModel;
import com.torberix.qib.viewmodel.LayersViewModel;
import com.torberix.qib.viewmodel.LocationViewModel;
import com.torberix.qib.viewmodel.NetworkViewModel;
import com.torberix.qib.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Application-wide graph. It holds the database and ApiService providers, builds the DAOs from
 * that database, and creates child builders. Child components reach shared objects only through
 * this instance.
 */
public final class AppComponent extends ViewModelComponentBase {
    public final AppModule applicationModule;
    public final k8.a_2 appContextModule;
    /**
     * Child builders receive this reference so that every scope resolves against the same graph.
     */
    public final AppComponent appComponent = this;
    public n8.a_2<AppDatabase> databaseProvider;
    public n8.a_2<ApiService> repositoryProvider;

    public AppComponent(k8.a_2 applicationContextModule, AppModule applicationModule) {
        this.applicationModule = applicationModule;
        this.appContextModule = applicationContextModule;
        // Each singleton provider is wrapped once so that it is created only on first use
        n8.a_2 databaseSource = new SingletonProvider<>(this, 0);
        Object uninitialized = m8.a_2.c;
        // A provider that is already an m8.a_2 is kept as it is, so it is never wrapped twice. Id
        // 0 selects the database branch of SingletonProvider.
        this.databaseProvider = !(databaseSource instanceof m8.a_2) ? new m8.a_2<>(databaseSource) : databaseSource;
        n8.a_2 repositorySource = new SingletonProvider<>(this, 1);
        // Id 1 selects the ApiService branch, which also reads databaseProvider, assigned just
        // above.
        this.repositoryProvider = !(repositorySource instanceof m8.a_2) ? new m8.a_2<>(repositorySource) : repositorySource;
    }

    /**
     * This is static so that child components can call it with their AppComponent. The database
     * comes from databaseProvider, but the DAO is fetched anew on every call.
     */
    public static LayerDao provideLayerDao(AppComponent component) {
        AppModule module = component.applicationModule;
        AppDatabase database = component.databaseProvider.get();
        // The module is only checked for non-null; the DAO comes straight from the database.
        Objects.requireNonNull(module);
        z8.i_2.e(database, "appDatabase");
        LayerDao dao = database.layerDao();
        // A null DAO throws NullPointerException with this message instead of being injected.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    @Override
    public void inject(final App app) {
    }

    @Override
    public i8.b_2 b() {
        return new ServiceBuilder(this.appComponent);
    }

    /**
     * Follows the provideLayerDao pattern: the database is shared and the DAO is fetched per call.
     */
    public final FeatureDao provideCategoryDao() {
        AppModule module = this.applicationModule;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        z8.i_2.e(database, "appDatabase");
        FeatureDao dao = database.featureDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    public final EntitlementDao provideFavoriteDao() {
        AppModule module = this.applicationModule;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        z8.i_2.e(database, "appDatabase");
        EntitlementDao dao = database.entitlementDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    public final LayerDao2 provideLocationDao() {
        AppModule module = this.applicationModule;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        z8.i_2.e(database, "appDatabase");
        LayerDao2 dao = database.layerDao2();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * Dispatches on id: 0 builds the database and 1 builds ApiService. Any other id throws
     * AssertionError.
     */
    public static final class SingletonProvider<T> implements n8.a_2<T> {
        public final AppComponent appComponent;
        public final int id;

        public SingletonProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @Override
        public T get() {
            int id = this.id;
            if (id != 0) {
                if (id != 1) {
                    // Ids are fixed in the AppComponent constructor, so only a new id without a
                    // branch ends up here.
                    throw new AssertionError(this.id);
                }
                AppComponent component = this.appComponent;
                // A null application context fails here, before any DAO is requested.
                Context context = component.appContextModule.a;
                Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                // All three DAOs come from the one database behind databaseProvider.
                FeatureDao featureDao = component.provideCategoryDao();
                LayerDao2 layerDao2 = component.provideLocationDao();
                EntitlementDao entitlementDao = component.provideFavoriteDao();
                return (T) new ApiService(context, featureDao, layerDao2, entitlementDao);
            }
            AppComponent component = this.appComponent;
            AppModule module = component.applicationModule;
            Context context = component.appContextModule.a;
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
            Objects.requireNonNull(module);
            z8.i_2.e(context, "appContext");
            d1.n_2.a_2 builder = d1.m_2.a(context, AppDatabase.class, "torberix");
            builder.h = false;
            builder.i = true;
            builder.g = true;
            // The migration is registered before b() builds, so it applies to the returned
            // database.
            builder.a(Migrations.MIGRATION);
            return (T) builder.b();
        }
    }

    /**
     * Component kept across activity recreation. It creates ActivityBuilders and supplies one
     * lifecycle object through its wrapped provider.
     */
    public static final class ActivityRetainedImpl extends ActivityRetainedComponentBase {
        public final ActivityRetainedImpl activityRetainedImpl = this;
        public final AppComponent appComponent;
        public n8.a_2 retainedLifecycleProvider;

        public ActivityRetainedImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
            n8.a_2 lifecycleSource = new RetainedLifecycleProvider<>(appComponent, this, 0);
            Object uninitialized = m8.a_2.c;
            this.retainedLifecycleProvider = !(lifecycleSource instanceof m8.a_2) ? new m8.a_2<>(lifecycleSource) : lifecycleSource;
        }

        @Override
        public i8.a_2 a() {
            return new ActivityBuilder(this.appComponent, this.activityRetainedImpl);
        }

        @Override
        public g8.a_2 b() {
            return (g8.a_2) this.retainedLifecycleProvider.get();
        }

        public static final class RetainedLifecycleProvider<T> implements n8.a_2<T> {
            public RetainedLifecycleProvider(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, int id) {
            }

            @Override
            public T get() {
                // Each get() builds a new object; repeated b() calls share one only through the
                // constructor's wrapper.
                return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
            }
        }
    }

    /**
     * View-model scope. Its six providers are not wrapped, so each get() builds a new view model.
     */
    public static final class ViewModelImpl extends ViewModelFactoryBase {
        public final ViewModelImpl viewModelImpl = this;
        public final AppComponent appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;
        public n8.a_2<BillingViewModel> billingViewModelProvider;
        public n8.a_2<BottomSheetViewModel> bottomSheetViewModelProvider;
        public n8.a_2<LayersViewModel> layersViewModelProvider;
        public n8.a_2<LocationViewModel> locationViewModelProvider;
        public n8.a_2<NetworkViewModel> networkViewModelProvider;
        public n8.a_2<UserViewModel> userViewModelProvider;

        public ViewModelImpl(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, b0_2 stateHandle) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            this.billingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 0);
            this.bottomSheetViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 1);
            this.layersViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 2);
            this.locationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 3);
            this.networkViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 4);
            this.userViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 5);
        }

        @Override
        public Map<String, n8.a_2<e0_2>> a() {
            // Keys are fully qualified class names and must match the names listed in
            // ActivityImpl.a().
            androidx.lifecycle.u_2 mapBuilder = new androidx.lifecycle.u_2(6);
            ((Map) mapBuilder.a).put("com.torberix.qib.viewmodel.BillingViewModel", this.billingViewModelProvider);
            ((Map) mapBuilder.a).put("com.torberix.qib.viewmodel.BottomSheetViewModel", this.bottomSheetViewModelProvider);
            ((Map) mapBuilder.a).put("com.torberix.qib.viewmodel.LayersViewModel", this.layersViewModelProvider);
            ((Map) mapBuilder.a).put("com.torberix.qib.viewmodel.LocationViewModel", this.locationViewModelProvider);
            ((Map) mapBuilder.a).put("com.torberix.qib.viewmodel.NetworkViewModel", this.networkViewModelProvider);
            ((Map) mapBuilder.a).put("com.torberix.qib.viewmodel.UserViewModel", this.userViewModelProvider);
            // Callers get an unmodifiable map, so they cannot add or replace providers.
            return mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
        }

        /**
         * Ids: 0 Billing, 1 BottomSheet, 2 Layers, 3 Location, 4 Network, 5 User, matching the
         * ViewModelImpl constructor. Any other id throws AssertionError.
         */
        public static final class SwitchingProvider<T> implements n8.a_2<T> {
            public final ViewModelImpl viewModelImpl;
            public final int id;

            public SwitchingProvider(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, ViewModelImpl viewModelImpl, int id) {
                this.viewModelImpl = viewModelImpl;
                this.id = id;
            }

            @Override
            public T get() {
                int id = this.id;
                if (id != 0) {
                    if (id != 1) {
                        if (id != 2) {
                            if (id != 3) {
                                if (id != 4) {
                                    if (id != 5) {
                                        throw new AssertionError(this.id);
                                    }
                                    ViewModelImpl impl = this.viewModelImpl;
                                    // ApiService is shared through repositoryProvider; LayerDao2
                                    // is fetched fresh.
                                    ApiService apiService = impl.appComponent.repositoryProvider.get();
                                    LayerDao2 layerDao2 = impl.appComponent.provideLocationDao();
                                    return (T) new UserViewModel(apiService, layerDao2);
                                }
                                // The Network and Location view models need only the Application
                                // from the context module.
                                Application application = k8.b_2.a(this.viewModelImpl.appComponent.appContextModule);
                                return (T) new NetworkViewModel(application);
                            }
                            Application application = k8.b_2.a(this.viewModelImpl.appComponent.appContextModule);
                            return (T) new LocationViewModel(application);
                        }
                        LayerDao layerDao = AppComponent.provideLayerDao(this.viewModelImpl.appComponent);
                        return (T) new LayersViewModel(layerDao);
                    }
                    ViewModelImpl impl = this.viewModelImpl;
                    Application application = k8.b_2.a(impl.appComponent.appContextModule);
                    ApiService apiService = impl.appComponent.repositoryProvider.get();
                    return (T) new BottomSheetViewModel(application, apiService);
                }
                // Unlike the other DAOs, BillingDao is read inline from databaseProvider here.
                ViewModelImpl impl = this.viewModelImpl;
                Application application = k8.b_2.a(impl.appComponent.appContextModule);
                AppComponent component = impl.appComponent;
                AppModule module = component.applicationModule;
                AppDatabase database = component.databaseProvider.get();
                Objects.requireNonNull(module);
                z8.i_2.e(database, "appDatabase");
                BillingDao billingDao = database.billingDao();
                Objects.requireNonNull(billingDao, "Cannot return null from a non-@Nullable @Provides method");
                ApiService apiService = impl.appComponent.repositoryProvider.get();
                return (T) new BillingViewModel(application, billingDao, apiService);
            }
        }
    }

    /**
     * Per-activity component. It supplies the view-model factory inputs, injects MainActivity and
     * creates FragmentBuilders.
     */
    public static final class ActivityImpl extends ComponentBase {
        public final ActivityImpl activityImpl = this;
        public final AppComponent appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;

        public ActivityImpl(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public j8.b_2 a() {
            Application application = k8.b_2.a(this.appComponent.appContextModule);
            // List order does not matter because the list becomes a set. Six names give an
            // unmodifiable HashSet of six; a single name would give a singleton set.
            ArrayList list = new ArrayList<>(6);
            list.add("com.torberix.qib.viewmodel.BillingViewModel");
            list.add("com.torberix.qib.viewmodel.BottomSheetViewModel");
            list.add("com.torberix.qib.viewmodel.LayersViewModel");
            list.add("com.torberix.qib.viewmodel.LocationViewModel");
            list.add("com.torberix.qib.viewmodel.NetworkViewModel");
            list.add("com.torberix.qib.viewmodel.UserViewModel");
            Set set = list.isEmpty() ? Collections.emptySet()
                    : list.size() == 1 ? Collections.singleton(list.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(list));
            ViewModelBuilder viewModelBuilder = new ViewModelBuilder(this.appComponent, this.activityRetainedImpl);
            return new j8.b_2(application, set, viewModelBuilder);
        }

        @Override
        public void onMainActivityReady(MainActivity activity) {
            activity.featureDao = this.appComponent.provideCategoryDao();
            activity.entitlementDao = this.appComponent.provideFavoriteDao();
            activity.layerDao2 = this.appComponent.provideLocationDao();
            activity.apiService = this.appComponent.repositoryProvider.get();
        }

        @Override
        public i8.c_2 c() {
            return new FragmentBuilder(this.appComponent, this.activityRetainedImpl, this.activityImpl);
        }
    }

    /**
     * Per-fragment component that assigns fields directly. ShopFragment and WelcomeFragment
     * receive nothing.
     */
    public static final class FragmentImpl extends FragmentComponentBase {
        public final AppComponent appComponent;
        public final ActivityImpl activityImpl;

        public FragmentImpl(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, ActivityImpl activityImpl, androidx.fragment.app.p_2 fragment) {
            this.appComponent = appComponent;
            this.activityImpl = activityImpl;
        }

        @Override
        public void injectOfflineFragment(OfflineFragment fragment) {
            fragment.apiService = this.appComponent.repositoryProvider.get();
        }

        @Override
        public void injectAppFragment(AppFragment fragment) {
            fragment.apiService = this.appComponent.repositoryProvider.get();
        }

        @Override
        public void injectLayersFragment(LayersFragment fragment) {
            fragment.layerDao = AppComponent.provideLayerDao(this.appComponent);
        }

        @Override
        public void injectFeedbackFragment(FeedbackFragment fragment) {
            fragment.apiService = this.appComponent.repositoryProvider.get();
            fragment.layerDao2 = this.appComponent.provideLocationDao();
        }

        @Override
        public void injectMapFragment(MapFragment fragment) {
            fragment.apiService = this.appComponent.repositoryProvider.get();
        }

        @Override
        public void injectUserFragment(UserFragment fragment) {
            fragment.apiService = this.appComponent.repositoryProvider.get();
            fragment.layerDao2 = this.appComponent.provideLocationDao();
        }

        @Override
        public void injectShopFragment(ShopFragment fragment) {
        }

        @Override
        public void injectWelcomeFragment(WelcomeFragment fragment) {
        }
    }

    /**
     * Carries the parent components into the view-model scope; stateHandle starts null.
     */
    public static final class ViewModelBuilder implements i8.d_2 {
        public b0_2 stateHandle;
        public final AppComponent appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;

        public ViewModelBuilder(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }
    }

    /**
     * Holds the parent components; fragment starts null.
     */
    public static final class FragmentBuilder implements i8.c_2 {
        public androidx.fragment.app.p_2 fragment;
        public final AppComponent appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;
        public final ActivityImpl activityImpl;

        public FragmentBuilder(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, ActivityImpl activityImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityImpl;
        }
    }

    /**
     * Holds the parent components; activity starts null.
     */
    public static final class ActivityBuilder implements i8.a_2 {
        public Activity activity;

        public final AppComponent appComponent;

        public final ActivityRetainedImpl activityRetainedImpl;

        public ActivityBuilder(final AppComponent appComponent, final ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }
    }

    /**
     * Holds only the application component.
     */
    public static final class ServiceBuilder implements i8.b_2 {
        public final AppComponent appComponent;

        public ServiceBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }
}
