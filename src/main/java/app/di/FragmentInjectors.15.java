package app.di;

import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.ArticleDetailFragmentSubcomponent;
import app.di2.ArticlesFragmentSubcomponent;
import app.di2.SeldeNexFragmentSubcomponent;
import app.di2.BookSeriesDetailFragmentSubcomponent;
import app.di2.ConstructorFacetFiltersFragmentSubcomponent;
import app.di2.ConstructorListValuesFilterFragmentSubcomponent;
import subcomponents.CouponsBottomSheetSubcomponent;
import subcomponents.PreorderCouponsBottomSheetSubcomponent;
import app.di2.ConfirmationFragmentSubcomponent;
import app.di2.ContactsFragmentSubcomponent;
import app.di2.DeliveryTypeFragmentSubcomponent;
import app.di2.DeliveryCourierFragmentSubcomponent;
import app.di2.PickupDeliveryTypeFragmentSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.PaymentTypeFragmentSubcomponent;
import app.di2.PickupMapFragmentSubcomponent;
import app.di2.SearchAddressFragmentSubcomponent;
import app.di2.ThankYouFragmentSubcomponent;
import app.di2.PaymentVerificationFragmentSubcomponent;
import app.di2.WebPaymentFragmentSubcomponent;
import app.di2.DeleteProfileFragmentSubcomponent;
import app.di2.PopUpDialogFragmentSubcomponent;
import subcomponents.PopupBottomSheetBannerSubcomponent;
import app.di2.EditProfileFragmentSubcomponent;
import app.di2.EditProfileV2FragmentSubcomponent;
import app.di2.LoyaltyProgramFragmentSubcomponent;
import app.di2.LoyaltyQuestionnaireFragmentSubcomponent;
import app.di2.OrderCancelDialogFragmentSubcomponent;
import app.di2.OrderDetailFragmentSubcomponent;
import app.di2.HorizontalOrdersFragmentSubcomponent;
import app.di2.ProductListFragmentSubcomponent;
import app.di2.ReserveCartFragmentSubcomponent;
import app.di2.ReserveDetailFragmentSubcomponent;
import app.di2.ReservesListFragmentSubcomponent;
import app.di2.ReviewCreateFragmentSubcomponent;
import app.di2.ReviewCreateSuccessFragmentSubcomponent;
import app.di2.ReviewListFragmentSubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.SearchFacetFiltersFragmentSubcomponent;
import app.di2.SearchCategoriesFilterFragmentSubcomponent;
import app.di2.SearchListValuesFilterFragmentSubcomponent;
import app.di2.SellaRioFragmentSubcomponent;
import app.di2.ShopBottomSheetDialogSubcomponent;
import app.di2.WantToReadCollectionDetailFragmentSubcomponent;
import analytics.AnalyticsTracker;
import analytics2.NavigationTracker;
import androidx.lifecycle.ViewModelProvider;
import articles.ArticlesFragmentMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import app.prefs.AppPreferences;
import dagger.internal.Preconditions;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailFragment;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import ru.cynetro.chitaigorod.ui.bonuses.seldenex.SeldeNexFragment;
import ru.cynetro.chitaigorod.ui.bookSeriesDetail.BookSeriesDetailFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.coupons.CouponsBottomSheetDialogFragment;
import ru.cynetro.chitaigorod.ui.coupons.preorder.PreorderCouponsBottomSheetDialogFragment;
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment;
import ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.DeliveryTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup.PickupDeliveryTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.pickup.PickupMapFragment;
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressFragment;
import ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouFragment;
import ru.cynetro.chitaigorod.ui.createOrder.verification.PaymentVerificationFragment;
import ru.cynetro.chitaigorod.ui.createOrder.webpayment.WebPaymentFragment;
import ru.cynetro.chitaigorod.ui.deleteProfileInfo.DeleteProfileFragment;
import ru.cynetro.chitaigorod.ui.dialogs.PopUpDialogFragment;
import ru.cynetro.chitaigorod.ui.dialogs.PopupBottomSheetBanner;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileFragment;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileV2Fragment;
import ru.cynetro.chitaigorod.ui.loyaltyProgram.LoyaltyProgramFragment;
import ru.cynetro.chitaigorod.ui.loyaltyProgramRegistrationForm.LoyaltyQuestionnaireFragment;
import ru.cynetro.chitaigorod.ui.orderDetail.OrderCancelDialogFragment;
import ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailFragment;
import ru.cynetro.chitaigorod.ui.orders.horizontal.HorizontalOrdersFragment;
import ru.cynetro.chitaigorod.ui.productList.ProductListFragment;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartFragment;
import ru.cynetro.chitaigorod.ui.reserves.detail.ReserveDetailFragment;
import ru.cynetro.chitaigorod.ui.reserves.list.ReservesListFragment;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateFragment;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateSuccessFragment;
import ru.cynetro.chitaigorod.ui.reviewList.ReviewListFragment;
import ru.cynetro.chitaigorod.ui.search.SearchFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.SearchFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.SearchCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.sellario.SellaRioFragment;
import ru.cynetro.chitaigorod.ui.sellario.dialog.ShopBottomSheetDialog;
import ru.cynetro.chitaigorod.ui.wantToReadDetail.WantToReadCollectionDetailFragment;

