package app.di;

import analytics2.AnalyticsTracker2;
import analytics2.NavigationTracker;
import androidx.lifecycle.ViewModelProvider;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.ArticlesFragmentSubcomponent;
import app.di2.AuthFragmentSubcomponent;
import app.di2.AuthGetSMSCodeFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.BriroRenFormsFragmentSubcomponent;
import app.di2.BriroRenInvoiceFragmentSubcomponent;
import app.di2.BriroRenLandingFragmentSubcomponent;
import app.di2.BriroRenQuizFragmentSubcomponent;
import app.di2.BriroRenThankYouFragmentSubcomponent;
import app.di2.BookmarksFragmentSubcomponent;
import app.di2.BuyGiftCertificatePaymentTypeFragmentSubcomponent;
import app.di2.CartFragmentSubcomponent;
import app.di2.CatalogCategoriesFilterFragmentSubcomponent;
import app.di2.CatalogFragmentSubcomponent;
import app.di2.CatalogLibraFacetFiltersFragmentSubcomponent;
import app.di2.CatalogListValuesFilterFragmentSubcomponent;
import app.di2.CatalogSectionFragmentSubcomponent;
import app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent;
import app.di2.CatalogSectionListValuesFilterFragmentSubcomponent;
import app.di2.DashboardFragmentSubcomponent;
import app.di2.DebugActivitySubcomponent;
import app.di2.FaqAnswerFragmentSubcomponent;
import app.di2.FaqFragmentSubcomponent;
import app.di2.FavouritesFragmentSubcomponent;
import app.di2.FeedbackFragmentSubcomponent;
import app.di2.FirebaseMessagingServiceSubcomponent;
import app.di2.HMSMessagingServiceSubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.OrdersFragmentSubcomponent;
import app.di2.PreorderCartFragmentSubcomponent;
import app.di2.PreordersFragmentSubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.ReviewForBonusesInfoFragmentSubcomponent;
import app.di2.SelectLocationCountryFragmentSubcomponent;
import app.di2.SelectLocationFragmentSubcomponent;
import app.di2.SignUpFragmentSubcomponent;
import app.di2.SplashFragmentSubcomponent;
import app.di2.StartActivitySubcomponent;
import app.di2.StaticPageFragmentSubcomponent;
import app.prefs.AppPreferences;
import app.ui.common.CommonFragmentMembersInjector;
import dagger.internal.Preconditions;
import briroren.history.QuizHistoryAdapter;
import briroren.history.QuizHistoryInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import ru.cynetro.chitaigorod.data.ChitaiGorodFirebaseMessagingService;
import ru.cynetro.chitaigorod.data.ChitaiGorodHMSMessagingService;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import ru.cynetro.chitaigorod.ui.auth.AuthFragment;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizFragment;
import ru.cynetro.chitaigorod.ui.briroRen.forms.BriroRenFormsFragment;
import ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceFragment;
import ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingFragment;
import ru.cynetro.chitaigorod.ui.briroRen.thankyou.BriroRenThankYouFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeFragment;
import ru.cynetro.chitaigorod.ui.cart.CartFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment;
import ru.cynetro.chitaigorod.ui.debug.DebugActivity;
import ru.cynetro.chitaigorod.ui.faq.FaqFragment;
import ru.cynetro.chitaigorod.ui.faq.faqAnswer.FaqAnswerFragment;
import ru.cynetro.chitaigorod.ui.favourites.FavouritesFragment;
import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment;
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment;
import ru.cynetro.chitaigorod.ui.feedback.FeedbackFragment;
import ru.cynetro.chitaigorod.ui.main.MainActivity;
import ru.cynetro.chitaigorod.ui.orders.OrdersFragment;
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartFragment;
import ru.cynetro.chitaigorod.ui.profiletab.ProfileFragment;
import ru.cynetro.chitaigorod.ui.reviewforbonuses.ReviewForBonusesInfoFragment;
import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationFragment;
import ru.cynetro.chitaigorod.ui.selectlocation.country.SelectLocationCountryFragment;
import ru.cynetro.chitaigorod.ui.signUp.SignUpFragment;
import ru.cynetro.chitaigorod.ui.smsVerification.AuthGetSMSCodeFragment;
import ru.cynetro.chitaigorod.ui.splash.SplashFragment;
import ru.cynetro.chitaigorod.ui.start.StartActivity;
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageFragment;

