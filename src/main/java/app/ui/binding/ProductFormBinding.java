/*
 * Collects typed references to the children of a screen whose root is a StateViewFlipper: header
 * and info cards, a map card with its map view and address texts, order cards and summaries,
 * search inputs, review containers and a run of subtitle texts. bind looks up forty-one children
 * by integer id, takes the root itself as a forty-second reference, and only then builds the
 * holder, so an instance never carries a null field. A missing child stops binding with a
 * NullPointerException naming its resource, and a view of the wrong class at an id fails its cast
 * with ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.mapkit.mapview.MapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class ProductFormBinding implements ViewBinding {
  /**
   * Same object as statefulContent: bind casts the root once and passes it for both, so getRoot
   * and that field are interchangeable.
   */
  @NonNull
  private final StateViewFlipper rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final CardView headerCard;

  /**
   * A constraint Barrier is a helper view that draws nothing, yet bind still requires one at its
   * id and fails when it is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView bottomAction;

  @NonNull
  public final ImageButton iconClose;

  @NonNull
  public final TextView delivery;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final CardView mapCard;

  @NonNull
  public final CardView infoCard;

  /**
   * categories and orderCards are plain RecyclerViews; nothing in this class sets an adapter or
   * layout manager, so they show no items until the caller does.
   */
  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final ConstraintLayout bottomWrapper;

  @NonNull
  public final LinearLayout orderBottom;

  @NonNull
  public final TextView mapAddress;

  /**
   * The three order cards are separate required fields rather than a collection; each has its own
   * lookup, so a layout with only two of them fails to bind.
   */
  @NonNull
  public final CardView orderCard1;

  @NonNull
  public final CardView orderCard2;

  @NonNull
  public final CardView orderCard3;

  @NonNull
  public final LinearLayout orderSummary;

  @NonNull
  public final ConstraintLayout orderLayout;

  /**
   * Only the reference is stored here; nothing in this class starts, stops or otherwise drives the
   * map view.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatTextView mapAddressSubtitle03;

  @NonNull
  public final AppCompatTextView mapName;

  @NonNull
  public final AppCompatTextView mapBasket;

  @NonNull
  public final RecyclerView orderCards;

  @NonNull
  public final TextView promocode;

  @NonNull
  public final LinearLayout reviewBottom;

  @NonNull
  public final FrameLayout reviewCenter;

  /**
   * search holds the edit text and searchText the TextInputLayout; they are looked up
   * independently, with no check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextInputLayout searchText;

  @NonNull
  public final TextView searchTextSubtitle;

  @NonNull
  public final TextView searchTextSubtitleNumber01;

  @NonNull
  public final TextView searchTextSubtitleNumber02;

  /**
   * Not filled by a child lookup: bind sets it to the root view, so it always equals getRoot.
   */
  @NonNull
  public final StateViewFlipper statefulContent;

  /**
   * Typed as TextInputLayout, unlike the other subtitle fields, which are text views; the cast in
   * bind enforces that class at its id.
   */
  @NonNull
  public final TextInputLayout subtitle;

  @NonNull
  public final AppCompatTextView subtitle01;

  @NonNull
  public final TextView subtitle02;

  @NonNull
  public final TextView subtitle02s;

  @NonNull
  public final AppCompatTextView subtitle03;

  @NonNull
  public final AppCompatTextView subtitle03s;

  /**
   * Arguments are positional and many share a type, for example ten TextView parameters and six
   * CardView parameters, so swapping two still compiles but stores the wrong view in a field; keep
   * this order in step with the call at the end of bind.
   */
  private ProductFormBinding(@NonNull StateViewFlipper rootView, @NonNull AppCompatTextView name,
      @NonNull CardView headerCard, @NonNull Barrier barrier,
      @NonNull LinearLayout bottomContainer, @NonNull TextView bottomAction,
      @NonNull ImageButton iconClose, @NonNull TextView delivery, @NonNull TextView header,
      @NonNull TextInputEditText email, @NonNull CardView mapCard, @NonNull CardView infoCard,
      @NonNull RecyclerView categories, @NonNull AppCompatImageView imageIcon,
      @NonNull ConstraintLayout bottomWrapper, @NonNull LinearLayout orderBottom,
      @NonNull TextView mapAddress, @NonNull CardView orderCard1, @NonNull CardView orderCard2,
      @NonNull CardView orderCard3, @NonNull LinearLayout orderSummary,
      @NonNull ConstraintLayout orderLayout, @NonNull MapView map,
      @NonNull AppCompatTextView mapAddressSubtitle03, @NonNull AppCompatTextView mapName,
      @NonNull AppCompatTextView mapBasket, @NonNull RecyclerView orderCards,
      @NonNull TextView promocode, @NonNull LinearLayout reviewBottom,
      @NonNull FrameLayout reviewCenter, @NonNull TextInputEditText search,
      @NonNull LinearLayout searchLayout, @NonNull TextInputLayout searchText,
      @NonNull TextView searchTextSubtitle, @NonNull TextView searchTextSubtitleNumber01,
      @NonNull TextView searchTextSubtitleNumber02, @NonNull StateViewFlipper statefulContent,
      @NonNull TextInputLayout subtitle, @NonNull AppCompatTextView subtitle01,
      @NonNull TextView subtitle02, @NonNull TextView subtitle02s,
      @NonNull AppCompatTextView subtitle03, @NonNull AppCompatTextView subtitle03s) {
    this.rootView = rootView;
    this.name = name;
    this.headerCard = headerCard;
    this.barrier = barrier;
    this.bottomContainer = bottomContainer;
    this.bottomAction = bottomAction;
    this.iconClose = iconClose;
    this.delivery = delivery;
    this.header = header;
    this.email = email;
    this.mapCard = mapCard;
    this.infoCard = infoCard;
    this.categories = categories;
    this.imageIcon = imageIcon;
    this.bottomWrapper = bottomWrapper;
    this.orderBottom = orderBottom;
    this.mapAddress = mapAddress;
    this.orderCard1 = orderCard1;
    this.orderCard2 = orderCard2;
    this.orderCard3 = orderCard3;
    this.orderSummary = orderSummary;
    this.orderLayout = orderLayout;
    this.map = map;
    this.mapAddressSubtitle03 = mapAddressSubtitle03;
    this.mapName = mapName;
    this.mapBasket = mapBasket;
    this.orderCards = orderCards;
    this.promocode = promocode;
    this.reviewBottom = reviewBottom;
    this.reviewCenter = reviewCenter;
    this.search = search;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
    this.searchTextSubtitle = searchTextSubtitle;
    this.searchTextSubtitleNumber01 = searchTextSubtitleNumber01;
    this.searchTextSubtitleNumber02 = searchTextSubtitleNumber02;
    this.statefulContent = statefulContent;
    this.subtitle = subtitle;
    this.subtitle01 = subtitle01;
    this.subtitle02 = subtitle02;
    this.subtitle02s = subtitle02s;
    this.subtitle03 = subtitle03;
    this.subtitle03s = subtitle03s;
  }

  @Override
  @NonNull
  public StateViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // Each failed lookup breaks out of this block and skips every later lookup and the
    // construction, so at most one missing id is reported even when several are absent.
    missingId: {
      // Ids are integer literals tried in ascending order; with, say, both the name child and the
      // subtitle03s child missing, only the name child's id reaches the exception.
      id = 2131362186;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131362226;
      CardView headerCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = 2131362270;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362336;
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131362383;
      TextView bottomAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = 2131362429;
      ImageButton iconClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = 2131362484;
      TextView delivery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = 2131362485;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362583;
      TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = 2131362640;
      CardView mapCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mapCard == null) {
        break missingId;
      }

      id = 2131362641;
      CardView infoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = 2131362642;
      RecyclerView categories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = 2131362757;
      AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131362790;
      ConstraintLayout bottomWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = 2131362791;
      LinearLayout orderBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderBottom == null) {
        break missingId;
      }

      id = 2131362792;
      TextView mapAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapAddress == null) {
        break missingId;
      }

      id = 2131362800;
      CardView orderCard1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (orderCard1 == null) {
        break missingId;
      }

      id = 2131362801;
      CardView orderCard2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (orderCard2 == null) {
        break missingId;
      }

      id = 2131362802;
      CardView orderCard3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (orderCard3 == null) {
        break missingId;
      }

      id = 2131362824;
      LinearLayout orderSummary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderSummary == null) {
        break missingId;
      }

      id = 2131362878;
      ConstraintLayout orderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = 2131362882;
      MapView map = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = 2131362921;
      AppCompatTextView mapAddressSubtitle03 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapAddressSubtitle03 == null) {
        break missingId;
      }

      id = 2131363087;
      AppCompatTextView mapName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapName == null) {
        break missingId;
      }

      id = 2131363088;
      AppCompatTextView mapBasket = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapBasket == null) {
        break missingId;
      }

      id = 2131363117;
      RecyclerView orderCards = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (orderCards == null) {
        break missingId;
      }

      id = 2131363139;
      TextView promocode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promocode == null) {
        break missingId;
      }

      id = 2131363256;
      LinearLayout reviewBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewBottom == null) {
        break missingId;
      }

      id = 2131363258;
      FrameLayout reviewCenter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewCenter == null) {
        break missingId;
      }

      id = 2131363260;
      TextInputEditText search = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = 2131363263;
      LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131363267;
      TextInputLayout searchText = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = 2131363291;
      TextView searchTextSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTextSubtitle == null) {
        break missingId;
      }

      id = 2131363300;
      TextView searchTextSubtitleNumber01 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTextSubtitleNumber01 == null) {
        break missingId;
      }

      id = 2131363301;
      TextView searchTextSubtitleNumber02 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTextSubtitleNumber02 == null) {
        break missingId;
      }

      // This cast sits between the searchTextSubtitleNumber02 lookup and the subtitle lookup; if
      // the root is not a StateViewFlipper it throws ClassCastException here, so any child missing
      // among the later ids goes unreported.
      StateViewFlipper statefulContent = (StateViewFlipper) rootView;

      id = 2131363434;
      TextInputLayout subtitle = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131363569;
      AppCompatTextView subtitle01 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle01 == null) {
        break missingId;
      }

      id = 2131363612;
      TextView subtitle02 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle02 == null) {
        break missingId;
      }

      id = 2131363613;
      TextView subtitle02s = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle02s == null) {
        break missingId;
      }

      id = 2131363719;
      AppCompatTextView subtitle03 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle03 == null) {
        break missingId;
      }

      id = 2131363720;
      AppCompatTextView subtitle03s = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle03s == null) {
        break missingId;
      }

      // The root appears twice, once as the private root and once as statefulContent; every other
      // argument must line up with the constructor's parameter of the same name.
      return new ProductFormBinding(statefulContent, name, headerCard, barrier,
          bottomContainer, bottomAction, iconClose, delivery, header, email, mapCard, infoCard,
          categories, imageIcon, bottomWrapper, orderBottom, mapAddress, orderCard1, orderCard2,
          orderCard3, orderSummary, orderLayout, map, mapAddressSubtitle03, mapName, mapBasket,
          orderCards, promocode, reviewBottom, reviewCenter, search, searchLayout, searchText,
          searchTextSubtitle, searchTextSubtitleNumber01, searchTextSubtitleNumber02,
          statefulContent, subtitle, subtitle01, subtitle02, subtitle02s, subtitle03,
          subtitle03s);
    }
    // id holds the value set just before the failed lookup; getResourceName resolves it against
    // the root's resources and throws Resources.NotFoundException if that id is not among them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