/**
 * Per-screen wiring for fragments, dialogs and bottom sheets. Each nested Factory/Builder takes
 * one screen instance, runs Preconditions.checkNotNull on it and only then returns the subcomponent
 * for that screen. Every factory and injector holds the single AppComponentImpl it was given, so
 * every dependency a screen receives is looked up through that one component. All constructors are
 * private, so these objects are created only from code inside this class.
 */
public final class FragmentInjectors {
    /**
     * Injector for LoyaltyQuestionnaireFragment. It keeps a reference to the component but not to
     * the fragment passed to its constructor. The fragment that gets filled is always the one
     * handed to inject.
     */
    private static final class LoyaltyQuestionnaireFragmentInjector implements LoyaltyQuestionnaireFragmentSubcomponent {
        /**
         * Sets the four members the base fragment declares and returns the same instance it was
         * given, filled in place. Each get() runs at the moment of injection, so whether two
         * fragments share one factory or tracker depends on how the component scopes that
         * provider, not on this method.
         */
        private LoyaltyQuestionnaireFragment injectFragment(LoyaltyQuestionnaireFragment fragment) {
            // The provider hands back a value that has to be cast to the type the setter expects.
            // If the component is rewired so the provider yields another type, this fails with
            // ClassCastException during inject, not at build time.
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            // Unlike the three lines above, no get() is called here. Whatever cartProvider returns
            // is handed to the fragment as is, so the cart is resolved when the fragment asks for
            // it, not fixed at the moment inject runs.
            BaseFragmentMembersInjector.injectCartProvider(fragment, AppComponentImpl.cartProvider(componentImpl));
            return fragment;
        }

