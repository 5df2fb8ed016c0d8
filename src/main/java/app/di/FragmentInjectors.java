package app.di;
import android.content.Context;

import java.util.Map;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import app.inject.ApplicationMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import app.ui.common.CommonActivityMembersInjector;
import app.repository.ConstructorPageRepository;
import ru.cynetro.chitaigorod.ui.main.MainActivity;
import app.di2.MainActivitySubcomponent;
import app.main.MainActivity_MembersInjector;
import app.deeplink.DialogHelper;
import app.deeplink.DeepLinkRouter;
import main.CheckoutHelper;
import ru.cynetro.chitaigorod.ui.onboarding.OnboardingFragment;
import app.di2.OnboardingFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment;
import app.di2.OnboardingLocationFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.onboarding.notifications.OnboardingNotificationsFragment;
import app.di2.OnboardingNotificationsFragmentSubcomponent;
import app.di2.OnboardingSignInFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.selectlocation.country.SelectLocationCountryFragment;
import app.di2.SelectLocationCountryFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationFragment;
import app.di2.SelectLocationFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.splash.SplashFragment;
import app.di2.SplashFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.start.StartActivity;
import app.di2.StartActivitySubcomponent;
import app.start.StartActivity_MembersInjector;
import core.AppConfig;

import okhttp3.OkHttpClient;


import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;

/**
 * Entry point for building the dependency graph. The app-wide component and the per-screen
 * subcomponents below are all private nested types, so callers reach them only through factory()
 * and the interfaces they implement.
 */
public final class FragmentInjectors {



    /**
     * Same shape as the other factories: a private constructor, one shared app component, and a
     * new subcomponent on each create.
     */
    private static final class OnboardingSignInFragmentSubcomponentFactory implements app.di2.OnboardingSignInFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di2.OnboardingSignInFragmentSubcomponent create(OnboardingSignInFragment fragment) {
            // The fragment is checked by Preconditions.checkNotNull before the subcomponent is constructed. This
            // keeps the order used by the other factories.
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new OnboardingSignInSubcomponent(appComponentImpl, fragment);
        }

        private OnboardingSignInFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

  /**
   * Creates StartActivityComponent for the given activity, one per call.
   */
  private static final class StartActivityBuilder implements StartActivitySubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public StartActivitySubcomponent create(StartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartActivityInjector(component, activity);
    }

