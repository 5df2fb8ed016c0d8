/*
 * Records that a promo banner was shown, using the same fields as the click handler. Index 0 is
 * sent as position 1, and a null link is sent as an empty string.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import extensions.safeGet

import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData

class PromoBannerViewHandler(
    private val fragment: DashboardFragmentV2,
) : (banner: DashboardPromoBannersData, index: Int, bannersCount: Int) -> Unit {
    override fun invoke(banner: DashboardPromoBannersData, index: Int, bannersCount: Int) {
        with(fragment.analytics()) {
            trackPromoBannerView(
                banner.id.safeGet(),
                banner.promotionName,
                index + 1,
                fragment.contentType(),
                banner.link.orEmpty(),
                bannersCount,
            )
        }
    }
}
