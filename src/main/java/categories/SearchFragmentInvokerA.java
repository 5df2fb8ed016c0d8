/*
 * Holds the fourteen arguments of one SearchFragment.arrangedImagesContent call so that the call
 * can be made later through the two-argument Function2 interface. The constructor stores every
 * argument in a public final field, and invoke supplies them in the same order, followed by the
 * two values it receives.
 */
package categories;

import layout.Arrangement;

import functional.Function2;

import images.ImageSource;

import composition.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.cynetro.chitaigorod.ui.search.SearchFragment;

public final class SearchFragmentInvokerA implements Function2 {
    public final SearchFragment fragment;
    public final ImageSource firstImage;
    public final Function2 firstContent;
    public final ImageSource secondImage;
    public final Arrangement arrangement;
    public final boolean enabled;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function2 secondContent;
    public final Function1 thirdAction;
    public final Function0 callback;
    /**
     * The three int fields are passed through unchanged; nothing here reads or alters them, so
     * their values come entirely from whoever constructs the instance.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public SearchFragmentInvokerA(SearchFragment fragment, ImageSource firstImage, Function2 firstContent, ImageSource secondImage, Arrangement arrangement, boolean enabled, Function1 firstAction, Function1 secondAction, Function2 secondContent, Function1 thirdAction, Function0 callback, int changedFlags, int changedFlags1, int defaultFlags) {
        this.fragment = fragment;
        this.firstImage = firstImage;
        this.firstContent = firstContent;
        this.secondImage = secondImage;
        this.arrangement = arrangement;
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondContent = secondContent;
        this.thirdAction = thirdAction;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer; any other type makes
        // the cast throw ClassCastException before arrangedImagesContent runs, and its result is
        // returned as is.
        return SearchFragment.arrangedImagesContent(this.fragment, this.firstImage, this.firstContent, this.secondImage, this.arrangement, this.enabled, this.firstAction, this.secondAction, this.secondContent, this.thirdAction, this.callback, this.changedFlags, this.changedFlags1, this.defaultFlags, (Composer) obj, (Integer) obj2);
    }
}
