/*
 * Sealed base holder; its subclasses must live in this package and module.
 */
package app.wanttoread2

import android.view.View
import app.ui.common.ContainerViewHolder

sealed class BaseViewHolder(itemView: View) : ContainerViewHolder(itemView)
