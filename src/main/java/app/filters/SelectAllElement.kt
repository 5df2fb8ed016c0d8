/*
 * FilterElement with id 0, a localized title and an empty varname; a null selected counts as
 * unselected.
 */
package app.filters

import android.content.res.Resources

class SelectAllElement(res: Resources, selected: Boolean? = false) :
    FilterElement(
        0,
        res.getString(app.appComponent.R.string.filters_fragment_select_all_title),
        selected ?: false, ""
    )