        @Override
        public void inject(LoyaltyQuestionnaireFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * The component every lookup goes through. It is final and set once in the constructor, so
         * an injector never switches components.
         */
        private final AppComponentImpl componentImpl;

        private final LoyaltyQuestionnaireFragmentInjector self = this;

        private LoyaltyQuestionnaireFragmentInjector(AppComponentImpl componentImpl,
                LoyaltyQuestionnaireFragment loyaltyQuestionnaireFragment) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Same four base members, in the same order, as the questionnaire injector above. When the
     * base fragment gains a dependency, all injectors that call BaseFragmentMembersInjector need
     * the same new line.
     */
    private static final class LoyaltyProgramFragmentInjector implements LoyaltyProgramFragmentSubcomponent {
        /**
         * Mirrors the questionnaire injector line for line; only the fragment type differs.
         */
        private LoyaltyProgramFragment injectFragment(LoyaltyProgramFragment fragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectCartProvider(fragment, AppComponentImpl.cartProvider(componentImpl));
            return fragment;
        }

        @Override
        public void inject(LoyaltyProgramFragment fragment) {
            injectFragment(fragment);
        }

        private final AppComponentImpl componentImpl;

        private final LoyaltyProgramFragmentInjector self = this;

        private LoyaltyProgramFragmentInjector(AppComponentImpl componentImpl,
                LoyaltyProgramFragment loyaltyProgramFragment) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for DeleteProfileFragment, with the same four base members as the two loyalty
     * injectors.
     */
    private static final class DeleteProfileFragmentInjector implements DeleteProfileFragmentSubcomponent {
        /**
         * Everything is set before inject returns, so the fragment can rely on all four members
         * once inject has been called.
         */
        private DeleteProfileFragment injectFragment(DeleteProfileFragment fragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectCartProvider(fragment, AppComponentImpl.cartProvider(componentImpl));
            return fragment;
        }

        @Override
        public void inject(DeleteProfileFragment fragment) {
            injectFragment(fragment);
        }

        private final AppComponentImpl componentImpl;

        private final DeleteProfileFragmentInjector self = this;

        private DeleteProfileFragmentInjector(AppComponentImpl componentImpl,
                DeleteProfileFragment deleteProfileFragment) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for ArticlesFragment. It sets five members instead of four; see the preferences
     * line below.
     */
    private static final class ArticlesFragmentInjector implements ArticlesFragmentSubcomponent {
        /**
         * The four shared members are set in the same order as in the base injectors, and
         * preferences comes last.
         */
        private ArticlesFragment injectFragment(ArticlesFragment fragment) {
            ArticlesFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            ArticlesFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            ArticlesFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            ArticlesFragmentMembersInjector.injectCartProvider(fragment, AppComponentImpl.cartProvider(componentImpl));
            // ArticlesFragment is the only screen here that also receives AppPreferences. It goes
            // through ArticlesFragmentMembersInjector rather than BaseFragmentMembersInjector, so
            // a member added to the base injectors is not picked up by this method unless it is
            // added here as well.
            ArticlesFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return fragment;
        }

        @Override
        public void inject(ArticlesFragment articlesFragment) {
            injectFragment(articlesFragment);
        }

        private final AppComponentImpl componentImpl;

        private final ArticlesFragmentInjector self = this;

        private ArticlesFragmentInjector(AppComponentImpl componentImpl,
                ArticlesFragment articlesFragment) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for ConstructorListValuesFilterFragment. Each build call creates a new injector
     * bound to the shared component.
     */
    private static final class ConstructorListValuesFilterBuilder implements ConstructorListValuesFilterFragmentSubcomponent.Factory {
        @Override
        public ConstructorListValuesFilterFragmentSubcomponent build(
                ConstructorListValuesFilterFragment constructorListValuesFilterFragment) {
            // The argument is checked before the injector is constructed, so construction only
            // happens after the check has run.
            Preconditions.checkNotNull(constructorListValuesFilterFragment);
            return new ConstructorListValuesFilterInjector(componentImpl, constructorListValuesFilterFragment);
        }

        private final AppComponentImpl componentImpl;

        private ConstructorListValuesFilterBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for ConstructorFacetFiltersFragment; it works the same way as the list-values
     * factory above.
     */
    private static final class ConstructorFacetFiltersBuilder implements ConstructorFacetFiltersFragmentSubcomponent.Factory {
        @Override
        public ConstructorFacetFiltersFragmentSubcomponent build(
                ConstructorFacetFiltersFragment constructorFacetFiltersFragment) {
            Preconditions.checkNotNull(constructorFacetFiltersFragment);
            return new ConstructorFacetFiltersInjector(componentImpl, constructorFacetFiltersFragment);
        }

        private final AppComponentImpl componentImpl;

        private ConstructorFacetFiltersBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Paired with LoyaltyQuestionnaireFragmentInjector above. build returns a fresh injector on
     * every call, all of them tied to the same component.
     */
    private static final class LoyaltyQuestionnaireFragmentSubcomponentBuilder implements LoyaltyQuestionnaireFragmentSubcomponent.Factory {
        @Override
        public LoyaltyQuestionnaireFragmentSubcomponent build(
                LoyaltyQuestionnaireFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LoyaltyQuestionnaireFragmentInjector(componentImpl, fragment);
        }

        private final AppComponentImpl componentImpl;

        private LoyaltyQuestionnaireFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Paired with LoyaltyProgramFragmentInjector; a new injector per build call.
     */
    private static final class LoyaltyProgramFragmentSubcomponentBuilder implements LoyaltyProgramFragmentSubcomponent.Factory {
        @Override
        public LoyaltyProgramFragmentSubcomponent build(
                LoyaltyProgramFragment loyaltyProgramFragment) {
            Preconditions.checkNotNull(loyaltyProgramFragment);
            return new LoyaltyProgramFragmentInjector(componentImpl, loyaltyProgramFragment);
        }

        private final AppComponentImpl componentImpl;

        private LoyaltyProgramFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Paired with DeleteProfileFragmentInjector; a new injector per build call.
     */
    private static final class DeleteProfileFragmentSubcomponentBuilder implements DeleteProfileFragmentSubcomponent.Factory {
        @Override
        public DeleteProfileFragmentSubcomponent build(
                DeleteProfileFragment deleteProfileFragment) {
            Preconditions.checkNotNull(deleteProfileFragment);
            return new DeleteProfileFragmentInjector(componentImpl, deleteProfileFragment);
        }

        private final AppComponentImpl componentImpl;

        private DeleteProfileFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * EditProfileV2Fragment has its own factory and subcomponent, separate from
     * EditProfileFragment below. Wiring changes made to one of these screens do not carry over to
     * the other.
     */
    private static final class EditProfileV2FragmentSubcomponentBuilder implements EditProfileV2FragmentSubcomponent.Factory {
        @Override
        public EditProfileV2FragmentSubcomponent build(
                EditProfileV2Fragment editProfileV2Fragment) {
            Preconditions.checkNotNull(editProfileV2Fragment);
            return new EditProfileV2Subcomponent(componentImpl, editProfileV2Fragment);
        }

        private final AppComponentImpl componentImpl;

        private EditProfileV2FragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for the first edit-profile screen; kept separate from the V2 factory above.
     */
    private static final class EditProfileFragmentSubcomponentBuilder implements EditProfileFragmentSubcomponent.Factory {
        @Override
        public EditProfileFragmentSubcomponent build(EditProfileFragment editProfileFragment) {
            Preconditions.checkNotNull(editProfileFragment);
            return new EditProfileSubcomponent(componentImpl, editProfileFragment);
        }

        private final AppComponentImpl componentImpl;

        private EditProfileFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * The reserve screens (detail, cart, list) each get their own factory. None shares an injector
     * with another.
     */
    private static final class ReserveDetailFragmentSubcomponentBuilder implements ReserveDetailFragmentSubcomponent.Factory {
        @Override
        public ReserveDetailFragmentSubcomponent build(ReserveDetailFragment reserveDetailFragment) {
            Preconditions.checkNotNull(reserveDetailFragment);
            return new ReserveDetailSubcomponent(componentImpl, reserveDetailFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReserveDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class ReserveCartFragmentSubcomponentBuilder implements ReserveCartFragmentSubcomponent.Factory {
        @Override
        public ReserveCartFragmentSubcomponent build(ReserveCartFragment reserveCartFragment) {
            Preconditions.checkNotNull(reserveCartFragment);
            return new ReserveCartSubcomponent(componentImpl, reserveCartFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReserveCartFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class ReservesListFragmentSubcomponentBuilder implements ReservesListFragmentSubcomponent.Factory {
        @Override
        public ReservesListFragmentSubcomponent build(ReservesListFragment reservesListFragment) {
            Preconditions.checkNotNull(reservesListFragment);
            return new ReservesListSubcomponent(componentImpl, reservesListFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReservesListFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * The review success screen is wired separately from review creation below, even though both
     * fragments live in the same package.
     */
    private static final class ReviewCreateSuccessFragmentSubcomponentBuilder implements ReviewCreateSuccessFragmentSubcomponent.Factory {
        @Override
        public ReviewCreateSuccessFragmentSubcomponent build(
                ReviewCreateSuccessFragment reviewCreateSuccessFragment) {
            Preconditions.checkNotNull(reviewCreateSuccessFragment);
            return new ReviewCreateSuccessSubcomponent(componentImpl, reviewCreateSuccessFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReviewCreateSuccessFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class ReviewCreateFragmentSubcomponentBuilder implements ReviewCreateFragmentSubcomponent.Factory {
        @Override
        public ReviewCreateFragmentSubcomponent build(ReviewCreateFragment reviewCreateFragment) {
            Preconditions.checkNotNull(reviewCreateFragment);
            return new ReviewCreateSubcomponent(componentImpl, reviewCreateFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReviewCreateFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class ReviewListFragmentSubcomponentBuilder implements ReviewListFragmentSubcomponent.Factory {
        @Override
        public ReviewListFragmentSubcomponent build(ReviewListFragment reviewListFragment) {
            Preconditions.checkNotNull(reviewListFragment);
            return new ReviewListSubcomponent(componentImpl, reviewListFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReviewListFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * This one is named a factory rather than a builder, but it implements the same Factory
     * contract as every other class here.
     */
    private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Factory {
        @Override
        public ActiveSessionsFragmentSubcomponent build(ActiveSessionsFragment activeSessionsFragment) {
            Preconditions.checkNotNull(activeSessionsFragment);
            return new ActiveSessionsSubcomponent(componentImpl, activeSessionsFragment);
        }

        private final AppComponentImpl componentImpl;

        private ActiveSessionsSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class ProductListFragmentSubcomponentBuilder implements ProductListFragmentSubcomponent.Factory {
        @Override
        public ProductListFragmentSubcomponent build(ProductListFragment productListFragment) {
            Preconditions.checkNotNull(productListFragment);
            return new ProductListSubcomponent(componentImpl, productListFragment);
        }

        private final AppComponentImpl componentImpl;

        private ProductListFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * The payment-verification, thank-you and web-payment screens each take a separate factory, so
     * each has its own dependency set.
     */
    private static final class PaymentVerificationFragmentSubcomponentBuilder implements PaymentVerificationFragmentSubcomponent.Factory {
        @Override
        public PaymentVerificationFragmentSubcomponent build(
                PaymentVerificationFragment paymentVerificationFragment) {
            Preconditions.checkNotNull(paymentVerificationFragment);
            return new PaymentVerificationSubcomponent(componentImpl, paymentVerificationFragment);
        }

        private final AppComponentImpl componentImpl;

        private PaymentVerificationFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class ThankYouFragmentSubcomponentBuilder implements ThankYouFragmentSubcomponent.Factory {
        @Override
        public ThankYouFragmentSubcomponent build(ThankYouFragment thankYouFragment) {
            Preconditions.checkNotNull(thankYouFragment);
            return new ThankYouSubcomponent(componentImpl, thankYouFragment);
        }

        private final AppComponentImpl componentImpl;

        private ThankYouFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class WebPaymentFragmentSubcomponentBuilder implements WebPaymentFragmentSubcomponent.Factory {
        @Override
        public WebPaymentFragmentSubcomponent build(WebPaymentFragment webPaymentFragment) {
            Preconditions.checkNotNull(webPaymentFragment);
            return new WebPaymentSubcomponent(componentImpl, webPaymentFragment);
        }

        private final AppComponentImpl componentImpl;

        private WebPaymentFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class PickupMapFragmentSubcomponentBuilder implements PickupMapFragmentSubcomponent.Factory {
        @Override
        public PickupMapFragmentSubcomponent build(PickupMapFragment pickupMapFragment) {
            Preconditions.checkNotNull(pickupMapFragment);
            return new PickupMapSubcomponent(componentImpl, pickupMapFragment);
        }

        private final AppComponentImpl componentImpl;

        private PickupMapFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for WantToReadCollectionDetailFragment.
     */
    private static final class WantToReadCollectionDetailFragmentSubcomponentBuilder implements WantToReadCollectionDetailFragmentSubcomponent.Factory {
        @Override
        public WantToReadCollectionDetailFragmentSubcomponent build(
                WantToReadCollectionDetailFragment wantToReadCollectionDetailFragment) {
            Preconditions.checkNotNull(wantToReadCollectionDetailFragment);
            return new WantToReadCollectionDetailSubcomponent(componentImpl, wantToReadCollectionDetailFragment);
        }

        private final AppComponentImpl componentImpl;

        private WantToReadCollectionDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * build returns a ConfirmationInjector, but callers see only the
     * ConfirmationFragmentSubcomponent interface it is declared to return.
     */
    private static final class ConfirmationFragmentSubcomponentBuilder implements ConfirmationFragmentSubcomponent.Factory {
        @Override
        public ConfirmationFragmentSubcomponent build(ConfirmationFragment confirmationFragment) {
            Preconditions.checkNotNull(confirmationFragment);
            return new ConfirmationInjector(componentImpl, confirmationFragment);
        }

        private final AppComponentImpl componentImpl;

        private ConfirmationFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * The order-creation steps (contacts, payment type, delivery type, courier, post, address
     * search, pickup type) each have their own factory below. Adding a step means adding a
     * matching factory here.
     */
    private static final class ContactsFragmentSubcomponentBuilder implements ContactsFragmentSubcomponent.Factory {
        @Override
        public ContactsFragmentSubcomponent build(ContactsFragment contactsFragment) {
            Preconditions.checkNotNull(contactsFragment);
            return new ContactsSubcomponent(componentImpl, contactsFragment);
        }

        private final AppComponentImpl componentImpl;

        private ContactsFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class PaymentTypeFragmentSubcomponentBuilder implements PaymentTypeFragmentSubcomponent.Factory {
        @Override
        public PaymentTypeFragmentSubcomponent build(PaymentTypeFragment paymentTypeFragment) {
            Preconditions.checkNotNull(paymentTypeFragment);
            return new PaymentTypeSubcomponent(componentImpl, paymentTypeFragment);
        }

        private final AppComponentImpl componentImpl;

        private PaymentTypeFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class DeliveryTypeFragmentSubcomponentBuilder implements DeliveryTypeFragmentSubcomponent.Factory {
        @Override
        public DeliveryTypeFragmentSubcomponent build(
                DeliveryTypeFragment deliveryTypeFragment) {
            Preconditions.checkNotNull(deliveryTypeFragment);
            return new DeliveryTypeSubcomponent(componentImpl, deliveryTypeFragment);
        }

        private final AppComponentImpl componentImpl;

        private DeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class DeliveryCourierFragmentSubcomponentBuilder implements DeliveryCourierFragmentSubcomponent.Factory {
        @Override
        public DeliveryCourierFragmentSubcomponent build(
                DeliveryCourierFragment deliveryCourierFragment) {
            Preconditions.checkNotNull(deliveryCourierFragment);
            return new DeliveryCourierSubcomponent(componentImpl, deliveryCourierFragment);
        }

        private final AppComponentImpl componentImpl;

        private DeliveryCourierFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class DeliveryPostFragmentSubcomponentBuilder implements DeliveryPostFragmentSubcomponent.Factory {
        @Override
        public DeliveryPostFragmentSubcomponent build(DeliveryPostFragment deliveryPostFragment) {
            Preconditions.checkNotNull(deliveryPostFragment);
            return new DeliveryPostSubcomponent(componentImpl, deliveryPostFragment);
        }

        private final AppComponentImpl componentImpl;

        private DeliveryPostFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class SearchAddressFragmentSubcomponentBuilder implements SearchAddressFragmentSubcomponent.Factory {
        @Override
        public SearchAddressFragmentSubcomponent build(
                SearchAddressFragment searchAddressFragment) {
            Preconditions.checkNotNull(searchAddressFragment);
            return new SearchAddressSubcomponent(componentImpl, searchAddressFragment);
        }

        private final AppComponentImpl componentImpl;

        private SearchAddressFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class PickupDeliveryTypeFragmentSubcomponentBuilder implements PickupDeliveryTypeFragmentSubcomponent.Factory {
        @Override
        public PickupDeliveryTypeFragmentSubcomponent build(
                PickupDeliveryTypeFragment pickupDeliveryTypeFragment) {
            Preconditions.checkNotNull(pickupDeliveryTypeFragment);
            return new PickupDeliveryTypeSubcomponent(componentImpl, pickupDeliveryTypeFragment);
        }

        private final AppComponentImpl componentImpl;

        private PickupDeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * ShopBottomSheetDialog is a dialog rather than a plain fragment, but it goes through the same
     * build-and-check path.
     */
    private static final class ShopBottomSheetDialogSubcomponentBuilder implements ShopBottomSheetDialogSubcomponent.Factory {
        @Override
        public ShopBottomSheetDialogSubcomponent build(ShopBottomSheetDialog shopBottomSheetDialog) {
            Preconditions.checkNotNull(shopBottomSheetDialog);
            return new ShopBottomSheetSubcomponent(componentImpl, shopBottomSheetDialog);
        }

        private final AppComponentImpl componentImpl;

        private ShopBottomSheetDialogSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * The subcomponent interface for this banner comes from the subcomponents package rather than
     * app.di2; the Factory contract is the same.
     */
    private static final class PopupBottomSheetBannerSubcomponentBuilder implements PopupBottomSheetBannerSubcomponent.Factory {
        @Override
        public PopupBottomSheetBannerSubcomponent build(PopupBottomSheetBanner instance) {
            // This argument is named instance, as in several factories below; it is checked the
            // same way before construction.
            Preconditions.checkNotNull(instance);
            return new PopupBottomSheetBannerSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private PopupBottomSheetBannerSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Pop-up dialog fragment factory; one new subcomponent per build call.
     */
    private static final class PopUpDialogFragmentSubcomponentBuilder implements PopUpDialogFragmentSubcomponent.Factory {
        @Override
        public PopUpDialogFragmentSubcomponent build(PopUpDialogFragment popUpDialogFragment) {
            Preconditions.checkNotNull(popUpDialogFragment);
            return new PopUpDialogSubcomponent(componentImpl, popUpDialogFragment);
        }

        private final AppComponentImpl componentImpl;

        private PopUpDialogFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * The order-cancel dialog is wired apart from the order detail screen it belongs to; see
     * OrderDetailFragmentSubcomponentBuilder at the end.
     */
    private static final class OrderCancelDialogFragmentSubcomponentBuilder implements OrderCancelDialogFragmentSubcomponent.Factory {
        @Override
        public OrderCancelDialogFragmentSubcomponent build(
                OrderCancelDialogFragment orderCancelDialogFragment) {
            Preconditions.checkNotNull(orderCancelDialogFragment);
            return new OrderCancelDialogSubcomponent(componentImpl, orderCancelDialogFragment);
        }

        private final AppComponentImpl componentImpl;

        private OrderCancelDialogFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Preorder coupons use their own subcomponent interface from the subcomponents package,
     * separate from the regular coupons sheet below.
     */
    private static final class PreorderCouponsBottomSheetDialogFragmentSubcomponentBuilder implements PreorderCouponsBottomSheetSubcomponent.Factory {
        @Override
        public PreorderCouponsBottomSheetSubcomponent build(
                PreorderCouponsBottomSheetDialogFragment preorderCouponsBottomSheetDialogFragment) {
            Preconditions.checkNotNull(preorderCouponsBottomSheetDialogFragment);
            return new PreorderCouponsBottomSheetSubcomponentImpl(componentImpl, preorderCouponsBottomSheetDialogFragment);
        }

        private final AppComponentImpl componentImpl;

        private PreorderCouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for the regular coupons bottom sheet.
     */
    private static final class CouponsBottomSheetDialogFragmentSubcomponentBuilder implements CouponsBottomSheetSubcomponent.Factory {
        @Override
        public CouponsBottomSheetSubcomponent build(
                CouponsBottomSheetDialogFragment couponsBottomSheetDialogFragment) {
            Preconditions.checkNotNull(couponsBottomSheetDialogFragment);
            return new CouponsBottomSheetSubcomponentImpl(componentImpl, couponsBottomSheetDialogFragment);
        }

        private final AppComponentImpl componentImpl;

        private CouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for HorizontalOrdersFragment.
     */
    private static final class HorizontalOrdersFragmentSubcomponentBuilder implements HorizontalOrdersFragmentSubcomponent.Factory {
        @Override
        public HorizontalOrdersFragmentSubcomponent build(
                HorizontalOrdersFragment horizontalOrdersFragment) {
            Preconditions.checkNotNull(horizontalOrdersFragment);
            return new HorizontalOrdersSubcomponent(componentImpl, horizontalOrdersFragment);
        }

        private final AppComponentImpl componentImpl;

        private HorizontalOrdersFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * The factories from here on return classes ending in Impl; each is still exposed only through
     * its Factory's declared return type.
     */
    private static final class BookSeriesDetailFragmentSubcomponentBuilder implements BookSeriesDetailFragmentSubcomponent.Factory {
        @Override
        public BookSeriesDetailFragmentSubcomponent build(
                BookSeriesDetailFragment bookSeriesDetailFragment) {
            Preconditions.checkNotNull(bookSeriesDetailFragment);
            return new BookSeriesDetailSubcomponentImpl(componentImpl, bookSeriesDetailFragment);
        }

        private final AppComponentImpl componentImpl;

        private BookSeriesDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class ArticleDetailFragmentSubcomponentBuilder implements ArticleDetailFragmentSubcomponent.Factory {
        @Override
        public ArticleDetailFragmentSubcomponent build(
                ArticleDetailFragment articleDetailFragment) {
            Preconditions.checkNotNull(articleDetailFragment);
            return new ArticleDetailSubcomponentImpl(componentImpl, articleDetailFragment);
        }

        private final AppComponentImpl componentImpl;

        private ArticleDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class SeldeNexFragmentSubcomponentBuilder implements SeldeNexFragmentSubcomponent.Factory {
        @Override
        public SeldeNexFragmentSubcomponent build(SeldeNexFragment seldeNexFragment) {
            Preconditions.checkNotNull(seldeNexFragment);
            return new SeldeNexSubcomponentImpl(componentImpl, seldeNexFragment);
        }

        private final AppComponentImpl componentImpl;

        private SeldeNexFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Paired with ArticlesFragmentInjector above. The injector it returns sets preferences on top
     * of the base members.
     */
    private static final class ArticlesFragmentSubcomponentBuilder implements ArticlesFragmentSubcomponent.Factory {
        @Override
        public ArticlesFragmentSubcomponent build(
                ArticlesFragment articlesFragment) {
            Preconditions.checkNotNull(articlesFragment);
            return new ArticlesFragmentInjector(componentImpl, articlesFragment);
        }

        private final AppComponentImpl componentImpl;

        private ArticlesFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * The search filter screens (categories, list values, facets) and the search screen itself
     * each have a separate factory. A filter fragment does not reuse the search screen's
     * subcomponent.
     */
    private static final class SearchCategoriesFilterFragmentSubcomponentBuilder implements SearchCategoriesFilterFragmentSubcomponent.Factory {
        @Override
        public SearchCategoriesFilterFragmentSubcomponent build(
                SearchCategoriesFilterFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchCategoriesFilterSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private SearchCategoriesFilterFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class SearchListValuesFilterFragmentSubcomponentBuilder implements SearchListValuesFilterFragmentSubcomponent.Factory {
        @Override
        public SearchListValuesFilterFragmentSubcomponent build(
                SearchListValuesFilterFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchListValuesFilterSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private SearchListValuesFilterFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class SearchFacetFiltersFragmentSubcomponentBuilder implements SearchFacetFiltersFragmentSubcomponent.Factory {
        @Override
        public SearchFacetFiltersFragmentSubcomponent build(
                SearchFacetFiltersFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchFacetFiltersSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private SearchFacetFiltersFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for SearchFragment; it is checked and built the same way as the filter factories
     * above.
     */
    private static final class SearchFragmentSubcomponentBuilder implements SearchFragmentSubcomponent.Factory {
        @Override
        public SearchFragmentSubcomponent build(SearchFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private SearchFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for SellaRioFragment. The shop dialog opened from the map has its own factory above.
     */
    private static final class SellaRioFragmentSubcomponentBuilder implements SellaRioFragmentSubcomponent.Factory {
        @Override
        public SellaRioFragmentSubcomponent build(SellaRioFragment sellaRioFragment) {
            Preconditions.checkNotNull(sellaRioFragment);
            return new SellaRioSubcomponentImpl(componentImpl, sellaRioFragment);
        }

        private final AppComponentImpl componentImpl;

        private SellaRioFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for OrderDetailFragment; the cancel dialog for an order is built by a separate
     * factory.
     */
    private static final class OrderDetailFragmentSubcomponentBuilder implements OrderDetailFragmentSubcomponent.Factory {
        @Override
        public OrderDetailFragmentSubcomponent build(OrderDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new OrderDetailSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private OrderDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }
}
