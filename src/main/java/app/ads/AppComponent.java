/*
 * Builds the app's object graph as Dagger Hilt components. One application-level AppComponent
 * holds a lazily created Room database and an ApiService. Nested retained, activity, fragment and
 * view-model components are built through small builders. Each nested component keeps a reference
 * back to AppComponent and reads those two singletons from it, so all of them see one database and
 * one ApiService. The DAO getters call the database accessor on every request. Components are
 * created top down: ServiceBuilder, then ActivityBuilder, then FragmentBuilder. A new
 * ViewModelBuilder is created on each call to ActivityImpl.getHiltInternalFactoryFactory.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;

import app.db.BillingDao;
import app.db.EntitlementDao;
import app.db.LayerDao;
import app.db.LayerDao_Impl;
import app.db.PositionDao;
import app.db.UserDao;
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

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import javax.inject.Provider;

/**
 * Application-scoped component. It is the root that every nested component holds, and the only
 * place the database and ApiService providers live.
 */
public final class AppComponent extends ViewModelComponentBase {
    /**
     * Each DAO lookup null-checks this module before reading the database.
     */
    public final AppModule applicationModule;
    public final ApplicationContextModule appContextModule;
    /**
     * Self-reference handed to ServiceBuilder so that nested components can reach back to this
     * graph.
     */
    public final AppComponent appComponent = this;
    /**
     * Wrapped in DoubleCheck, so the first get() builds the database and later calls return that
     * same instance.
     */
    public Provider<AppDatabase> databaseProvider;
    /**
     * Same lazy single instance. Building it reads three DAOs, which forces the database into
     * existence first.
     */
    public Provider<ApiService> apiServiceProvider;

