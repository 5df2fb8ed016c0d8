package app.di;

import analytics2.AnalyticsTracker2;
import analytics2.NavigationTracker;
import androidx.lifecycle.ViewModelProvider;
import app.activesessions.ActiveSessionsAdapter;
import app.activesessions.ActiveSessionsMembersInjector;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.AppModule;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.ChitAiFragmentSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.DeleteProfileFragmentSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.EditProfileFragmentSubcomponent;
import app.di2.EditProfileV2FragmentSubcomponent;
import app.di2.ExpressDeliveryBottomSheetSubcomponent;
import app.di2.LoyaltyProgramFragmentSubcomponent;
import app.di2.LoyaltyQuestionnaireFragmentSubcomponent;
import app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent;
import app.di2.NetworkModule;
import app.di2.OnboardingFragmentSubcomponent;
import app.di2.OnboardingNotificationsFragmentSubcomponent;
import app.di2.OnboardingSignInFragmentSubcomponent;
import app.di2.ProductListFragmentSubcomponent;
import app.di2.ReserveCartFragmentSubcomponent;
import app.di2.ReserveDetailFragmentSubcomponent;
import app.di2.ReservesListFragmentSubcomponent;
import app.di2.ReviewCreateFragmentSubcomponent;
import app.di2.ReviewCreateSuccessFragmentSubcomponent;
import app.di2.ReviewListFragmentSubcomponent;
import app.di2.ServiceFactory;
import app.di2.StorageModule;
import app.prefs.AppPreferences;
import app.ui.common.CommonFragmentMembersInjector;
import dagger.internal.Preconditions;
import fragment.viewmodels.BaseBottomSheetMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import preferences.PreferencesMembersInjector;
import reviews2.ReviewsMembersInjector;
import reviews2.ReviewsViewModelFactory;
import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import ru.cynetro.chitaigorod.ui.chitAi.ChitAiFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.ExpressDeliveryBottomSheet;
import ru.cynetro.chitaigorod.ui.deleteProfileInfo.DeleteProfileFragment;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileFragment;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileV2Fragment;
import ru.cynetro.chitaigorod.ui.loyaltyProgram.LoyaltyProgramFragment;
import ru.cynetro.chitaigorod.ui.loyaltyProgramRegistrationForm.LoyaltyQuestionnaireFragment;
import ru.cynetro.chitaigorod.ui.loyaltyRegistrationSuccess.LoyaltyRegistrationSuccessFragment;
import ru.cynetro.chitaigorod.ui.onboarding.OnboardingFragment;
import ru.cynetro.chitaigorod.ui.onboarding.notifications.OnboardingNotificationsFragment;
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;
import ru.cynetro.chitaigorod.ui.productList.ProductListFragment;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartFragment;
import ru.cynetro.chitaigorod.ui.reserves.detail.ReserveDetailFragment;
import ru.cynetro.chitaigorod.ui.reserves.list.ReservesListFragment;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateFragment;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateSuccessFragment;
import ru.cynetro.chitaigorod.ui.reviewList.ReviewListFragment;

/**
 * Holds the application component factory and one injector per screen. Each injector keeps only a
 * reference to the application component. When inject is called, it fills the fragment's fields
 * from that component's providers. Nothing is injected until inject runs.
 */
public final class FragmentInjectors {

  // Builds the application component from its modules.
  private static final class AppComponentFactory implements AppComponent.Factory {
    @Override
    public AppComponent create(ChitaiGorodApplication application) {
      // A null application is rejected here, before any module object is created.
      Preconditions.checkNotNull(application);
      // Every call creates new AppModule, NetworkModule and StorageModule instances. Two calls
      // therefore give two components that reuse no module from each other.
      return new AppComponentImpl(new AppModule(), new NetworkModule(), new StorageModule(), application);
    }
  }