// Nested injectors and builders that create the subcomponents for fragments, activities and
// messaging services and fill them from AppComponentImpl.
public final class FragmentInjectors {
  /**
   * Fills the base-fragment members of an ArticlesFragment from AppComponentImpl. The only state
   * it keeps is that component.
   */
  private static final class ArticlesFragmentInjector implements ArticlesFragmentSubcomponent {
    private final ArticlesFragmentInjector self = this;

    private final AppComponentImpl component;

    /**
     * The subcomponent interface names this method inject, while most subcomponents in this file
     * use injectMembers.
     */
    @Override
    public void inject(ArticlesFragment fragment) {
      injectArticlesFragment(fragment);
    }

    /**
     * Every call asks each provider again through get(). Injecting the same fragment twice
     * therefore overwrites its fields with whatever the providers return at that moment.
     */
    private ArticlesFragment injectArticlesFragment(ArticlesFragment instance) {
      // Each cast narrows the provider result to the setter's parameter type. A provider that
      // yields another type fails here with ClassCastException when the fragment is injected, not
      // when the subcomponent is built.
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
      // The value from getCartProvider is passed as it is, with no get(), unlike the four members
      // around it.
      BaseFragmentMembersInjector.injectFeatureFlags(instance, AppComponentImpl.getCartProvider(component));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
      // Returns the same instance it was given. inject ignores the result.
      return instance;
    }

    /**
     * The fragment argument is not stored. The object to fill arrives again through inject.
     */
    private ArticlesFragmentInjector(AppComponentImpl component, ArticlesFragment article) {
      this.component = component;
    }
  }

  /**
   * Sets the same five base members as ArticlesFragmentInjector, in the same order, through
   * injectMembers.
   */
  private static final class OrdersFragmentComponent implements OrdersFragmentSubcomponent {
    private final OrdersFragmentComponent self = this;

    private final AppComponentImpl component;

    @Override
    public void injectMembers(OrdersFragment fragment) {
      injectFields(fragment);
    }

    /**
     * When a member is added to these base-fragment setters, this list and the matching ones in
     * the other injectors need the same call.
     */
    private OrdersFragment injectFields(OrdersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectFeatureFlags(instance, AppComponentImpl.getCartProvider(component));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
      return instance;
    }

    /**
     * Only the component is kept; the OrdersFragment parameter is not stored.
     */
    private OrdersFragmentComponent(AppComponentImpl component, OrdersFragment ordersFragment) {
      this.component = component;
    }
  }

  /**
   * Differs from the other fragment injectors here. Members go through
   * CommonFragmentMembersInjector, no AppPreferences is set, and a quiz history adapter is added.
   */
  private static final class BriroRenFormsFragmentComponent implements BriroRenFormsFragmentSubcomponent {
    private final BriroRenFormsFragmentComponent self = this;

    private final AppComponentImpl component;

    @Override
    public void injectMembers(BriroRenFormsFragment fragment) {
      injectBriroRenFormsFragment(fragment);
    }

    private BriroRenFormsFragment injectBriroRenFormsFragment(BriroRenFormsFragment instance) {
      CommonFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      CommonFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
      CommonFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
      // Like the other injectors, this passes the getCartProvider result itself rather than a
      // value taken from it.
      CommonFragmentMembersInjector.injectFeatureFlags(instance, AppComponentImpl.getCartProvider(component));
      // A new QuizHistoryAdapter is made on every injection. Each fragment instance gets its own
      // adapter, and no adapter state carries over between instances.
      QuizHistoryInjector.injectAdapter(instance, new QuizHistoryAdapter());
      return instance;
    }

    private BriroRenFormsFragmentComponent(AppComponentImpl component,
        BriroRenFormsFragment briroRenFormsFragment) {
      this.component = component;
    }
  }

