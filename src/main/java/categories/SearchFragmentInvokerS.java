/*
 * Holds the sixteen arguments of a SearchFragment.productSectionContent call for one
 * ProductDetailState.Section, so the call can be made later through the Function2 interface. Each
 * constructor argument lands in a public final field, and invoke passes them back in constructor
 * order followed by its two received values. Each call on one instance therefore passes the same
 * captured references.
 */
package categories;

import layout.Arrangement;

import functional.Function2;

import images.ImageSource;

import composition.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.cynetro.chitaigorod.ui.search.ProductDetailState;
import ru.cynetro.chitaigorod.ui.search.SearchFragment;

public final class SearchFragmentInvokerS implements Function2 {
    public final SearchFragment fragment;
    public final ProductDetailState.Section section;
    public final ImageSource firstImage;
    public final ImageSource secondImage;
    public final Arrangement arrangement;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function2 content;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function1 thirdAction;
    public final Function1 fourthAction;
    public final Function0 thirdCallback;
    public final Function0 fourthCallback;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * After the content function, the Function0 and Function1 parameters alternate in pairs; since
     * all are raw types, a swapped argument still compiles and only hands the wrong callback to
     * productSectionContent.
     */
    public SearchFragmentInvokerS(SearchFragment searchFragment, ProductDetailState.Section section, ImageSource imageSource, ImageSource imageSource2, Arrangement arrangement, Function1 function1, Function1 function12, Function2 function2, Function0 function0, Function0 function02, Function1 function13, Function1 function14, Function0 function03, Function0 function04, int changedFlags, int changedFlags1) {
        this.fragment = searchFragment;
        this.section = section;
        this.firstImage = imageSource;
        this.secondImage = imageSource2;
        this.arrangement = arrangement;
        this.firstAction = function1;
        this.secondAction = function12;
        this.content = function2;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.thirdAction = function13;
        this.fourthAction = function14;
        this.thirdCallback = function03;
        this.fourthCallback = function04;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer, or a second that is not an Integer, fails at
        // the cast with ClassCastException before productSectionContent runs.
        return SearchFragment.productSectionContent(this.fragment, this.section, this.firstImage, this.secondImage, this.arrangement, this.firstAction, this.secondAction, this.content, this.firstCallback, this.secondCallback, this.thirdAction, this.fourthAction, this.thirdCallback, this.fourthCallback, this.changedFlags, this.changedFlags1, (Composer) obj, (Integer) obj2);
    }
}
