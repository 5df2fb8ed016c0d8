package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.dialogs.PopupBottomSheetBanner;

/**
 * Binds AndroidInjector to PopupBottomSheetBanner; its Factory adds nothing beyond the base.
 */
public interface PopupBottomSheetBannerSubcomponent extends AndroidInjector<PopupBottomSheetBanner> {
    interface Factory extends AndroidInjector.Factory<PopupBottomSheetBanner> {
    }
}