    private StartActivityBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Creates MainActivityComponent for the given activity, one per call.
   */
  private static final class MainActivityBuilder implements MainActivitySubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivityInjector(component, activity);
    }

    private MainActivityBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Factory for the splash fragment, which uses create.
   */
  private static final class SplashFragmentBuilder implements SplashFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public SplashFragmentSubcomponent create(SplashFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SplashFragmentInjector(component, fragment);
    }

    private SplashFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the location selection screen and returns SelectLocationComponent.
   */
  private static final class SelectLocationFragmentBuilder implements SelectLocationFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public SelectLocationFragmentSubcomponent create(SelectLocationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectLocationSubcomponentInjector(component, fragment);
    }

    private SelectLocationFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the country-selection step of location selection.
   */
  private static final class SelectLocationCountryFragmentBuilder implements SelectLocationCountryFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public SelectLocationCountryFragmentSubcomponent create(SelectLocationCountryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectLocationCountrySubcomponent(component, fragment);
    }

    private SelectLocationCountryFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * This factory creates the injector for the onboarding location step.
     */
    private static final class OnboardingLocationBuilder implements OnboardingLocationFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private OnboardingLocationBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public OnboardingLocationFragmentSubcomponent create(OnboardingLocationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingLocationInjector(component, fragment);
        }
    }

    /**
     * This factory creates the subcomponent for the onboarding notifications step.
     */
    private static final class OnboardingNotificationsBuilder implements OnboardingNotificationsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private OnboardingNotificationsBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public OnboardingNotificationsFragmentSubcomponent create(OnboardingNotificationsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingNotificationsSubcomponent(component, fragment);
        }
    }

    /**
     * This factory creates the subcomponent for the onboarding container screen.
     */
    private static final class OnboardingBuilder implements OnboardingFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private OnboardingBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public OnboardingFragmentSubcomponent create(OnboardingFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingSubcomponent(component, fragment);
        }
    }

    /**
     * Injector for StartActivity. It stores only the application component and not the activity,
     * so any StartActivity passed to inject is wired the same way.
     */
    private static final class StartActivityInjector implements StartActivitySubcomponent {
        private final AppComponentImpl componentImpl;

        private final StartActivityInjector self = this;
        /**
         * The activity argument is not stored. inject receives the instance again, and that is the
         * one that gets its members set.
         */
        private StartActivityInjector(
            AppComponentImpl componentImpl,
            StartActivity activity) {
            this.componentImpl = componentImpl;
        }



      /**
       * StartActivity receives only the feature flags manager. It gets none of the coroutine
       * scope, view model factory or preference members that MainActivity and DebugActivity
       * receive.
       */
      private StartActivity injectStartActivity(StartActivity instance) {
      StartActivity_MembersInjector.injectFeatureFlagsManager(instance, AppComponentImpl.featureFlagsManagerProvider(componentImpl).get());

      return instance;
      }

      /**
       * The value returned by the inject helper is discarded. Members are set on the argument in
       * place.
       */
      @Override
      public void inject(StartActivity activity) {
        injectStartActivity(activity);
      }
    }

    /**
     * Injector for MainActivity. Unlike the other activity injectors here, it keeps its activity
     * and owns a provider of its own, so its state is tied to a single activity instance.
     */
    private static final class MainActivityInjector implements MainActivitySubcomponent {
        private final AppComponentImpl componentImpl;

        /**
         * The activity given at construction is kept and used to build the router and the menu,
         * not the instance later handed to inject. One MainActivityInjector therefore belongs to
         * exactly one MainActivity. Injecting a different activity through it would give that
         * activity a router and menu built around the first one.
         */
        private final MainActivity activity;

        private final MainActivityInjector self = this;
        private MainActivityInjector(
            AppComponentImpl componentImpl,
            MainActivity activity) {
            this.componentImpl = componentImpl;
            this.activity = activity;
            initialize(activity);
        }

        private javax.inject.Provider<CheckoutHelper> mainPresenterProvider;

        @SuppressWarnings("rawtypes")
        private void initialize(final MainActivity activity) {
          // The presenter provider is created once per MainActivityInjector, in contrast to the
          // application-level providers fetched on every call from componentImpl. Every injection
          // through this subcomponent reads the presenter from this one provider object.
          this.mainPresenterProvider = dagger.internal.DoubleCheck.provider(CheckoutHelper::new);
        }

        /**
         * This sets each MainActivity member in the order shown and returns the same instance.
         * Every get() is made at injection time, not at construction, so building the injector
         * does not touch the application-level providers.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
          dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(componentImpl));

          CommonActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

          MainActivity_MembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

          MainActivity_MembersInjector.injectMainPresentationRouter(instance, getMainPresenter());

          MainActivity_MembersInjector.injectMainMenu(instance, getMainMenu());

          // This comes from the per-subcomponent provider set up in initialize, not from the
          // application component like the neighbouring members.
          MainActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider.get());

          MainActivity_MembersInjector.injectFeatureFlagsManager(instance, AppComponentImpl.featureFlagsManagerProvider(componentImpl).get());

          MainActivity_MembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

          MainActivity_MembersInjector.injectStateManager(instance, AppComponentImpl.appConfig(componentImpl));

          MainActivity_MembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

          return instance;
        }

        /**
         * Despite its name, this returns the DeepLinkRouter. A new router is built on every
         * call, wired to the stored activity, the repository bundle, the feature flags manager,
         * the constructor page repository and the injector helper, all taken from the application
         * component.
         */
        private DeepLinkRouter getMainPresenter() {
          return new DeepLinkRouter(activity, AppComponentImpl.userRepository(componentImpl), AppComponentImpl.featureFlagsManagerProvider(componentImpl).get(), AppComponentImpl.constructorPageRepository(componentImpl), AppComponentImpl.stringResources(componentImpl));
        }

        /**
         * A new DialogHelper is built on every call around the stored activity. Nothing here shares a
         * menu between injections.
         */
        private DialogHelper getMainMenu() {
          return new DialogHelper(activity);
        }

        @Override
        public void inject(MainActivity activity) {
          injectMainActivity(activity);
        }
    }

    /**
     * Injector for SplashFragment. It uses CommonFragmentMembersInjector rather than
     * BaseFragmentMembersInjector.
     */
    private static final class SplashFragmentInjector implements SplashFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SplashFragmentInjector self = this;
        private SplashFragmentInjector(
            AppComponentImpl componentImpl,
            SplashFragment fragment) {
            this.componentImpl = componentImpl;
        }



      /**
       * Only four members are set. Unlike the fragments wired through BaseFragmentMembersInjector,
       * SplashFragment receives no AppPreferences.
       */
      private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

      return instance;
      }

      @Override
      public void inject(SplashFragment fragment) {
        injectSplashFragment(fragment);
      }
    }

    private static final class SelectLocationSubcomponentInjector implements SelectLocationFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SelectLocationSubcomponentInjector self = this;
        private SelectLocationSubcomponentInjector(
            AppComponentImpl componentImpl,
            SelectLocationFragment injectorFragment) {
            this.componentImpl = componentImpl;
        }



      private SelectLocationFragment injectSelectLocationFragment(
          SelectLocationFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(SelectLocationFragment fragment) {
        injectSelectLocationFragment(fragment);
      }
    }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class SelectLocationCountrySubcomponent implements SelectLocationCountryFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final SelectLocationCountrySubcomponent self = this;

    private SelectLocationCountrySubcomponent(
        AppComponentImpl componentImpl,
        SelectLocationCountryFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private SelectLocationCountryFragment injectFragment(
        SelectLocationCountryFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(
          instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(
          instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SelectLocationCountryFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Onboarding location screen. It uses the five base-fragment members.
   */
  private static final class OnboardingLocationInjector implements OnboardingLocationFragmentSubcomponent {
    private final OnboardingLocationInjector self = this;

    private final AppComponentImpl componentImpl;

    private OnboardingLocationFragment injectFragment(OnboardingLocationFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(OnboardingLocationFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingLocationInjector(AppComponentImpl componentImpl,
        OnboardingLocationFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injector for the onboarding sign-in screen. It sets the five base fragment fields.
   */
  private static final class OnboardingSignInSubcomponent implements OnboardingSignInFragmentSubcomponent {
    private final OnboardingSignInSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private OnboardingSignInFragment injectFragment(OnboardingSignInFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final OnboardingSignInFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingSignInSubcomponent(AppComponentImpl appComponentImpl,
        OnboardingSignInFragment onboardingSignInFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the onboarding notifications screen. It sets the five base fragment fields.
   */
  private static final class OnboardingNotificationsSubcomponent implements OnboardingNotificationsFragmentSubcomponent {
    private final OnboardingNotificationsSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private OnboardingNotificationsFragment injectFragment(OnboardingNotificationsFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final OnboardingNotificationsFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingNotificationsSubcomponent(AppComponentImpl appComponentImpl,
        OnboardingNotificationsFragment onboardingNotificationsFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the onboarding screen. It sets the five base fragment fields.
   */
  private static final class OnboardingSubcomponent implements OnboardingFragmentSubcomponent {
    private final OnboardingSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private OnboardingFragment injectFragment(OnboardingFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final OnboardingFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingSubcomponent(AppComponentImpl appComponentImpl,
        OnboardingFragment onboardingFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * Returns a new builder on every call. It holds no state, so calling this more than once is
     * harmless. Each create on a builder still makes its own, separate graph.
     */
    public static AppComponent.Factory factory() {
        return new ChitaiGorodAppComponentBuilder();
    }

    /**
     * The only implementation of AppComponent.Factory here. It takes the application instance as
     * its single input.
     */
    private static final class ChitaiGorodAppComponentBuilder implements AppComponent.Factory {
        @Override
        public AppComponent create(ChitaiGorodApplication application) {
            // The application is checked by Preconditions.checkNotNull before any module or component is built.
            dagger.internal.Preconditions.checkNotNull(application);
            // AppModule, NetworkModule and SessionsModule are created fresh for every create call.
            // Two calls therefore give two components that share no module instances, even with
            // the same application. The application is passed last, after the modules.
            return new AppComponentImpl(new app.di2.AppModule(), new app.di2.NetworkModule(), new components.SessionsModule(), application);
        }
    }

    /**
     * App-wide component. Each field holds the holder for one binding: a repository, manager,
     * interactor, view model, API service, or a subcomponent factory for a screen, service or
     * activity. None of the fields are final, so every one is assigned after construction. Reading
     * a field before that assignment gives null.
     */
    private static final class AppComponentImpl implements AppComponent {
        private javax.inject.Provider<app.di2.SelectLocationFragmentSubcomponent.Factory> selectLocationFragmentSubcomponentFactoryProvider;
        /**
         * Holder for the view model factory. The ArticlesFragment subcomponent casts its value to
         * ViewModelProvider.Factory, so whatever is bound here must implement that interface.
         */
        private javax.inject.Provider<viewmodel.ViewModelFactory> viewModelFactoryProvider;
        private javax.inject.Provider<app.di2.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingFragmentSubcomponent.Factory> onboardingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingNotificationsFragmentSubcomponent.Factory> onboardingNotificationsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingSignInFragmentSubcomponent.Factory> onboardingSignInFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingLocationFragmentSubcomponent.Factory> onboardingLocationFragmentSubcomponentFactoryProvider;
        /**
         * The application and the Android Context below have separate holders. Code that needs
         * only a Context should depend on contextProvider, not on the application type.
         */
        private javax.inject.Provider<ChitaiGorodApplication> chitaiGorodApplicationProvider;
        /**
         * Context is held apart from ChitaiGorodApplication, so a consumer can be wired without
         * reference to the concrete application class.
         */
        private javax.inject.Provider<Context> contextProvider;
        private javax.inject.Provider<app.di2.SelectLocationCountryFragmentSubcomponent.Factory> selectLocationCountryFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;
        /**
         * First of three OkHttpClient holders. This one, authorizationOkHttpClientProvider and
         * apiOkHttpClientProvider all have the same type. A new consumer must pick the holder by
         * field name, because the type alone cannot tell them apart.
         */
        private javax.inject.Provider<OkHttpClient> okHttpClientProvider;
        private javax.inject.Provider<analytics2.AppAnalyticsManager> analyticsTrackerProvider;
        private javax.inject.Provider<ChitaiGorodEventApiService> chitaiGorodEventApiServiceProvider;
        /**
         * Second OkHttpClient holder, with the same type as okHttpClientProvider and
         * apiOkHttpClientProvider. Swapping one for another still compiles, so a mix-up would not
         * show at build time.
         */
        private javax.inject.Provider<OkHttpClient> authorizationOkHttpClientProvider;
        private javax.inject.Provider<app.di2.StartActivitySubcomponent.Factory> startActivitySubcomponentFactoryProvider;
        /**
         * Third OkHttpClient holder. Like the other two, it is told apart only by its field name.
         */
        private javax.inject.Provider<OkHttpClient> apiOkHttpClientProvider;
        /**
         * Holder for the main API service. The file and event API services each have their own
         * holder, with distinct types.
         */
        private javax.inject.Provider<ChitaiGorodApiService> chitaiGorodApiServiceProvider;
        /**
         * Holder for the main error handler. It is declared once, so every consumer wired from
         * this component gets its handler through this one field.
         */
        private javax.inject.Provider<MainErrorHandler> mainErrorHandlerProvider;

        private final app.di2.NetworkModule networkModule;

        private final app.di2.AppModule appModule;

        private final ChitaiGorodApplication application;

        private final AppComponentImpl appComponentImpl = this;

        private javax.inject.Provider<analytics2.NavigationTracker> navigationTrackerProvider;
        private javax.inject.Provider<app.prefs.AppPreferences> appPreferencesProvider;
        private javax.inject.Provider<app.state.FeatureFlagsManager> featureFlagsManagerProvider;
        private javax.inject.Provider<core.AppConfig> appConfigProvider;
        private javax.inject.Provider<app.store.DatabaseRepository> databaseRepositoryProvider;
        private javax.inject.Provider<app.productstate.BookmarkState> bookmarkStateProvider;
        private javax.inject.Provider<app.productstate.SeldeNexStore> seldeNexStoreProvider;
        private javax.inject.Provider<app.productstate.CartTracker> cartTrackerProvider;
        private javax.inject.Provider<app.productstate.ProductStateStore> productStateStoreProvider;
        private javax.inject.Provider<app.repository.DashboardBlocksHolder> dashboardBlocksHolderProvider;
        private javax.inject.Provider<app.repository.UserRepository> userRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService> authorizationApiServiceProvider;
        private javax.inject.Provider<ConstructorPageRepository> constructorPageRepositoryProvider;
        private javax.inject.Provider<app.repository.AppInfoProvider> appInfoProviderProvider;
        private javax.inject.Provider<app.repository.EndpointConfig> endpointConfigProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.data.GalvenorManager> galvenorManagerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.data.MobileServicesCheckManager> mobileServicesCheckManagerProvider;
        private javax.inject.Provider<analytics2.AppAnalyticsManager> appAnalyticsManagerProvider;

        private AppComponentImpl(app.di2.AppModule appModuleParam, app.di2.NetworkModule networkModuleParam, components.SessionsModule sessionsModuleParam, ChitaiGorodApplication applicationParam) {
            this.networkModule = networkModuleParam;
            this.appModule = appModuleParam;
            this.application = applicationParam;
            initProviders(appModuleParam, networkModuleParam, sessionsModuleParam, applicationParam);
        }

        /**
         * Assigns every provider field in one pass and must finish before any of them is read.
         * Each assignment only stores an anonymous object. No builder or subcomponent is created
         * until someone calls get().
         */
        private void initProviders(final app.di2.AppModule appModuleParam, final app.di2.NetworkModule networkModuleParam, final components.SessionsModule sessionsModuleParam, final ChitaiGorodApplication chitaiGorodApplicationParam) {
            this.chitaiGorodApplicationProvider = InstanceFactory.create(chitaiGorodApplicationParam);
            this.contextProvider = app.di2.ContextFactory.create(appModuleParam, chitaiGorodApplicationProvider);
            this.appInfoProviderProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.AppInfoProvider>() {
                @Override
                public app.repository.AppInfoProvider get() {
                    return new app.repository.AppInfoProvider(contextProvider.get());
                }
            });
            this.appPreferencesProvider = DoubleCheck.provider(new javax.inject.Provider<app.prefs.AppPreferences>() {
                @Override
                public app.prefs.AppPreferences get() {
                    return new app.prefs.AppPreferences(contextProvider.get());
                }
            });
            this.endpointConfigProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.EndpointConfig>() {
                @Override
                public app.repository.EndpointConfig get() {
                    return new app.repository.EndpointConfig(contextProvider.get(), appInfoProviderProvider.get());
                }
            });
            this.galvenorManagerProvider = DoubleCheck.provider(new javax.inject.Provider<ru.cynetro.chitaigorod.data.GalvenorManager>() {
                @Override
                public ru.cynetro.chitaigorod.data.GalvenorManager get() {
                    return new ru.cynetro.chitaigorod.data.GalvenorManager(appInfoProviderProvider.get(), appPreferencesProvider.get(), contextProvider.get());
                }
            });
            this.mobileServicesCheckManagerProvider = DoubleCheck.provider(new javax.inject.Provider<ru.cynetro.chitaigorod.data.MobileServicesCheckManager>() {
                @Override
                public ru.cynetro.chitaigorod.data.MobileServicesCheckManager get() {
                    return new ru.cynetro.chitaigorod.data.MobileServicesCheckManager();
                }
            });
            this.navigationTrackerProvider = DoubleCheck.provider(new javax.inject.Provider<analytics2.NavigationTracker>() {
                @Override
                public analytics2.NavigationTracker get() {
                    return new analytics2.NavigationTracker();
                }
            });
            this.featureFlagsManagerProvider = DoubleCheck.provider(new javax.inject.Provider<app.state.FeatureFlagsManager>() {
                @Override
                public app.state.FeatureFlagsManager get() {
                    return new app.state.FeatureFlagsManager(appPreferencesProvider.get());
                }
            });
            this.appConfigProvider = DoubleCheck.provider(new javax.inject.Provider<core.AppConfig>() {
                @Override
                public core.AppConfig get() {
                    return new core.AppConfig();
                }
            });
            this.databaseRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.store.DatabaseRepository>() {
                @Override
                public app.store.DatabaseRepository get() {
                    return new app.store.DatabaseRepository(contextProvider.get());
                }
            });
            this.bookmarkStateProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.BookmarkState>() {
                @Override
                public app.productstate.BookmarkState get() {
                    return new app.productstate.BookmarkState(featureFlagsManagerProvider.get());
                }
            });
            this.seldeNexStoreProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.SeldeNexStore>() {
                @Override
                public app.productstate.SeldeNexStore get() {
                    return new app.productstate.SeldeNexStore(appPreferencesProvider.get());
                }
            });
            this.cartTrackerProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.CartTracker>() {
                @Override
                public app.productstate.CartTracker get() {
                    return new app.productstate.CartTracker(bookmarkStateProvider.get());
                }
            });
            this.productStateStoreProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.ProductStateStore>() {
                @Override
                public app.productstate.ProductStateStore get() {
                    return new app.productstate.ProductStateStore();
                }
            });
            this.dashboardBlocksHolderProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.DashboardBlocksHolder>() {
                @Override
                public app.repository.DashboardBlocksHolder get() {
                    return new app.repository.DashboardBlocksHolder();
                }
            });
            this.userRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.UserRepository>() {
                @Override
                public app.repository.UserRepository get() {
                    return new app.repository.UserRepository(appPreferencesProvider.get(), databaseRepositoryProvider.get(), chitaiGorodApiServiceProvider.get(), authorizationApiServiceProvider.get(), stringResources(), seldeNexStoreProvider.get(), cartTrackerProvider.get(), bookmarkStateProvider.get(), productStateStoreProvider.get(), appAnalyticsManagerProvider.get(), dashboardBlocksHolderProvider.get(), contextProvider.get(), galvenorManagerProvider.get(), featureFlagsManagerProvider.get());
                }
            });
            this.mainErrorHandlerProvider = DoubleCheck.provider(new javax.inject.Provider<MainErrorHandler>() {
                @Override
                public MainErrorHandler get() {
                    return new MainErrorHandler(userRepositoryProvider.get(), stringResources(), appAnalyticsManagerProvider.get());
                }
            });
            this.constructorPageRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<ConstructorPageRepository>() {
                @Override
                public ConstructorPageRepository get() {
                    return new ConstructorPageRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), featureFlagsManagerProvider.get());
                }
            });
            this.okHttpClientProvider = DoubleCheck.provider(new javax.inject.Provider<OkHttpClient>() {
                @Override
                public OkHttpClient get() {
                    return networkModule.provideOkHttpClient(contextProvider.get(), appInfoProviderProvider.get(), stringResources(), endpointConfigProvider.get());
                }
            });
            this.authorizationOkHttpClientProvider = DoubleCheck.provider(new javax.inject.Provider<OkHttpClient>() {
                @Override
                public OkHttpClient get() {
                    return networkModule.provideOkHttpClient(appPreferencesProvider.get(), appInfoProviderProvider.get(), networkModule.provideDispatcher(), stringResources());
                }
            });
            this.chitaiGorodEventApiServiceProvider = DoubleCheck.provider(new javax.inject.Provider<ChitaiGorodEventApiService>() {
                @Override
                public ChitaiGorodEventApiService get() {
                    return networkModule.provideEventApiService(endpointConfigProvider.get(), networkModule.converterFactory(networkModule.provideMoshi()), okHttpClientProvider.get());
                }
            });
            this.authorizationApiServiceProvider = DoubleCheck.provider(new javax.inject.Provider<ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService>() {
                @Override
                public ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService get() {
                    return networkModule.provideAuthorizationApiService(authorizationOkHttpClientProvider.get(), networkModule.converterFactory(networkModule.provideMoshi()), endpointConfigProvider.get());
                }
            });
            this.apiOkHttpClientProvider = DoubleCheck.provider(app.di2.OkHttpClientFactory.create(networkModule, contextProvider, appPreferencesProvider, appInfoProviderProvider, new javax.inject.Provider<okhttp3.Dispatcher>() {
                @Override
                public okhttp3.Dispatcher get() {
                    return networkModule.provideDispatcher();
                }
            }, new javax.inject.Provider<auth.AuthTokenManager>() {
                @Override
                public auth.AuthTokenManager get() {
                    return new auth.AuthTokenManager(appPreferencesProvider.get(), authorizationApiServiceProvider.get(), appAnalyticsManagerProvider.get(), databaseRepositoryProvider.get(), seldeNexStoreProvider.get(), bookmarkStateProvider.get());
                }
            }, new javax.inject.Provider<app.repository.StringResources>() {
                @Override
                public app.repository.StringResources get() {
                    return stringResources();
                }
            }, navigationTrackerProvider, new javax.inject.Provider<analytics2.RequestHolder>() {
                @Override
                public analytics2.RequestHolder get() {
                    return new analytics2.RequestHolder();
                }
            }, galvenorManagerProvider));
            this.chitaiGorodApiServiceProvider = DoubleCheck.provider(new javax.inject.Provider<ChitaiGorodApiService>() {
                @Override
                public ChitaiGorodApiService get() {
                    return app.di2.ChitaiGorodApiServiceProviderFactory.provideApiService(networkModule, endpointConfigProvider.get(), networkModule.converterFactory(networkModule.provideMoshi()), apiOkHttpClientProvider.get());
                }
            });
            this.appAnalyticsManagerProvider = DoubleCheck.provider(new javax.inject.Provider<analytics2.AppAnalyticsManager>() {
                @Override
                public analytics2.AppAnalyticsManager get() {
                    return new analytics2.AppAnalyticsManager(
                            new analytics2.AppMetricaLogger(navigationTrackerProvider.get(), contextProvider.get(), endpointConfigProvider.get(), appInfoProviderProvider.get(), bookmarkStateProvider.get()),
                            navigationTrackerProvider.get(),
                            new analytics2.FirebaseLogger(application, navigationTrackerProvider.get(), stringResources(), endpointConfigProvider.get()),
                            application,
                            new app.repository.StringProvider(contextProvider.get(), appInfoProviderProvider.get()),
                            new analytics2.AppsFlyerLogger(contextProvider.get()),
                            bookmarkStateProvider.get());
                }
            });
            this.analyticsTrackerProvider = appAnalyticsManagerProvider;
            this.startActivitySubcomponentFactoryProvider = new javax.inject.Provider<app.di2.StartActivitySubcomponent.Factory>() {
                @Override
                public app.di2.StartActivitySubcomponent.Factory get() {
                    return new StartActivityBuilder(appComponentImpl);
                }
            };
            this.mainActivitySubcomponentFactoryProvider = new javax.inject.Provider<app.di2.MainActivitySubcomponent.Factory>() {
                @Override
                public app.di2.MainActivitySubcomponent.Factory get() {
                    return new MainActivityBuilder(appComponentImpl);
                }
            };
            this.splashFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.SplashFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SplashFragmentSubcomponent.Factory get() {
                    return new SplashFragmentBuilder(appComponentImpl);
                }
            };
            this.selectLocationFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.SelectLocationFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SelectLocationFragmentSubcomponent.Factory get() {
                    return new SelectLocationFragmentBuilder(appComponentImpl);
                }
            };
            this.selectLocationCountryFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.SelectLocationCountryFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SelectLocationCountryFragmentSubcomponent.Factory get() {
                    return new SelectLocationCountryFragmentBuilder(appComponentImpl);
                }
            };
            this.onboardingFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.OnboardingFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OnboardingFragmentSubcomponent.Factory get() {
                    return new OnboardingBuilder(appComponentImpl);
                }
            };
            this.onboardingNotificationsFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.OnboardingNotificationsFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OnboardingNotificationsFragmentSubcomponent.Factory get() {
                    return new OnboardingNotificationsBuilder(appComponentImpl);
                }
            };
            this.onboardingSignInFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.OnboardingSignInFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OnboardingSignInFragmentSubcomponent.Factory get() {
                    return new OnboardingSignInFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.onboardingLocationFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.OnboardingLocationFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OnboardingLocationFragmentSubcomponent.Factory get() {
                    return new OnboardingLocationBuilder(appComponentImpl);
                }
            };
        }

        @Override
        public void inject(ChitaiGorodApplication application) {
            injectChitaiGorodApplication(application);
        }

        /**
         * Sets the application's eleven injected fields through ApplicationMembersInjector, whose
         * setter names differ from the fields they set.
         */
        private ChitaiGorodApplication injectChitaiGorodApplication(ChitaiGorodApplication instance) {
            ApplicationMembersInjector.injectLogger(instance, dispatchingAndroidInjector());
            ApplicationMembersInjector.injectStorage(instance, analyticsManager());
            ApplicationMembersInjector.injectSession(instance, galvenorManagerProvider.get());
            ApplicationMembersInjector.injectAnalytics(instance, appAnalyticsManagerProvider.get());
            ApplicationMembersInjector.injectImageLoader(instance, stringResources());
            ApplicationMembersInjector.injectDataRepository(instance, appInfoProviderProvider.get());
            ApplicationMembersInjector.injectEventBus(instance, mobileServicesCheckManagerProvider.get());
            ApplicationMembersInjector.injectPushService(instance, sbpPaymentProvider());
            ApplicationMembersInjector.injectNetwork(instance, featureFlagsManagerProvider.get());
            ApplicationMembersInjector.injectLocalStore(instance, endpointConfigProvider.get());
            // The image URL builder comes straight from the module method, with no provider
            // caching in between.
            ApplicationMembersInjector.injectDatabase(instance, app.di2.ProviderFactory.provideProvider(appModule));
            return instance;
        }

        /**
         * Each call builds a new StringResources around the context.
         */
        private app.repository.StringResources stringResources() {
            return new app.repository.StringResources(contextProvider.get());
        }

        /**
         * The application is passed twice, in the second and fifth positions: once as the
         * application and once as the context.
         */
        private app.payment.SbpPaymentProvider sbpPaymentProvider() {
            return app.di2.ErrorHandlingRepositoryFactory.provideErrorHandlingRepository(appModule, application, new app.payment.OrderTokenCache(), chitaiGorodApiServiceProvider.get(), application, mainErrorHandlerProvider.get());
        }

        private app.state.AnalyticsManager analyticsManager() {
            return app.di2.EventApiServiceFactory.provideEventApiService(appModule, appInfoProviderProvider.get(), chitaiGorodEventApiServiceProvider.get());
        }

        private dagger.android.DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorMap(), com.google.common.collect.ImmutableMap.of());
        }

        // Injector factory providers keyed by the activity, service or fragment class they inject.
        private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> injectorMap() {
            // The size passed first equals the number of .put pairs chained after it. Keep that
            // number equal to the entry count whenever a screen is added or removed.
            return com.google.common.collect.ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>builderWithExpectedSize(9).put(StartActivity.class, (javax.inject.Provider) startActivitySubcomponentFactoryProvider).put(MainActivity.class, (javax.inject.Provider) mainActivitySubcomponentFactoryProvider).put(SplashFragment.class, (javax.inject.Provider) splashFragmentSubcomponentFactoryProvider).put(SelectLocationFragment.class, (javax.inject.Provider) selectLocationFragmentSubcomponentFactoryProvider).put(SelectLocationCountryFragment.class, (javax.inject.Provider) selectLocationCountryFragmentSubcomponentFactoryProvider).put(OnboardingFragment.class, (javax.inject.Provider) onboardingFragmentSubcomponentFactoryProvider).put(OnboardingNotificationsFragment.class, (javax.inject.Provider) onboardingNotificationsFragmentSubcomponentFactoryProvider).put(OnboardingSignInFragment.class, (javax.inject.Provider) onboardingSignInFragmentSubcomponentFactoryProvider).put(OnboardingLocationFragment.class, (javax.inject.Provider) onboardingLocationFragmentSubcomponentFactoryProvider).build();
        }

        static javax.inject.Provider<viewmodel.ViewModelFactory> viewModelFactoryProvider(AppComponentImpl component) {
            return component.viewModelFactoryProvider;
        }

        static javax.inject.Provider<analytics2.NavigationTracker> navigationTrackerProvider(AppComponentImpl component) {
            return component.navigationTrackerProvider;
        }

        static javax.inject.Provider<analytics2.AppAnalyticsManager> analyticsTrackerProvider(AppComponentImpl component) {
            return component.analyticsTrackerProvider;
        }

        static javax.inject.Provider<app.prefs.AppPreferences> appPreferencesProvider(AppComponentImpl component) {
            return component.appPreferencesProvider;
        }

        static javax.inject.Provider<app.state.FeatureFlagsManager> featureFlagsManagerProvider(AppComponentImpl component) {
            return component.featureFlagsManagerProvider;
        }

        /**
         * Reads the feature-flags manager provider on each call, so callers get a provider built
         * from its current value.
         */
        static app.repository.UserRepository userRepository(AppComponentImpl component) {
            return component.userRepositoryProvider.get();
        }

        static ConstructorPageRepository constructorPageRepository(AppComponentImpl component) {
            return component.constructorPageRepositoryProvider.get();
        }

        static app.repository.StringResources stringResources(AppComponentImpl component) {
            return component.stringResources();
        }

        static core.AppConfig appConfig(AppComponentImpl component) {
            return component.appConfigProvider.get();
        }

        static app.state.FeatureFlagsProvider featureFlagsProvider(AppComponentImpl component) {
            return app.di2.DataSourceFactory.provideDataSource(component.appModule, component.featureFlagsManagerProvider.get());
        }

        static dagger.android.DispatchingAndroidInjector<Object> dispatchingAndroidInjector(AppComponentImpl component) {
            return component.dispatchingAndroidInjector();
        }
    }
}