  /**
   * Injector for the cloud payment web view screen. It uses the base fragment setters and sets
   * five fields: view-model factory, navigation tracker, analytics tracker, feature flags and
   * preferences.
   */
  private static final class CloudPaymentWebViewSubcomponent implements CloudPaymentWebViewFragmentSubcomponent {
    private final CloudPaymentWebViewSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Dependencies are fetched from the component's providers on each call and are not stored in
     * this object. Whether two fragments receive the same instance depends on how each provider is
     * set up in AppComponentImpl, not on this injector.
     */
    private CloudPaymentWebViewFragment injectFragment(CloudPaymentWebViewFragment fragment) {
      // The provider's result is cast to the field type. A binding of another type fails here with
      // a ClassCastException when the screen is injected, not when the component is built. The
      // same holds for every cast in the injectors below.
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      // The feature-flags provider itself is handed over, not a value from get(). The fragment
      // therefore reads flags when it asks for them, not once at injection time. Every injector in
      // this class passes it the same way.
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    /**
     * The fragment returned by injectFragment is dropped. Injection works only through changes to
     * the passed instance.
     */
    @Override
    public void inject(final CloudPaymentWebViewFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Only the application component is kept. Every later injection reads from it, so this object
     * must not outlive that component's use.
     */
    private CloudPaymentWebViewSubcomponent(AppComponentImpl appComponentImpl,
        CloudPaymentWebViewFragment cloudPaymentWebViewFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the express delivery bottom sheet. It uses the bottom-sheet setters, which take
   * no navigation tracker. Only four fields are set: view-model factory, feature flags,
   * preferences and analytics tracker.
   */
  private static final class ExpressDeliveryBottomSheetInjector implements ExpressDeliveryBottomSheetSubcomponent {
    private final ExpressDeliveryBottomSheetInjector self = this;

    private final AppComponentImpl componentImpl;

    private ExpressDeliveryBottomSheet injectFragment(ExpressDeliveryBottomSheet fragment) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseBottomSheetMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      BaseBottomSheetMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ExpressDeliveryBottomSheet fragment) {
      injectFragment(fragment);
    }

    private ExpressDeliveryBottomSheetInjector(AppComponentImpl appComponentImpl,
        ExpressDeliveryBottomSheet expressDeliveryBottomSheet) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the constructor screen. It sets the same five base fragment fields, preferences
   * included.
   */
  private static final class ConstructorSubcomponent implements ConstructorFragmentSubcomponent {
    private final ConstructorSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ConstructorFragment injectFragment(ConstructorFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ConstructorFragment fragment) {
      injectFragment(fragment);
    }

    private ConstructorSubcomponent(AppComponentImpl appComponentImpl,
        ConstructorFragment constructorFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the post delivery screen. The view-model factory, navigation tracker, analytics
   * tracker and feature flags go through the common fragment setters. Preferences go through the
   * separate PreferencesMembersInjector setter.
   */
  private static final class DeliveryPostFragmentInjector implements DeliveryPostFragmentSubcomponent {
    private final DeliveryPostFragmentInjector self = this;

    private final AppComponentImpl componentImpl;

    private DeliveryPostFragment injectFragment(DeliveryPostFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // Preferences are set last, through a setter outside CommonFragmentMembersInjector.
      PreferencesMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final DeliveryPostFragment fragment) {
      injectFragment(fragment);
    }

    private DeliveryPostFragmentInjector(AppComponentImpl appComponentImpl,
        DeliveryPostFragment deliveryPostFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the bonus transaction list. It sets the five base fragment fields, preferences
   * included.
   */
  private static final class BonusTransactionListSubcomponent implements BonusTransactionListFragmentSubcomponent {
    private final BonusTransactionListSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private BonusTransactionListFragment injectFragment(BonusTransactionListFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final BonusTransactionListFragment fragment) {
      injectFragment(fragment);
    }

    private BonusTransactionListSubcomponent(AppComponentImpl appComponentImpl,
        BonusTransactionListFragment bonusTransactionListFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Creates one ActiveSessionsSubcomponent per fragment. It implements the Builder interface but
   * exposes only a single create call, with no separate setter steps.
   */
  private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
      // A null fragment is rejected before any subcomponent is made.
      Preconditions.checkNotNull(fragment);
      return new ActiveSessionsSubcomponent(component, fragment);
    }

    /**
     * Every subcomponent this factory creates shares the same application component.
     */
    private ActiveSessionsSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }




  /**
   * Injector for the ChitAi screen. It uses the common fragment setters for four fields; no
   * preferences are set for this screen.
   */
  private static final class ChitAiSubcomponent implements ChitAiFragmentSubcomponent {
    private final ChitAiSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ChitAiFragment injectFragment(ChitAiFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final ChitAiFragment fragment) {
      injectFragment(fragment);
    }

    private ChitAiSubcomponent(AppComponentImpl appComponentImpl,
        ChitAiFragment chitAiFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the loyalty registration success screen. It sets the five base fragment fields.
   */
  private static final class LoyaltyRegistrationSuccessSubcomponent implements LoyaltyRegistrationSuccessFragmentSubcomponent {
    private final LoyaltyRegistrationSuccessSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private LoyaltyRegistrationSuccessFragment injectFragment(LoyaltyRegistrationSuccessFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final LoyaltyRegistrationSuccessFragment fragment) {
      injectFragment(fragment);
    }

    private LoyaltyRegistrationSuccessSubcomponent(AppComponentImpl appComponentImpl,
        LoyaltyRegistrationSuccessFragment loyaltyRegistrationSuccessFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the loyalty questionnaire. It uses the common fragment setters for four fields
   * and sets no preferences.
   */
  private static final class LoyaltyQuestionnaireFragmentInjector implements LoyaltyQuestionnaireFragmentSubcomponent {
    private final LoyaltyQuestionnaireFragmentInjector self = this;

    private final AppComponentImpl componentImpl;

    private LoyaltyQuestionnaireFragment injectFragment(LoyaltyQuestionnaireFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final LoyaltyQuestionnaireFragment fragment) {
      injectFragment(fragment);
    }

    private LoyaltyQuestionnaireFragmentInjector(AppComponentImpl appComponentImpl,
        LoyaltyQuestionnaireFragment loyaltyQuestionnaireFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the loyalty program screen. It uses the common fragment setters for four fields
   * and sets no preferences.
   */
  private static final class LoyaltyProgramFragmentInjector implements LoyaltyProgramFragmentSubcomponent {
    private final LoyaltyProgramFragmentInjector self = this;

    private final AppComponentImpl componentImpl;

    private LoyaltyProgramFragment injectFragment(LoyaltyProgramFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final LoyaltyProgramFragment fragment) {
      injectFragment(fragment);
    }

    private LoyaltyProgramFragmentInjector(AppComponentImpl appComponentImpl,
        LoyaltyProgramFragment loyaltyProgramFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the delete profile screen. It uses the common fragment setters for four fields
   * and sets no preferences.
   */
  private static final class DeleteProfileSubcomponent implements DeleteProfileFragmentSubcomponent {
    private final DeleteProfileSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private DeleteProfileFragment injectFragment(DeleteProfileFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final DeleteProfileFragment fragment) {
      injectFragment(fragment);
    }

    private DeleteProfileSubcomponent(AppComponentImpl appComponentImpl,
        DeleteProfileFragment deleteProfileFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the second edit profile screen. Unlike EditProfileFragmentInjector, it uses the
   * base fragment setters and also sets preferences.
   */
  private static final class EditProfileV2Subcomponent implements EditProfileV2FragmentSubcomponent {
    private final EditProfileV2Subcomponent self = this;

    private final AppComponentImpl componentImpl;

    private EditProfileV2Fragment injectFragment(EditProfileV2Fragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final EditProfileV2Fragment fragment) {
      injectFragment(fragment);
    }

    private EditProfileV2Subcomponent(AppComponentImpl appComponentImpl,
        EditProfileV2Fragment editProfileV2Fragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the first edit profile screen. It uses the common fragment setters for four
   * fields, without preferences.
   */
  private static final class EditProfileFragmentInjector implements EditProfileFragmentSubcomponent {
    private final EditProfileFragmentInjector self = this;

    private final AppComponentImpl componentImpl;

    private EditProfileFragment injectFragment(EditProfileFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final EditProfileFragment fragment) {
      injectFragment(fragment);
    }

    private EditProfileFragmentInjector(AppComponentImpl appComponentImpl,
        EditProfileFragment editProfileFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the reserve detail screen. It uses the common fragment setters for four fields
   * and sets no preferences.
   */
  private static final class ReserveDetailSubcomponent implements ReserveDetailFragmentSubcomponent {
    private final ReserveDetailSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReserveDetailFragment injectFragment(ReserveDetailFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final ReserveDetailFragment fragment) {
      injectFragment(fragment);
    }

    private ReserveDetailSubcomponent(AppComponentImpl appComponentImpl,
        ReserveDetailFragment reserveDetailFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the reserve cart screen. It sets the five base fragment fields.
   */
  private static final class ReserveCartSubcomponent implements ReserveCartFragmentSubcomponent {
    private final ReserveCartSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReserveCartFragment injectFragment(ReserveCartFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ReserveCartFragment fragment) {
      injectFragment(fragment);
    }

    private ReserveCartSubcomponent(AppComponentImpl appComponentImpl,
        ReserveCartFragment reserveCartFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the reserves list screen. It sets the five base fragment fields.
   */
  private static final class ReservesListSubcomponent implements ReservesListFragmentSubcomponent {
    private final ReservesListSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReservesListFragment injectFragment(ReservesListFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ReservesListFragment fragment) {
      injectFragment(fragment);
    }

    private ReservesListSubcomponent(AppComponentImpl appComponentImpl,
        ReservesListFragment reservesListFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the review success screen. It sets the five base fragment fields.
   */
  private static final class ReviewCreateSuccessSubcomponent implements ReviewCreateSuccessFragmentSubcomponent {
    private final ReviewCreateSuccessSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReviewCreateSuccessFragment injectFragment(ReviewCreateSuccessFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ReviewCreateSuccessFragment fragment) {
      injectFragment(fragment);
    }

    private ReviewCreateSuccessSubcomponent(AppComponentImpl appComponentImpl,
        ReviewCreateSuccessFragment reviewCreateSuccessFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the review creation screen. It sets the five base fragment fields.
   */
  private static final class ReviewCreateSubcomponent implements ReviewCreateFragmentSubcomponent {
    private final ReviewCreateSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReviewCreateFragment injectFragment(ReviewCreateFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ReviewCreateFragment fragment) {
      injectFragment(fragment);
    }

    private ReviewCreateSubcomponent(AppComponentImpl appComponentImpl,
        ReviewCreateFragment reviewCreateFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the review list. On top of the four common fragment fields, it sets a reviews
   * view-model factory and a service. It sets no preferences.
   */
  private static final class ReviewListSubcomponent implements ReviewListFragmentSubcomponent {
    private final ReviewListSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReviewListFragment injectFragment(ReviewListFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // A new ReviewsViewModelFactory is built on every injection of this screen.
      ReviewsMembersInjector.injectReviewsViewModelFactory(fragment, reviewsViewModelFactory());
      // provideService is called here and again inside reviewsViewModelFactory. The fragment's
      // service field and the factory's service each come from their own call.
      ReviewsMembersInjector.injectService(fragment, ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)));
      return fragment;
    }

    /**
     * Builds the factory from a service obtained through the application module. Nothing is
     * cached, so each call returns a new factory.
     */
    private ReviewsViewModelFactory reviewsViewModelFactory() {
      return new ReviewsViewModelFactory(ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)));
    }

    @Override
    public void inject(final ReviewListFragment fragment) {
      injectFragment(fragment);
    }

    private ReviewListSubcomponent(AppComponentImpl appComponentImpl,
        ReviewListFragment reviewListFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the active sessions screen. It sets the four common fragment fields plus a list
   * adapter, and no preferences.
   */
  private static final class ActiveSessionsSubcomponent implements ActiveSessionsFragmentSubcomponent {
    private final ActiveSessionsSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ActiveSessionsFragment injectFragment(ActiveSessionsFragment fragment) {
      CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // A new adapter is created per injection. This injector never hands one adapter to two
      // fragment instances.
      ActiveSessionsMembersInjector.injectAdapter(fragment, new ActiveSessionsAdapter());
      return fragment;
    }

    @Override
    public void inject(final ActiveSessionsFragment fragment) {
      injectFragment(fragment);
    }

    private ActiveSessionsSubcomponent(AppComponentImpl appComponentImpl,
        ActiveSessionsFragment activeSessionsFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the product list screen. It sets the five base fragment fields.
   */
  private static final class ProductListSubcomponent implements ProductListFragmentSubcomponent {
    private final ProductListSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ProductListFragment injectFragment(ProductListFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ProductListFragment fragment) {
      injectFragment(fragment);
    }

    private ProductListSubcomponent(AppComponentImpl appComponentImpl,
        ProductListFragment productListFragment) {
      this.componentImpl = appComponentImpl;
    }
  }
}
