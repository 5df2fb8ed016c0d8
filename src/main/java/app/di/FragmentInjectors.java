package app.di;
import repository.GiftRepository;
import repository.OrderDetailRepository;
import app.repository.OrdersRepository;
import repository.PickupPointsRepository;
import repository.PaymentRepository;
import repository.ProfileRepository;
import repository.TokenRepository;
import repository.SettingsRepository;
import repository.ShopsRepository;
import app.repository.CheckoutRepository;
import repository.SearchHistoryRepository;
import repository.SearchSuggestionsRepository;
import repository.ProductRepository;
import repository.RecommendationsRepository;
import repository.LibraRepository;
import repository.UserRepository;
import repository.ReservesRepository;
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
import app.main.MainMenu;
import app.main.MainPresentationRouter;
import app.main.MainPresenter;
import app.main.MainPresenter_Factory;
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
import app.state.StateManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodFileApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;

/**
 * Entry point for building the dependency graph. The app-wide component and the per-screen
 * subcomponents below are all private nested types, so callers reach them only through factory()
 * and the interfaces they implement.
 */
public final class FragmentInjectors {

    /**
     * Subcomponent for one ArticlesFragment. It keeps only the app component and draws every
     * dependency from it, so each inject call uses whatever instances the app component's holders
     * hand out.
     */
    private static final class ArticlesFragmentSubcomponentImpl implements app.di2.ArticlesFragmentSubcomponent {
        private final ArticlesFragmentSubcomponentImpl articlesFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Fills the five base-fragment fields in a fixed order: view model factory, session
         * manager, analytics manager, router, resource provider. Each value except the router
         * comes through a holder's get() call and is cast to the type the injector method expects.
         * If a holder is bound to the wrong type, this fails with a ClassCastException when the
         * fragment is injected, not when the component is built.
         */
        private ArticlesFragment injectArticlesFragment(ArticlesFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            base.BaseFragmentInjector.injectSessionManager(fragment, (managers.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponentImpl).get());
            base.BaseFragmentInjector.injectAnalyticsManager(fragment, (managers.AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl).get());
            // Unlike its neighbours, the router is read straight from the app component rather
            // than through a holder's get(). Changing how the router is bound means changing this
            // line as well.
            base.BaseFragmentInjector.injectRouter(fragment, AppComponentImpl.getRouter(appComponentImpl));
            base.BaseFragmentInjector.injectResourceProvider(fragment, (resources.ResourceProvider) AppComponentImpl.getResourceProviderProvider(appComponentImpl).get());
            // Returns the same fragment it was given, so calls could be chained. inject ignores
            // this return value.
            return fragment;
        }

        @Override
        public void inject(ArticlesFragment fragment) {
            // This method returns nothing, so it satisfies the subcomponent interface and drops
            // the returned fragment.
            injectArticlesFragment(fragment);
        }

        /**
         * The fragment is accepted here but never stored. It reaches injectArticlesFragment only
         * through inject. Building a subcomponent therefore has no effect on the fragment until
         * inject is called.
         */
        private ArticlesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ArticlesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Factory for the book-as-gift sheet subcomponent. The private constructor means only the
     * enclosing class can create it. Every create call builds a new subcomponent that shares this
     * factory's app component.
     */
    private static final class BookAsGiftBottomSheetSubcomponentFactory implements app.di2.BookAsGiftBottomSheetSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di2.BookAsGiftBottomSheetSubcomponent create(BookAsGiftBottomSheet sheet) {
            // The sheet is passed to Preconditions.checkNotNull before anything is built, so whatever that call
            // rejects stops creation before a subcomponent exists.
            dagger.internal.Preconditions.checkNotNull(sheet);
            // The sheet goes to the subcomponent constructor. It is the same instance that just
            // went through the check above.
            return new BookAsGiftBottomSheetSubcomponentImpl(appComponentImpl, sheet);
        }

        private BookAsGiftBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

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
     * Factory for the active-sessions screen. It follows the same rules as the other factories:
     * one app component per factory and one new subcomponent per create.
     */
    private static final class ActiveSessionsFragmentSubcomponentFactory implements app.di2.ActiveSessionsFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di2.ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
            // The argument is passed to Preconditions.checkNotNull first, matching the other factories, before the
            // subcomponent is constructed.
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ActiveSessionsFragmentSubcomponentImpl(appComponentImpl, fragment);
        }