    /**
     * Nothing is built here; both singletons wait for their first get().
     */
    public AppComponent(ApplicationContextModule applicationContextModule, AppModule applicationModule) {
        this.applicationModule = applicationModule;
        this.appContextModule = applicationContextModule;
        // Each singleton provider is wrapped once so that it is created only on first use. Id 0
        // selects the database branch of SingletonProvider.
        this.databaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 0));
        // Id 1 selects the ApiService branch.
        this.apiServiceProvider = DoubleCheck.provider(new SingletonProvider<>(this, 1));
    }

    /**
     * Static, so the component is passed in explicitly. Each call asks the shared database for
     * layerDao() again.
     */
    public static LayerDao_Impl provideLayerDao(AppComponent component) {
        AppModule module = component.applicationModule;
        AppDatabase database = component.databaseProvider.get();
        Objects.requireNonNull(module);
        LayerDao_Impl dao = database.layerDao();
        // A null DAO throws NullPointerException with this message instead of reaching the caller.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * App receives no fields from this graph, though AppBaseApplication.onCreate still calls this
     * before Application.onCreate.
     */
    @Override
    public void inject(final App app) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a fresh ServiceBuilder, and each of its build() calls makes a new
        // retained component.
        return new ServiceBuilder(this.appComponent);
    }

    /**
     * Returns featureDao(), not layerDao(), under the LayerDao type; provideLayerDao is the route
     * to layerDao().
     */
    public final LayerDao provideCategoryDao() {
        AppModule module = this.applicationModule;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        LayerDao dao = database.featureDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * Supplies the entitlement DAO used by ApiService and MainActivity and nothing else in this
     * file.
     */
    public final EntitlementDao provideFavoriteDao() {
        AppModule module = this.applicationModule;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        EntitlementDao dao = database.entitlementDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * Called for ApiService, UserViewModel, MainActivity and the feedback and user fragments.
     */
    public final UserDao provideUserDao() {
        AppModule module = this.applicationModule;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        UserDao dao = database.userDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * Position DAO for ApiService and MainActivity.
     */
    public final PositionDao provideLocationDao() {
        AppModule module = this.applicationModule;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        PositionDao dao = database.positionDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * One class stands in for both app singletons, and the id chosen at construction decides which
     * object get() builds. The DoubleCheck wrapper reuses the object after the first successful
     * get().
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final AppComponent appComponent;
        public final int id;

        public SingletonProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @Override
        public T get() {
            // Worked example: id 0 skips both checks and reaches the database branch below, while
            // id 1 passes the first check and builds ApiService.
            int id = this.id;
            if (id != 0) {
                if (id != 1) {
                    // Any other id, such as 2, is a wiring error and fails immediately.
                    throw new AssertionError(this.id);
                }
                AppComponent component = this.appComponent;
                // The context comes from the application context module; a null context fails here
                // before any DAO is touched.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule);
                Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                // These three lookups call databaseProvider.get(), so the database is opened
                // before ApiService is constructed.
                EntitlementDao entitlementDao = component.provideFavoriteDao();
                UserDao userDao = component.provideUserDao();
                PositionDao positionDao = component.provideLocationDao();
                return (T) new ApiService(context, entitlementDao, userDao, positionDao);
            }
            // Id 0: the Room database.
            AppComponent component = this.appComponent;
            AppModule module = component.applicationModule;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule);
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
            Objects.requireNonNull(module);
            // The migration is registered before build(), so it applies to the returned database.
            return (T) Room.databaseBuilder(context, AppDatabase.class, "torberix").allowMainThreadQueries().fallbackToDestructiveMigration().addMigrations(Migrations.MIGRATION).build();
        }
    }

    /**
     * Retained-scope component created by ServiceBuilder. It only builds activity components and
     * hands out one retained lifecycle.
     */
    public static final class ActivityRetainedImpl extends ActivityRetainedComponentBase {
        public final ActivityRetainedImpl activityRetainedImpl = this;
        public final AppComponent appComponent;
        public Provider retainedLifecycleProvider;

        public ActivityRetainedImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
            // DoubleCheck keeps one lifecycle per retained component, however often
            // getActivityRetainedLifecycle is called.
            this.retainedLifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider<>(appComponent, this, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Passes this retained component on, so activities built from it share its scope.
            return new ActivityBuilder(this.appComponent, this.activityRetainedImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast relies on the provider holding the object made by
            // RetainedLifecycleProvider.
            return (ActivityRetainedLifecycle) this.retainedLifecycleProvider.get();
        }

        /**
         * Builds a new retained lifecycle on every get(). Its constructor arguments are not kept,
         * and only the DoubleCheck wrapper makes the result single.
         */
        public static final class RetainedLifecycleProvider<T> implements Provider<T> {
            public RetainedLifecycleProvider(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, int id) {
            }

            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * View-model component made by each ViewModelBuilder.build(). It maps ViewModel class names to
     * providers that construct each view model from the app singletons and DAOs.
     */
    public static final class ViewModelImpl extends ViewModelFactoryBase {
        public final ViewModelImpl viewModelImpl = this;
        public final AppComponent appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;
        public Provider<BillingViewModel> billingViewModelProvider;
        public Provider<BottomSheetViewModel> bottomSheetViewModelProvider;
        public Provider<LayersViewModel> layersViewModelProvider;
        public Provider<LocationViewModel> locationViewModelProvider;
        public Provider<NetworkViewModel> networkViewModelProvider;
        public Provider<UserViewModel> userViewModelProvider;

        /**
         * The SavedStateHandle is not stored; none of the six view models here takes one.
         */
        public ViewModelImpl(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, SavedStateHandle stateHandle) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            // These providers are plain, not DoubleCheck-wrapped, so each get() constructs a new
            // view model. Ids 0 to 5 follow the order of the map keys.
            this.billingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 0);
            this.bottomSheetViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 1);
            this.layersViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 2);
            this.locationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 3);
            this.networkViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 4);
            this.userViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedImpl, this, 5);
        }

        /**
         * A new map is built on each call, but it wraps the same six provider instances created in
         * the constructor.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Keys are fully qualified class names and must match the names listed in
            // ActivityImpl.getHiltInternalFactoryFactory().
            // Callers get an unmodifiable map, so they cannot add or replace providers.
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(6)
                    .put("com.torberix.qib.viewmodel.BillingViewModel", (Provider) this.billingViewModelProvider)
                    .put("com.torberix.qib.viewmodel.BottomSheetViewModel", (Provider) this.bottomSheetViewModelProvider)
                    .put("com.torberix.qib.viewmodel.LayersViewModel", (Provider) this.layersViewModelProvider)
                    .put("com.torberix.qib.viewmodel.LocationViewModel", (Provider) this.locationViewModelProvider)
                    .put("com.torberix.qib.viewmodel.NetworkViewModel", (Provider) this.networkViewModelProvider)
                    .put("com.torberix.qib.viewmodel.UserViewModel", (Provider) this.userViewModelProvider)
                    .build();
        }

        /**
         * Only viewModelImpl and id are kept; the app graph is reached through
         * viewModelImpl.appComponent.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ViewModelImpl viewModelImpl;
            public final int id;

            public SwitchingProvider(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, ViewModelImpl viewModelImpl, int id) {
                this.viewModelImpl = viewModelImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // The nested checks act as a switch on id. For id 3, the tests for 0, 1 and 2 pass
                // and the test id != 3 fails, landing on the LocationViewModel return.
                int id = this.id;
                if (id != 0) {
                    if (id != 1) {
                        if (id != 2) {
                            if (id != 3) {
                                if (id != 4) {
                                    if (id != 5) {
                                        // Ids above 5 or below 0 are wiring errors.
                                        throw new AssertionError(this.id);
                                    }
                                    // Id 5: user view model.
                                    ViewModelImpl impl = this.viewModelImpl;
                                    // ApiService is shared through apiServiceProvider; UserDao
                                    // is fetched fresh.
                                    ApiService apiService = impl.appComponent.apiServiceProvider.get();
                                    UserDao userDao = impl.appComponent.provideUserDao();
                                    return (T) new UserViewModel(apiService, userDao);
                                }
                                // Id 4: network view model, which needs only the Application.
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelImpl.appComponent.appContextModule);
                                return (T) new NetworkViewModel(application);
                            }
                            // Id 3: location view model, which also needs only the Application.
                            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelImpl.appComponent.appContextModule);
                            return (T) new LocationViewModel(application);
                        }
                        // Id 2: layers view model, with a fresh layerDao() lookup.
                        LayerDao_Impl layerDao = AppComponent.provideLayerDao(this.viewModelImpl.appComponent);
                        return (T) new LayersViewModel(layerDao);
                    }
                    // Id 1: bottom sheet view model, sharing the singleton ApiService.
                    ViewModelImpl impl = this.viewModelImpl;
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(impl.appComponent.appContextModule);
                    ApiService apiService = impl.appComponent.apiServiceProvider.get();
                    return (T) new BottomSheetViewModel(application, apiService);
                }
                // Id 0: billing view model. Its BillingDao is read inline from the shared
                // database, with the same null checks as the provide methods.
                ViewModelImpl impl = this.viewModelImpl;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(impl.appComponent.appContextModule);
                AppComponent component = impl.appComponent;
                AppModule module = component.applicationModule;
                AppDatabase database = component.databaseProvider.get();
                Objects.requireNonNull(module);
                        BillingDao billingDao = database.billingDao();
                Objects.requireNonNull(billingDao, "Cannot return null from a non-@Nullable @Provides method");
                ApiService apiService = impl.appComponent.apiServiceProvider.get();
                return (T) new BillingViewModel(application, billingDao, apiService);
            }
        }
    }

    /**
     * Activity component that builds the view-model factory, injects MainActivity and starts
     * fragment components. The Activity argument is not kept.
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
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // These names must match the keys in getHiltViewModelMap; the set tells the Hilt
            // factory which classes it can build.
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appContextModule);
            ArrayList list = new ArrayList<>(6);
            list.add("com.torberix.qib.viewmodel.BillingViewModel");
            list.add("com.torberix.qib.viewmodel.BottomSheetViewModel");
            list.add("com.torberix.qib.viewmodel.LayersViewModel");
            list.add("com.torberix.qib.viewmodel.LocationViewModel");
            list.add("com.torberix.qib.viewmodel.NetworkViewModel");
            list.add("com.torberix.qib.viewmodel.UserViewModel");
            // With six names both tests fail, so the list becomes an unmodifiable HashSet. The
            // empty and single-element branches are not reached for this list.
            Set set = list.isEmpty() ? Collections.emptySet()
                    : list.size() == 1 ? Collections.singleton(list.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(list));
            // A new builder per call, bound to this activity's retained component.
            ViewModelBuilder viewModelBuilder = new ViewModelBuilder(this.appComponent, this.activityRetainedImpl);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, viewModelBuilder);
        }

        /**
         * Field injection for MainActivity, invoked by MainActivityInjector at most once per
         * activity instance. The three DAOs are fresh lookups and ApiService is the shared
         * singleton.
         */
        @Override
        public void onMainActivityReady(MainActivity activity) {
            activity.entitlementDao = this.appComponent.provideFavoriteDao();
            activity.positionDao = this.appComponent.provideLocationDao();
            activity.userDao = this.appComponent.provideUserDao();
            activity.apiService = this.appComponent.apiServiceProvider.get();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragments built from here carry this activity component.
            return new FragmentBuilder(this.appComponent, this.activityRetainedImpl, this.activityImpl);
        }
    }

    /**
     * Fragment component with one inject method per fragment type. The Fragment argument is not
     * kept.
     */
    public static final class FragmentImpl extends FragmentComponentBase {
        public final AppComponent appComponent;
        public final ActivityImpl activityImpl;

        public FragmentImpl(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, ActivityImpl activityImpl, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityImpl = activityImpl;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            // Every fragment that takes ApiService gets the one shared instance.
            fragment.apiService = this.appComponent.apiServiceProvider.get();
        }

        @Override
        public void inject(AppFragment fragment) {
            fragment.apiService = this.appComponent.apiServiceProvider.get();
        }

        @Override
        public void inject(LayersFragment fragment) {
            // Uses the static layer DAO lookup, with a fresh call per injection.
            fragment.layerDao = AppComponent.provideLayerDao(this.appComponent);
        }

        @Override
        public void inject(FeedbackFragment fragment) {
            fragment.apiService = this.appComponent.apiServiceProvider.get();
            // Feedback and user fragments also get a fresh UserDao lookup.
            fragment.userDao = this.appComponent.provideUserDao();
        }

        @Override
        public void inject(MapFragment fragment) {
            fragment.apiService = this.appComponent.apiServiceProvider.get();
        }

        @Override
        public void inject(UserFragment fragment) {
            fragment.apiService = this.appComponent.apiServiceProvider.get();
            fragment.userDao = this.appComponent.provideUserDao();
        }

        /**
         * Shop and welcome fragments receive nothing from this graph.
         */
        @Override
        public void inject(ShopFragment fragment) {
        }

        @Override
        public void inject(WelcomeFragment fragment) {
        }
    }

    /**
     * Collects the SavedStateHandle and builds a ViewModelImpl tied to the same app and retained
     * components.
     */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
        public SavedStateHandle stateHandle;
        public final AppComponent appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;

        public ViewModelBuilder(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            this.stateHandle = handle;
            return this;
        }

        /**
         * If savedStateHandle was never called, null is passed on; ViewModelImpl does not keep it
         * either way.
         */
        @Override
        public ViewModelComponent build() {
            return new ViewModelImpl(this.appComponent, this.activityRetainedImpl, this.stateHandle);
        }
    }

    /**
     * Fluent builder for FragmentImpl. The stored fragment is passed on, but FragmentImpl does not
     * keep it.
     */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        public Fragment fragment;
        public final AppComponent appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;
        public final ActivityImpl activityImpl;

        public FragmentBuilder(AppComponent appComponent, ActivityRetainedImpl activityRetainedImpl, ActivityImpl activityImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentImpl(this.appComponent, this.activityRetainedImpl, this.activityImpl, this.fragment);
        }
    }

    /**
     * Fluent builder for ActivityImpl that carries the retained component, so activities share its
     * scope.
     */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
        public Activity activity;

        public final AppComponent appComponent;

        public final ActivityRetainedImpl activityRetainedImpl;

        public ActivityBuilder(final AppComponent appComponent, final ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityImpl(this.appComponent, this.activityRetainedImpl, this.activity);
        }
    }

    /**
     * Has no inputs; each build() yields a new ActivityRetainedImpl with its own lifecycle
     * provider.
     */
    public static final class ServiceBuilder implements ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public ServiceBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedImpl(this.appComponent);
        }
    }
}