  /**
   * Sets the same five members as ArticlesFragmentInjector. It uses BaseFragmentMembersInjector,
   * not the CommonFragmentMembersInjector used for BriroRenFormsFragment.
   */
  private static final class BriroRenLandingFragmentComponent implements BriroRenLandingFragmentSubcomponent {
    private final BriroRenLandingFragmentComponent self = this;

    private final AppComponentImpl component;

    @Override
    public void injectMembers(BriroRenLandingFragment fragment) {
      injectBriroRenLandingFragment(fragment);
    }

    /**
     * The provider casts carry the same ClassCastException rule as in ArticlesFragmentInjector.
     */
    private BriroRenLandingFragment injectBriroRenLandingFragment(
        BriroRenLandingFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectFeatureFlags(instance, AppComponentImpl.getCartProvider(component));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
      return instance;
    }

    private BriroRenLandingFragmentComponent(AppComponentImpl component,
        BriroRenLandingFragment briroRenLandingFragment) {
      this.component = component;
    }
  }

  /**
   * Every build call returns a new injector that wraps this builder's AppComponentImpl. Nothing is
   * cached between calls.
   */
  private static final class BuyGiftCertificatePaymentTypeBuilder implements BuyGiftCertificatePaymentTypeFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BuyGiftCertificatePaymentTypeFragmentSubcomponent build(
        BuyGiftCertificatePaymentTypeFragment fragment) {
      // The fragment is checked for null before the subcomponent is created, so a null never
      // reaches its constructor.
      Preconditions.checkNotNull(fragment);
      return new BuyGiftCertificatePaymentTypeInjector(component, fragment);
    }

