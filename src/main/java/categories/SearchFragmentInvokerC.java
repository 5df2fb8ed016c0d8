/*
 * Holds the eight arguments of a SearchFragment.imageContent call and replays them when invoked
 * through Function2. invoke casts its two arguments to Composer and Integer, appends them after
 * the stored fields in constructor order, and returns whatever imageContent returns.
 */
package categories;

import functional.Function2;

import images.ImageSource;

import composition.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.cynetro.chitaigorod.ui.search.SearchFragment;

public final class SearchFragmentInvokerC implements Function2 {
    public final SearchFragment fragment;
    public final ImageSource image;
    public final boolean enabled;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function2 content;
    public final Function0 callback;
    public final int changedFlags;

    public SearchFragmentInvokerC(SearchFragment fragment, ImageSource image, boolean enabled, Function1 firstAction, Function1 secondAction, Function2 content, Function0 callback, int changedFlags) {
        this.fragment = fragment;
        this.image = image;
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.content = content;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A wrong argument type fails at the cast with ClassCastException; because the fields are
        // final, repeated calls pass the same captured references.
        return SearchFragment.imageContent(this.fragment, this.image, this.enabled, this.firstAction, this.secondAction, this.content, this.callback, this.changedFlags, (Composer) obj, (Integer) obj2);
    }
}
