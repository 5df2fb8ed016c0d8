/*
 * Handles a promo banner tap. It records the click with the banner id, the promotion name, a
 * one-based position, the content type, the link and the total banner count, then opens the link
 * according to the banner's target.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import browser.ExternalBrowser

import extensions.safeGet

import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData
import ru.cynetro.chitaigorod.data.remote.response.PromoBannerTarget
import ru.cynetro.chitaigorod.ui.main.MainActivity

class PromoBannerClickHandler(
    private val fragment: DashboardFragmentV2,
) : (banner: DashboardPromoBannersData, index: Int, bannersCount: Int) -> Unit {
    override fun invoke(banner: DashboardPromoBannersData, index: Int, bannersCount: Int) {
        with(fragment.analytics()) {
            trackPromoBannerClick(
                banner.id.safeGet(),
                banner.promotionName,
                index + 1,
                fragment.contentType(),
                banner.link.orEmpty(),
                bannersCount,
            )
        }
        when (banner.target) {
            PromoBannerTarget.BROWSER -> ExternalBrowser.open(fragment.requireContext(), banner.link)
            PromoBannerTarget.APP -> {
                // For APP targets, a null or empty link is skipped, so only a non-empty link
                // reaches openLink; any target other than BROWSER or APP does nothing.
                banner.link.orEmpty().let { link ->
                    if (link.isNotEmpty()) {
                        (fragment.activity as MainActivity).openLink(banner.link.orEmpty())
                    }
                }
            }
            else -> { /** DO NOTHING */
            }
        }
    }
}