    /**
     * The constructor is private, so only code inside FragmentInjectors can make this builder and
     * choose the component it wraps.
     */
    private BuyGiftCertificatePaymentTypeBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Implements the Builder interface, yet its one method is create, because that is the name the
   * interface declares.
   */
  private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
      // Same null check as the other builders, done before the subcomponent is constructed.
      Preconditions.checkNotNull(fragment);
      return new ActiveSessionsSubcomponent(component, fragment);
    }

    private ActiveSessionsSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Named a builder but implements OrdersFragmentSubcomponent.Factory, so the method is create,
   * not build.
   */
  private static final class OrdersFragmentBuilder implements OrdersFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public OrdersFragmentSubcomponent create(OrdersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new OrdersFragmentComponent is made per call. It keeps only the component, so the
      // fragment given here is not what injectMembers later fills.
      return new OrdersFragmentComponent(component, fragment);
    }

    private OrdersFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Like every builder below, this keeps only the AppComponentImpl and passes it, with the checked
   * fragment, to a fresh subcomponent on each call.
   */
  private static final class BriroRenFormsFragmentBuilder implements BriroRenFormsFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenFormsFragmentSubcomponent build(BriroRenFormsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenFormsFragmentComponent(component, fragment);
    }

    private BriroRenFormsFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * The landing subcomponent it returns fills the fragment through BaseFragmentMembersInjector.
   */
  private static final class BriroRenLandingFragmentBuilder implements BriroRenLandingFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenLandingFragmentSubcomponent build(BriroRenLandingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenLandingFragmentComponent(component, fragment);
    }

    private BriroRenLandingFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Wraps the component for the invoice fragment. The build method checks the fragment before
   * construction.
   */
  private static final class BriroRenInvoiceFragmentBuilder implements BriroRenInvoiceFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenInvoiceFragmentSubcomponent build(BriroRenInvoiceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenInvoiceSubcomponentImpl(component, fragment);
    }

    private BriroRenInvoiceFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same build pattern as the other BriroRen builders: one null check, then one new subcomponent.
   */
  private static final class BriroRenThankYouFragmentBuilder implements BriroRenThankYouFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenThankYouFragmentSubcomponent build(BriroRenThankYouFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenThankYouSubcomponentImpl(component, fragment);
    }

    private BriroRenThankYouFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for the quiz fragment. It takes the fragment type from the briroRen package root, not
   * from a subpackage.
   */
  private static final class BriroRenQuizBuilder implements BriroRenQuizFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenQuizFragmentSubcomponent build(BriroRenQuizFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenQuizSubcomponentImpl(component, fragment);
    }

    private BriroRenQuizBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Feedback fragments get a new subcomponent per build call.
   */
  private static final class FeedbackFragmentBuilder implements FeedbackFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FeedbackFragmentSubcomponent build(FeedbackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedbackSubcomponentImpl(component, fragment);
    }

    private FeedbackFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Returns a BonusTransactionListInjector, whose name differs from the Subcomponent naming used
   * by most builders here.
   */
  private static final class BonusTransactionListFragmentBuilder implements BonusTransactionListFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BonusTransactionListFragmentSubcomponent build(BonusTransactionListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BonusTransactionListInjector(component, fragment);
    }

    private BonusTransactionListFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * One dashboard subcomponent per call, wrapping the same component.
   */
  private static final class DashboardBuilder implements DashboardFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public DashboardFragmentSubcomponent build(DashboardFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DashboardSubcomponentImpl(component, fragment);
    }

    private DashboardBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * The answer screen has its own builder, separate from FaqFragmentBuilder.
   */
  private static final class FaqAnswerFragmentBuilder implements FaqAnswerFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FaqAnswerFragmentSubcomponent build(FaqAnswerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FaqAnswerSubcomponent(component, fragment);
    }

    private FaqAnswerFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the FAQ list subcomponent. The answer screen uses FaqAnswerFragmentBuilder.
   */
  private static final class FaqFragmentBuilder implements FaqFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FaqFragmentSubcomponent build(FaqFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FaqSubcomponent(component, fragment);
    }

    private FaqFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the profile subcomponent with a single null check.
   */
  private static final class ProfileFragmentBuilder implements ProfileFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public ProfileFragmentSubcomponent build(ProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileSubcomponent(component, fragment);
    }

    private ProfileFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Implements a Factory interface, so the method is create, not build.
   */
  private static final class StaticPageFragmentBuilder implements StaticPageFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public StaticPageFragmentSubcomponent create(StaticPageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StaticPageSubcomponent(component, fragment);
    }

    private StaticPageFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  private static final class SignUpFragmentBuilder implements SignUpFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public SignUpFragmentSubcomponent build(SignUpFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SignUpSubcomponent(component, fragment);
    }

    private SignUpFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Factory for the list-values filter inside a catalog section.
   * CatalogListValuesFilterFragmentBuilder serves the top-level catalog variant.
   */
  private static final class CatalogSectionListValuesFilterFragmentBuilder implements CatalogSectionListValuesFilterFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogSectionListValuesFilterFragmentSubcomponent create(
        CatalogSectionListValuesFilterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogSectionListValuesFilterSubcomponent(component, fragment);
    }

    private CatalogSectionListValuesFilterFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Factory for the top-level catalog list-values filter.
   */
  private static final class CatalogListValuesFilterFragmentBuilder implements CatalogListValuesFilterFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogListValuesFilterFragmentSubcomponent create(CatalogListValuesFilterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogListValuesFilterSubcomponent(component, fragment);
    }

    private CatalogListValuesFilterFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the review-for-bonuses info subcomponent.
   */
  private static final class ReviewForBonusesInfoFragmentBuilder implements ReviewForBonusesInfoFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public ReviewForBonusesInfoFragmentSubcomponent build(ReviewForBonusesInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReviewForBonusesInfoSubcomponent(component, fragment);
    }

    private ReviewForBonusesInfoFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the preorder cart subcomponent, separate from CartFragmentBuilder.
   */
  private static final class PreorderCartFragmentBuilder implements PreorderCartFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public PreorderCartFragmentSubcomponent build(PreorderCartFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PreorderCartSubcomponent(component, fragment);
    }

    private PreorderCartFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the subcomponent for the preorders tab of favourites.
   */
  private static final class PreordersFragmentBuilder implements PreordersFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public PreordersFragmentSubcomponent build(PreordersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PreordersSubcomponent(component, fragment);
    }

    private PreordersFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the subcomponent for the bookmarks tab of favourites.
   */
  private static final class BookmarksBuilder implements BookmarksFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BookmarksFragmentSubcomponent build(BookmarksFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BookmarksSubcomponent(component, fragment);
    }

    private BookmarksBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the subcomponent for the favourites screen that holds those tabs.
   */
  private static final class FavouritesBuilder implements FavouritesFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FavouritesFragmentSubcomponent build(FavouritesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FavouritesSubcomponent(component, fragment);
    }

    private FavouritesBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * A Builder, unlike the other catalog filter entries here, which are Factory types.
   */
  private static final class CatalogCategoriesFilterFragmentBuilder implements CatalogCategoriesFilterFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public CatalogCategoriesFilterFragmentSubcomponent build(CatalogCategoriesFilterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogCategoriesFilterSubcomponent(component, fragment);
    }

    private CatalogCategoriesFilterFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Factory for facet filters inside a catalog section.
   */
  private static final class CatalogSectionLibraFacetFiltersFragmentBuilder implements CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogSectionLibraFacetFiltersFragmentSubcomponent create(
        CatalogSectionLibraFacetFiltersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogSectionLibraFacetFiltersSubcomponent(component, fragment);
    }

    private CatalogSectionLibraFacetFiltersFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Factory for top-level catalog facet filters. It returns a type named Injector rather than
   * Subcomponent.
   */
  private static final class CatalogLibraFacetFiltersFragmentBuilder implements CatalogLibraFacetFiltersFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogLibraFacetFiltersFragmentSubcomponent create(
        CatalogLibraFacetFiltersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogLibraFacetFiltersInjector(component, fragment);
    }

    private CatalogLibraFacetFiltersFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Factory for the catalog section screen.
   */
  private static final class CatalogSectionFragmentBuilder implements CatalogSectionFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogSectionFragmentSubcomponent create(CatalogSectionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogSectionSubcomponent(component, fragment);
    }

    private CatalogSectionFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for the catalog root screen.
   */
  private static final class CatalogFragmentBuilder implements CatalogFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public CatalogFragmentSubcomponent build(CatalogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogSubcomponent(component, fragment);
    }

    private CatalogFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }



  /**
   * Builds the SMS code step of authorization, separate from AuthFragmentBuilder.
   */
  private static final class AuthGetSMSCodeFragmentBuilder implements AuthGetSMSCodeFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public AuthGetSMSCodeFragmentSubcomponent build(AuthGetSMSCodeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AuthGetSMSCodeComponent(component, fragment);
    }

    private AuthGetSMSCodeFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the authorization screen subcomponent.
   */
  private static final class AuthFragmentBuilder implements AuthFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public AuthFragmentSubcomponent build(AuthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AuthComponent(component, fragment);
    }

    private AuthFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the regular cart subcomponent.
   */
  private static final class CartFragmentBuilder implements CartFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public CartFragmentSubcomponent build(CartFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CartComponent(component, fragment);
    }

    private CartFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }


  /**
   * Takes the HMS messaging service, not a fragment. The null check applies to the service.
   */
  private static final class ChitaiGorodHMSMessagingServiceBuilder implements HMSMessagingServiceSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public HMSMessagingServiceSubcomponent create(ChitaiGorodHMSMessagingService service) {
      Preconditions.checkNotNull(service);
      return new HmsMessagingServiceComponent(component, service);
    }

    private ChitaiGorodHMSMessagingServiceBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same shape as the HMS factory, but for the Firebase messaging service.
   */
  private static final class ChitaiGorodFirebaseMessagingServiceBuilder implements FirebaseMessagingServiceSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public FirebaseMessagingServiceSubcomponent create(ChitaiGorodFirebaseMessagingService service) {
      Preconditions.checkNotNull(service);
      return new FirebaseMessagingServiceComponent(component, service);
    }

    private ChitaiGorodFirebaseMessagingServiceBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Activity factory. The null check applies to the activity before its component is created.
   */
  private static final class DebugActivityBuilder implements DebugActivitySubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public DebugActivitySubcomponent create(DebugActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DebugActivityComponent(component, activity);
    }

    private DebugActivityBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }


}
