package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.dialogs.PopupBottomSheetBanner;

/**
 * Binds BaseComponent to PopupBottomSheetBanner; its Factory adds nothing beyond the base.
 */
public interface PopupBottomSheetBannerSubcomponent extends BaseComponent<PopupBottomSheetBanner> {
    interface Factory extends BaseComponent.Factory<PopupBottomSheetBanner> {
    }
}
