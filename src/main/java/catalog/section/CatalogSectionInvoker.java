/*
 * Composable content callback for the catalog section screen: it captures sixteen values and, when
 * invoked with a Composer and an Integer, passes them with the composer and the unboxed integer to
 * CatalogSectionFragment.renderContent, in the same order the constructor received them.
 */
package catalog.section;

import layout.Arrangement;

import functional.Function2;

import image.ImageSource;

import runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionFragment;

public final class CatalogSectionInvoker implements Function2 {
    public final CatalogSectionFragment fragment;
    public final ImageSource adapterHolder;
    public final CatalogSectionScreenState wConfig;
    public final Arrangement hConfig;
    public final Function1 onSelect;
    public final Function1 onScroll;
    public final Function1 onRefresh;
    public final Function2 delegate;
    public final Function0 onLoad;
    public final Function0 onRetry;
    public final Function1 onItem;
    public final Function0 onEmpty;
    public final boolean isLoading;
    public final Function0 onError;
    public final int spanCount;
    public final int position;

    public CatalogSectionInvoker(
            CatalogSectionFragment catalogSectionFragment,
            ImageSource adapterHolders,
            CatalogSectionScreenState w,
            Arrangement h,
            Function1 onSelect,
            Function1 onScroll,
            Function1 onRefresh,
            Function2 content,
            Function0 errorContent,
            Function0 emptyContent,
            Function1 content2,
            Function0 errorContent2,
            boolean loading,
            Function0 onRetry,
            int startSpaceSlot,
            int exclusion
    ) {
        // Field names differ from the parameter names they store: errorContent goes to onLoad,
        // emptyContent to onRetry, the onRetry parameter to onError, startSpaceSlot to spanCount
        // and exclusion to position, so match arguments by position, not by name.
        this.fragment = catalogSectionFragment;
        this.adapterHolder = adapterHolders;
        this.wConfig = w;
        this.hConfig = h;
        this.onSelect = onSelect;
        this.onScroll = onScroll;
        this.onRefresh = onRefresh;
        this.delegate = content;
        this.onLoad = errorContent;
        this.onRetry = emptyContent;
        this.onItem = content2;
        this.onEmpty = errorContent2;
        this.isLoading = loading;
        this.onError = onRetry;
        this.spanCount = startSpaceSlot;
        this.position = exclusion;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CatalogSectionFragment.renderContent(fragment, adapterHolder, wConfig, hConfig, onSelect, onScroll, onRefresh, delegate, onLoad, onRetry, onItem, onEmpty,
                isLoading, onError, spanCount, position, (Composer) composer, ((Integer) changed).intValue());
    }
}
