/*
 * Holds the twenty-two arguments of a SearchFragment.productDetailContent call so the call can run
 * later through the Function2 interface. These are a ProductDetailState, two image sources, a map,
 * an arrangement, and a set of Function0, Function1 and Function2 values. The constructor copies
 * each argument into a public final field, and invoke forwards them in the same order with its own
 * two arguments appended.
 */
package categories;

import layout.Arrangement;

import functional.Function2;

import images.ImageSource;

import composition.Composer;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.cynetro.chitaigorod.ui.search.ProductDetailState;
import ru.cynetro.chitaigorod.ui.search.SearchFragment;

public final class SearchFragmentInvokerR implements Function2 {
  public final SearchFragment fragment;
  public final ProductDetailState state;
  public final ImageSource firstImage;
  public final ImageSource secondImage;
  public final Map itemMap;
  public final Arrangement arrangement;
  public final Function0 firstCallback;
  public final Function0 secondCallback;
  public final Function0 thirdCallback;
  public final Function1 firstAction;
  public final Function1 secondAction;
  public final Function1 thirdAction;
  public final Function1 fourthAction;
  public final Function1 fifthAction;
  public final Function2 content;
  public final Function0 fourthCallback;
  public final Function0 fifthCallback;
  public final Function1 sixthAction;
  public final Function0 sixthCallback;
  public final Function0 seventhCallback;
  public final int changedFlags;
  public final int changedFlags1;

  /**
   * The Function0 and Function1 parameters are interleaved, and all share raw types, so type
   * checking cannot catch a swapped pair; positions must match productDetailContent's parameter
   * list exactly.
   */
  public SearchFragmentInvokerR(SearchFragment search, ProductDetailState productDetail, ImageSource firstImage, ImageSource secondImage, Map map, Arrangement arrangement, 
                                  Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function1 function13, 
                                  Function1 function14, Function1 function15, Function2 function2, Function0 function04, Function0 function05, Function1 function16, 
                                  Function0 function06, Function0 function07, int changedFlags, int changedFlags1) {
      this.fragment = search;
      this.state = productDetail;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      // The map is kept by reference with a raw type, so changes the caller makes to it afterward
      // are visible when invoke runs.
      this.itemMap = map;
      this.arrangement = arrangement;
      this.firstCallback = function0;
      this.secondCallback = function02;
      this.thirdCallback = function03;
      this.firstAction = function1;
      this.secondAction = function12;
      this.thirdAction = function13;
      this.fourthAction = function14;
      this.fifthAction = function15;
      this.content = function2;
      this.fourthCallback = function04;
      this.fifthCallback = function05;
      this.sixthAction = function16;
      this.sixthCallback = function06;
      this.seventhCallback = function07;
      // Both int values are forwarded untouched as the last stored arguments, just ahead of the
      // Composer and Integer.
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
      // Casts the first argument to Composer and the second to Integer, throwing
      // ClassCastException on any other type, then returns productDetailContent's result
      // unchanged.
      return SearchFragment.productDetailContent(this.fragment, this.state, this.firstImage, this.secondImage, this.itemMap, this.arrangement, this.firstCallback, this.secondCallback, this.thirdCallback, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.content, this.fourthCallback, this.fifthCallback, this.sixthAction, this.sixthCallback, this.seventhCallback, this.changedFlags, this.changedFlags1, (Composer) composer, (Integer) changed);
  }
}