        private ActiveSessionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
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

        private javax.inject.Provider<MainPresenter> mainPresenterProvider;

        @SuppressWarnings("rawtypes")
        private void initialize(final MainActivity activity) {
          // The presenter provider is created once per MainActivityInjector, in contrast to the
          // application-level providers fetched on every call from componentImpl. Every injection
          // through this subcomponent reads the presenter from this one provider object.
          this.mainPresenterProvider = dagger.internal.DoubleCheck.provider(MainPresenter_Factory.create());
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

          MainActivity_MembersInjector.injectStateManager(instance, (StateManager) AppComponentImpl.getStateManagerProvider(componentImpl).get());

          MainActivity_MembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

          return instance;
        }

        /**
         * Despite its name, this returns a MainPresentationRouter. A new router is built on every
         * call, wired to the stored activity, the repository bundle, the feature flags manager,
         * the constructor page repository and the injector helper, all taken from the application
         * component.
         */
        private MainPresentationRouter getMainPresenter() {
          return new MainPresentationRouter(activity, AppComponentImpl.getRepositoryBundle(componentImpl), AppComponentImpl.featureFlagsManagerProvider(componentImpl).get(), (ConstructorPageRepository) AppComponentImpl.getConstructorPageRepositoryProvider(componentImpl).get(), AppComponentImpl.getInjectorHelper(componentImpl));
        }

