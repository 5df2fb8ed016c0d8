/*
 * Mutable holder for a nullable list of DashboardBlock values, null by default.
 */
package app.repository

import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock

class DashboardBlocksHolder {
    var blocks: List<DashboardBlock>? = null
}