        /**
         * A new MainMenu is built on every call around the stored activity. Nothing here shares a
         * menu between injections.
         */
        private MainMenu getMainMenu() {
          return new MainMenu(activity);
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
        /**
         * Subcomponent factory holders like this one are kept beside the view model and repository
         * holders in one flat list. The field name, not its position, shows which screen a factory
         * serves.
         */
        private javax.inject.Provider<app.di2.CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ReserveDetailFragmentSubcomponent.Factory> reserveDetailFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ShopBottomSheetDialogSubcomponent.Factory> shopBottomSheetDialogSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.CatalogRepository> catalogRepositoryProvider;
        private javax.inject.Provider<app.briroren.quiz.BriroRenQuizViewModel> briroRenQuizViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel> reviewListViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel> notificationSettingsViewModelProvider;
        private javax.inject.Provider<app.di2.SelectLocationFragmentSubcomponent.Factory> selectLocationFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.EditProfileV2FragmentSubcomponent.Factory> editProfileV2FragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DeleteProfileFragmentSubcomponent.Factory> deleteProfileFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<UserRepository> userRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel> briroRenInvoiceViewModelProvider;
        private javax.inject.Provider<reserves.ReservesListViewModel> reservesListViewModelProvider;
        /**
         * Map from a ViewModel class to the holder for that ViewModel. A view model whose class is
         * not a key here has no entry to look up under that class.
         */
        private javax.inject.Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>> viewModelProvidersMapProvider;
        private javax.inject.Provider<app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory> specialOfferDetailLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent.Factory> electronicGiftCertificateInfoFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory> specialOfferDetailListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<OrdersRepository> ordersRepositoryProvider;
        private javax.inject.Provider<bookwatchforms.BriroRenFormsViewModel> briroRenFormsViewModelProvider;
        private javax.inject.Provider<reserve.ReserveDetailViewModel> reserveDetailViewModelProvider;
        /**
         * Holder for the view model factory. The ArticlesFragment subcomponent casts its value to
         * ViewModelProvider.Factory, so whatever is bound here must implement that interface.
         */
        private javax.inject.Provider<viewmodel.ViewModelFactory> viewModelFactoryProvider;
        private javax.inject.Provider<app.di2.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DeliveryCourierFragmentSubcomponent.Factory> deliveryCourierFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CloudPaymentProcessingFragmentSubcomponent.Factory> cloudPaymentProcessingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.CatalogInteractor> catalogInteractorProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingViewModel> briroRenLandingViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartViewModel> reserveCartViewModelProvider;
        private javax.inject.Provider<navigation.NotificationRouter> notificationRouterProvider;
        private javax.inject.Provider<app.di2.FavouritesFragmentSubcomponent.Factory> favouritesFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LoyaltyQuestionnaireFragmentSubcomponent.Factory> loyaltyQuestionnaireFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CartFragmentSubcomponent.Factory> cartFragmentSubcomponentFactoryProvider;
        /**
         * Router holder. The ArticlesFragment subcomponent gets its router through a separate call
         * on the component, not through this field.
         */
        private javax.inject.Provider<navigation.Router> routerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel> orderDetailViewModelProvider;
        private javax.inject.Provider<reservesuccess.ReserveCreationSuccessViewModel> reserveCreationSuccessViewModelProvider;
        private javax.inject.Provider<ordercreation.OrderCreationViewModel> orderCreationViewModelProvider;
        private javax.inject.Provider<app.di2.FaqFragmentSubcomponent.Factory> faqFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent.Factory> loyaltyRegistrationSuccessFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CloudPaymentWebViewFragmentSubcomponent.Factory> cloudPaymentWebViewFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.webview.WebViewViewModel> webViewViewModelProvider;
        private javax.inject.Provider<app.sellario.SellaRioViewModel> sellaRioViewModelProvider;
        private javax.inject.Provider<onboarding.OnboardingViewModel> onboardingViewModelProvider;
        private javax.inject.Provider<app.di2.DebugActivitySubcomponent.Factory> debugActivitySubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConfirmationFragmentSubcomponent.Factory> confirmationFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<orders2.OrdersViewModel> ordersViewModelProvider;
        private javax.inject.Provider<app.profile2.ProfileViewModel> profileViewModelProvider;
        private javax.inject.Provider<onboarding.OnboardingLocationViewModel> onboardingLocationViewModelProvider;
        private javax.inject.Provider<app.di2.BonusTransactionListFragmentSubcomponent.Factory> bonusTransactionListFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CloudPaymentInfoBottomSheetSubcomponent.Factory> cloudPaymentInfoBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConstructorCategoriesFilterFragmentSubcomponent.Factory> constructorCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.repository.NotificationsRepository> notificationsRepositoryProvider;
        private javax.inject.Provider<editprofile.EditProfileViewModel> editProfileViewModelProvider;
        private javax.inject.Provider<notifications.NotificationsCenterViewModel> notificationsCenterViewModelProvider;
        private javax.inject.Provider<app.di2.FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingFragmentSubcomponent.Factory> onboardingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SalesListValuesFilterFragmentSubcomponent.Factory> salesListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.CartRepository> cartRepositoryProvider;
        private javax.inject.Provider<editprofile.EditProfileV2ViewModel> editProfileV2ViewModelProvider;
        private javax.inject.Provider<preorders.PreordersViewModel> preordersViewModelProvider;
        private javax.inject.Provider<app.di2.BriroRenQuizFragmentSubcomponent.Factory> briroRenQuizFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingNotificationsFragmentSubcomponent.Factory> onboardingNotificationsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ThankYouFragmentSubcomponent.Factory> thankYouFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.FavouritesRepository> favouritesRepositoryProvider;
        private javax.inject.Provider<sbp.SbpInfoViewModel> sbpInfoViewModelProvider;
        private javax.inject.Provider<payment.PaymentTypeViewModel> paymentTypeViewModelProvider;
        private javax.inject.Provider<app.di2.BookmarksFragmentSubcomponent.Factory> bookmarksFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingSignInFragmentSubcomponent.Factory> onboardingSignInFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ReserveCreationSuccessFragmentSubcomponent.Factory> reserveCreationSuccessFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<ProductRepository> productRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.SearchViewModel> searchViewModelProvider;
        private javax.inject.Provider<app.productlist.ProductListViewModel> productListViewModelProvider;
        private javax.inject.Provider<app.di2.BriroRenInvoiceFragmentSubcomponent.Factory> briroRenInvoiceFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingLocationFragmentSubcomponent.Factory> onboardingLocationFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.NotificationsCenterFragmentSubcomponent.Factory> notificationsCenterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<pickup.PickupMapViewModel> pickupMapViewModelProvider;
        private javax.inject.Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;
        private javax.inject.Provider<app.sales.SalesViewModel> salesViewModelProvider;
        private javax.inject.Provider<app.di2.BriroRenLandingFragmentSubcomponent.Factory> briroRenLandingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.RateProductBottomSheetSubcomponent.Factory> rateProductBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.NotificationCenterSettingsFragmentSubcomponent.Factory> notificationCenterSettingsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.repository.SearchRepository> searchRepositoryProvider;
        private javax.inject.Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;
        private javax.inject.Provider<paymentverification.PaymentVerificationViewModel> paymentVerificationViewModelProvider;
        private javax.inject.Provider<app.di2.BriroRenFormsFragmentSubcomponent.Factory> briroRenFormsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SaveCardInfoBottomSheetSubcomponent.Factory> saveCardInfoBottomSheetSubcomponentFactoryProvider;
        /**
         * The application and the Android Context below have separate holders. Code that needs
         * only a Context should depend on contextProvider, not on the application type.
         */
        private javax.inject.Provider<ChitaiGorodApplication> chitaiGorodApplicationProvider;
        private javax.inject.Provider<ordercancel.OrderCancelViewModel> orderCancelViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.SearchSuggestionViewModel> searchSuggestionViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel> couponListViewModelProvider;
        private javax.inject.Provider<app.di2.OrdersFragmentSubcomponent.Factory> ordersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsFragmentSubcomponentFactoryProvider;
        /**
         * Context is held apart from ChitaiGorodApplication, so a consumer can be wired without
         * reference to the concrete application class.
         */
        private javax.inject.Provider<Context> contextProvider;
        private javax.inject.Provider<PaymentRepository> paymentRepositoryProvider;
        private javax.inject.Provider<repository.AppInfoRepository> appInfoRepositoryProvider;
        private javax.inject.Provider<pickupdelivery.PickupDeliveryTypeViewModel> pickupDeliveryTypeViewModelProvider;
        private javax.inject.Provider<app.di2.OrderDetailFragmentSubcomponent.Factory> orderDetailFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SearchFacetFiltersFragmentSubcomponent.Factory> searchFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.repository.AuthRepository> authRepositoryProvider;
        private javax.inject.Provider<splash.SplashViewModel> splashViewModelProvider;
        private javax.inject.Provider<catalog.section.CatalogSectionViewModel> catalogSectionViewModelProvider;
        private javax.inject.Provider<app.filter2.LibraListingViewModel> libraListingViewModelProvider;
        private javax.inject.Provider<app.di2.SelectLocationCountryFragmentSubcomponent.Factory> selectLocationCountryFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DarkModeBottomSheetSubcomponent.Factory> darkModeBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.DeviceRepository> deviceRepositoryProvider;
        private javax.inject.Provider<interactor.SearchInteractor> searchInteractorProvider;
        private javax.inject.Provider<catalogfilters.CatalogFiltersViewModel> catalogFiltersViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.LibraListingFiltersViewModel> libraListingFiltersViewModelProvider;
        private javax.inject.Provider<app.di2.SearchCategoriesFilterFragmentSubcomponent.Factory> searchCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SalesCategoriesFilterFragmentSubcomponent.Factory> salesCategoriesFilterFragmentSubcomponentFactoryProvider;
        /**
         * Moshi holder. It sits next to the Retrofit converter factory holder further down in the
         * same component.
         */
        private javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider;
        private javax.inject.Provider<repository.ReviewsRepository> reviewsRepositoryProvider;
        private javax.inject.Provider<articles.ArticlesViewModel> articlesViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.LibraListingValuesViewModel> libraListingValuesViewModelProvider;
        private javax.inject.Provider<app.di2.SearchAddressFragmentSubcomponent.Factory> searchAddressFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SalesFragmentSubcomponent.Factory> salesFragmentSubcomponentFactoryProvider;
        /**
         * Retrofit converter factory holder. Only one is declared, so every Retrofit service built
         * from this component can only be given this converter factory.
         */
        private javax.inject.Provider<Converter.Factory> converterFactoryProvider;
        private javax.inject.Provider<ReservesRepository> reservesRepositoryProvider;
        private javax.inject.Provider<repository.BriroRenRepository> briroRenRepositoryProvider;
        private javax.inject.Provider<app.auth.AuthViewModel> authViewModelProvider;
        private javax.inject.Provider<app.di2.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LibraListingCategoriesFilterFragmentSubcomponent.Factory> libraListingCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<resources.ResourceProvider> resourceProviderProvider;
        private javax.inject.Provider<repository.PreordersRepository> preordersRepositoryProvider;
        private javax.inject.Provider<ui.checkout.delivery.DeliveryViewModel> deliveryViewModelProvider;
        private javax.inject.Provider<auth.sms.AuthGetSmsCodeViewModel> authGetSmsCodeViewModelProvider;
        private javax.inject.Provider<app.di2.CloudPaymentFragmentSubcomponent.Factory> cloudPaymentFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ReviewListFragmentSubcomponent.Factory> reviewListFragmentSubcomponentFactoryProvider;
        /**
         * OkHttp dispatcher holder, declared separately from the three client holders.
         */
        private javax.inject.Provider<Dispatcher> dispatcherProvider;
        private javax.inject.Provider<app.selectlocation.SelectLocationViewModel> selectLocationViewModelProvider;
        private javax.inject.Provider<simpletext.SimpleTextViewModel> simpleTextViewModelProvider;
        private javax.inject.Provider<favourites.BookmarksViewModel> bookmarksViewModelProvider;
        private javax.inject.Provider<app.di2.ArticlesFragmentSubcomponent.Factory> articlesFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SalesLibraFacetFiltersFragmentSubcomponent.Factory> salesLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<TokenRepository> tokenRepositoryProvider;
        private javax.inject.Provider<app.signup.SignUpViewModel> signUpViewModelProvider;
        private javax.inject.Provider<app.dashboard.preview.DashboardViewModel> dashboardViewModelProvider;
        private javax.inject.Provider<bookmarks.BookmarksListViewModel> bookmarksListViewModelProvider;
        private javax.inject.Provider<app.di2.SeldeNexFragmentSubcomponent.Factory> seldeNexFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LibraListingListValuesFilterFragmentSubcomponent.Factory> libraListingListValuesFilterFragmentSubcomponentFactoryProvider;
        /**
         * First of three OkHttpClient holders. This one, authorizationOkHttpClientProvider and
         * apiOkHttpClientProvider all have the same type. A new consumer must pick the holder by
         * field name, because the type alone cannot tell them apart.
         */
        private javax.inject.Provider<OkHttpClient> okHttpClientProvider;
        private javax.inject.Provider<analytics2.AnalyticsTracker> analyticsTrackerProvider;
        private javax.inject.Provider<debug.DebugViewModel> debugViewModelProvider;
        private javax.inject.Provider<ChitaiGorodFileApiService> chitaiGorodFileApiServiceProvider;
        private javax.inject.Provider<components.AddressFragmentSubcomponent.Factory> addressFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LibraListingFragmentSubcomponent.Factory> libraListingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<ChitaiGorodEventApiService> chitaiGorodEventApiServiceProvider;
        private javax.inject.Provider<app.repository.ArticlesRepository> articlesRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel> searchAddressViewModelProvider;
        private javax.inject.Provider<repository.FileRepository> fileRepositoryProvider;
        private javax.inject.Provider<app.di2.BookSeriesDetailFragmentSubcomponent.Factory> bookSeriesDetailFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LoyaltyProgramFragmentSubcomponent.Factory> loyaltyProgramFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.data.RemoteDataSource> remoteDataSourceProvider;
        private javax.inject.Provider<paymentmethods.PaymentMethodsViewModel> paymentMethodsViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel> facetFiltersViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.product.ProductViewModel> productViewModelProvider;
        private javax.inject.Provider<components.HmsMessagingServiceSubcomponent.Factory> hmsMessagingServiceSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LibraListingFacetFiltersFragmentSubcomponent.Factory> libraListingFacetFiltersFragmentSubcomponentFactoryProvider;
        /**
         * The ArticlesFragment subcomponent reads its session manager from this component and
         * casts it to managers.SessionManager.
         */
        private javax.inject.Provider<managers.SessionManager> sessionManagerProvider;
        private javax.inject.Provider<activesessions.ActiveSessionsViewModel> activeSessionsViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.ListValuesFilterViewModel> listValuesFilterViewModelProvider;
        private javax.inject.Provider<darkmode.DarkModeViewModel> darkModeViewModelProvider;
        private javax.inject.Provider<app.di2.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ProductFragmentSubcomponent.Factory> productFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<navigation.DeepLinkRouter> deepLinkRouterProvider;
        private javax.inject.Provider<specialoffer.SpecialOfferDetailViewModel> specialOfferDetailViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListFilterViewModel> suggestionListFilterViewModelProvider;
        private javax.inject.Provider<suggestions.SuggestIdeaViewModel> suggestIdeaViewModelProvider;
        private javax.inject.Provider<app.di2.PreorderCartFragmentSubcomponent.Factory> preorderCartFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DashboardOnboardingFragmentSubcomponent.Factory> dashboardOnboardingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.CartInteractor> cartInteractorProvider;
        private javax.inject.Provider<app.staticpages.StaticPageViewModel> staticPageViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel> categoriesFilterViewModelProvider;
        private javax.inject.Provider<LibraRepository> libraRepositoryProvider;
        private javax.inject.Provider<app.di2.OrderCancelDialogFragmentSubcomponent.Factory> orderCancelDialogFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SignUpFragmentSubcomponent.Factory> signUpFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.CartManager> cartManagerProvider;
        private javax.inject.Provider<RecommendationsRepository> recommendationsRepositoryProvider;
        private javax.inject.Provider<constructorpage.ConstructorViewModel> constructorViewModelProvider;
        private javax.inject.Provider<suggestions.TestWidgetViewModel> testWidgetViewModelProvider;
        private javax.inject.Provider<app.di2.PopUpDialogFragmentSubcomponent.Factory> popUpDialogFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SimpleTextBottomSheetSubcomponent.Factory> simpleTextBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.SettingsManager> settingsManagerProvider;
        private javax.inject.Provider<wanttoread.WantToReadViewModel> wantToReadViewModelProvider;
        private javax.inject.Provider<couponsheet.CouponsViewModel> couponsViewModelProvider;
        private javax.inject.Provider<dashboardonboarding.DashboardOnboardingViewModel> dashboardOnboardingViewModelProvider;
        private javax.inject.Provider<components.AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<components.PopupBottomSheetBannerSubcomponent.Factory> popupBottomSheetBannerSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent.Factory> specialOfferDetailCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.AddressRepository> addressRepositoryProvider;
        private javax.inject.Provider<interactor.OrdersInteractor> ordersInteractorProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel> contactsViewModelProvider;
        private javax.inject.Provider<cloudpayment.CloudPaymentViewModel> cloudPaymentViewModelProvider;
        private javax.inject.Provider<components.AboutCompanyFragmentSubcomponent.Factory> aboutCompanyFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SelectGiftCertificateTypeFragmentSubcomponent.Factory> selectGiftCertificateTypeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SellaRioFragmentSubcomponent.Factory> sellaRioFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.LocationManager> locationManagerProvider;
        private javax.inject.Provider<repository.CertificatesRepository> certificatesRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationViewModel> confirmationViewModelProvider;
        private javax.inject.Provider<cloudpayment.CloudPaymentProcessingViewModel> cloudPaymentProcessingViewModelProvider;
        private javax.inject.Provider<components.AboutAppFragmentSubcomponent.Factory> aboutAppFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PickupDeliveryTypeFragmentSubcomponent.Factory> pickupDeliveryTypeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.GiftCertificateCheckoutFragmentSubcomponent.Factory> giftCertificateCheckoutFragmentSubcomponentFactoryProvider;
        /**
         * The ArticlesFragment subcomponent reads its analytics manager from this component and
         * casts it to managers.AnalyticsManager.
         */
        private javax.inject.Provider<managers.AnalyticsManager> analyticsManagerProvider;
        private javax.inject.Provider<repository.DeliveryRepository> deliveryRepositoryProvider;
        private javax.inject.Provider<CheckoutRepository> checkoutRepositoryProvider;
        private javax.inject.Provider<repository.BookAsGiftRepository> bookAsGiftRepositoryProvider;
        private javax.inject.Provider<app.di2.WebPaymentFragmentSubcomponent.Factory> webPaymentFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SbpInfoFragmentSubcomponent.Factory> sbpInfoFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ContactsFragmentSubcomponent.Factory> contactsFragmentSubcomponentFactoryProvider;
        /**
         * Second OkHttpClient holder, with the same type as okHttpClientProvider and
         * apiOkHttpClientProvider. Swapping one for another still compiles, so a mix-up would not
         * show at build time.
         */
        private javax.inject.Provider<OkHttpClient> authorizationOkHttpClientProvider;
        private javax.inject.Provider<app.seldenex.SeldeNexViewModel> seldeNexViewModelProvider;
        private javax.inject.Provider<webpayment.WebPaymentViewModel> webPaymentViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel> bookAsGiftViewModelProvider;
        private javax.inject.Provider<app.di2.WebViewFragmentSubcomponent.Factory> webViewFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DeliveryTypeFragmentSubcomponent.Factory> deliveryTypeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConstructorListValuesFilterFragmentSubcomponent.Factory> constructorListValuesFilterFragmentSubcomponentFactoryProvider;
        /**
         * Holder for the authorization API service, kept apart from the main API service holder.
         * Each has its own type, so the two cannot be mixed up when wiring.
         */
        private javax.inject.Provider<ChitaiGorodAuthorizationApiService> chitaiGorodAuthorizationApiServiceProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel> catalogViewModelProvider;
        private javax.inject.Provider<deliverycourier.DeliveryCourierViewModel> deliveryCourierViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.BookAsGiftDeliveryViewModel> bookAsGiftDeliveryViewModelProvider;
        private javax.inject.Provider<app.di2.SpecialOfferDetailFragmentSubcomponent.Factory> specialOfferDetailFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DeliveryPostFragmentSubcomponent.Factory> deliveryPostFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CouponListFragmentSubcomponent.Factory> couponListFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<token.TokenStorage> tokenStorageProvider;
        private javax.inject.Provider<ProfileRepository> profileRepositoryProvider;
        private javax.inject.Provider<interactor.ContactsInteractor> contactsInteractorProvider;
        private javax.inject.Provider<app.bonus.BonusTransactionListViewModel> bonusTransactionListViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogCategoriesFilterFragmentSubcomponent.Factory> catalogCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.EditProfileFragmentSubcomponent.Factory> editProfileFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConstructorFragmentSubcomponent.Factory> constructorFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.AuthInteractor> authInteractorProvider;
        private javax.inject.Provider<repository.LocationRepository> locationRepositoryProvider;
        private javax.inject.Provider<repository.ContactsRepository> contactsRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel> buyGiftCertificateViewModelProvider;
        private javax.inject.Provider<app.di2.AuthFragmentSubcomponent.Factory> authFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PaymentTypeFragmentSubcomponent.Factory> paymentTypeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.StartActivitySubcomponent.Factory> startActivitySubcomponentFactoryProvider;
        private javax.inject.Provider<logging.NetworkLogger> networkLoggerProvider;
        private javax.inject.Provider<repository.BonusRepository> bonusRepositoryProvider;
        private javax.inject.Provider<deliverytype.DeliveryTypeViewModel> deliveryTypeViewModelProvider;
        private javax.inject.Provider<bonustransactions.BonusHistoryViewModel> bonusHistoryViewModelProvider;
        private javax.inject.Provider<components.AuthGetSmsCodeFragmentSubcomponent.Factory> authGetSmsCodeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<components.CouponsBottomSheetSubcomponent.Factory> couponsBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.BookAsGiftBottomSheetSubcomponent.Factory> bookAsGiftBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.TokenManager> tokenManagerProvider;
        private javax.inject.Provider<rateproduct.RateProductViewModel> rateProductViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel> thankYouViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutViewModel> giftCertificateCheckoutViewModelProvider;
        private javax.inject.Provider<app.di2.SearchSuggestionFragmentSubcomponent.Factory> searchSuggestionFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConstructorFacetFiltersFragmentSubcomponent.Factory> constructorFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.BookAsGiftRulesBottomSheetSubcomponent.Factory> bookAsGiftRulesBottomSheetSubcomponentFactoryProvider;
        /**
         * Third OkHttpClient holder. Like the other two, it is told apart only by its field name.
         */
        private javax.inject.Provider<OkHttpClient> apiOkHttpClientProvider;
        private javax.inject.Provider<repository.CouponsRepository> couponsRepositoryProvider;
        private javax.inject.Provider<savecard.SaveCardInfoViewModel> saveCardInfoViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeViewModel> selectGiftCertificateTypeViewModelProvider;
        private javax.inject.Provider<app.di2.SearchListValuesFilterFragmentSubcomponent.Factory> searchListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SuggestIdeaFragmentSubcomponent.Factory> suggestIdeaFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.GiftReceiverContactsFragmentSubcomponent.Factory> giftReceiverContactsFragmentSubcomponentFactoryProvider;
        /**
         * Holder for the main API service. The file and event API services each have their own
         * holder, with distinct types.
         */
        private javax.inject.Provider<ChitaiGorodApiService> chitaiGorodApiServiceProvider;
        private javax.inject.Provider<app.deeplink.MainViewModel> mainViewModelProvider;
        private javax.inject.Provider<OrderDetailRepository> orderDetailRepositoryProvider;
        private javax.inject.Provider<bookseries.BookSeriesDetailViewModel> bookSeriesDetailViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogLibraFacetFiltersFragmentSubcomponent.Factory> catalogLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PickupMapFragmentSubcomponent.Factory> pickupMapFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.ProductInteractor> productInteractorProvider;
        private javax.inject.Provider<start.StartViewModel> startViewModelProvider;
        private javax.inject.Provider<GiftRepository> giftRepositoryProvider;
        private javax.inject.Provider<repository.CertificateOrderRepository> certificateOrderRepositoryProvider;
        private javax.inject.Provider<app.di2.CatalogSectionFragmentSubcomponent.Factory> catalogSectionFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.TestWidgetFragmentSubcomponent.Factory> testWidgetFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ExpressDeliveryBottomSheetSubcomponent.Factory> expressDeliveryBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.UserInteractor> userInteractorProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartViewModel> cartViewModelProvider;
        private javax.inject.Provider<loyalty.LoyaltyProgramViewModel> loyaltyProgramViewModelProvider;
        private javax.inject.Provider<favourites.FavouritesViewModel> favouritesViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogListValuesFilterFragmentSubcomponent.Factory> catalogListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.StaticPageFragmentSubcomponent.Factory> staticPageFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PlasticGiftCertificateInfoFragmentSubcomponent.Factory> plasticGiftCertificateInfoFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.SettingsInteractor> settingsInteractorProvider;
        private javax.inject.Provider<ShopsRepository> shopsRepositoryProvider;
        private javax.inject.Provider<PickupPointsRepository> pickupPointsRepositoryProvider;
        private javax.inject.Provider<giftcertificate.GiftCertificateInputViewModel> giftCertificateInputViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory> catalogSectionLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PaymentVerificationFragmentSubcomponent.Factory> paymentVerificationFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.GiftCertificateInputFragmentSubcomponent.Factory> giftCertificateInputFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.ConfigRepository> configRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartCouponsViewModel> cartCouponsViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.sellario.dialog.ShopDialogViewModel> shopDialogViewModelProvider;
        private javax.inject.Provider<giftreceiver.GiftReceiverContactsViewModel> giftReceiverContactsViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogFragmentSubcomponent.Factory> catalogFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ProductListFragmentSubcomponent.Factory> productListFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.GiftCertificateManualValueFragmentSubcomponent.Factory> giftCertificateManualValueFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<SettingsRepository> settingsRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel> preorderCartViewModelProvider;
        private javax.inject.Provider<assistant.ChitAiViewModel> chitAiViewModelProvider;
        private javax.inject.Provider<feedback.FeedbackViewModel> feedbackViewModelProvider;
        private javax.inject.Provider<app.di2.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ActiveSessionsFragmentSubcomponent.Factory> activeSessionsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<components.CvcInfoBottomSheetSubcomponent.Factory> cvcInfoBottomSheetSubcomponentFactoryProvider;
        /**
         * Holder for the main error handler. It is declared once, so every consumer wired from
         * this component gets its handler through this one field.
         */
        private javax.inject.Provider<MainErrorHandler> mainErrorHandlerProvider;
        private javax.inject.Provider<faq.FaqViewModel> faqViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel> deliveryPostViewModelProvider;

        private final app.di2.NetworkModule networkModule;

        private final app.di2.AppModule appModule;

        private final ChitaiGorodApplication application;

        private final AppComponentImpl appComponentImpl = this;

        private javax.inject.Provider<analytics2.NavigationTracker> navigationTrackerProvider;
        private javax.inject.Provider<app.prefs.AppPreferences> appPreferencesProvider;
        private javax.inject.Provider<app.state.FeatureFlagsManager> featureFlagsManagerProvider;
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

        static javax.inject.Provider<analytics2.AnalyticsTracker> analyticsTrackerProvider(AppComponentImpl component) {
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
        static app.state.FeatureFlagsProvider featureFlagsProvider(AppComponentImpl component) {
            return app.di2.DataSourceFactory.provideDataSource(component.appModule, component.featureFlagsManagerProvider.get());
        }

        static dagger.android.DispatchingAndroidInjector<Object> dispatchingAndroidInjector(AppComponentImpl component) {
            return component.dispatchingAndroidInjector();
        }
    }
}
