/*
 * Renders one signed-in session row. Each bind copies the device icon, last-activity text, device
 * name, location, IP and app version from an ActiveSession into the item's views. The logout
 * callback from the adapter is attached to the row's button only for the current session.
 */
package app.activesessions

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageWithListener
import app.extensions.setOnClick
import com.bumptech.glide.RequestBuilder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.ActiveSession

class ActiveSessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The logout button is made visible and wired only when current is exactly true. For null or
     * false it is hidden.
     */
    fun bind(activeSession: ActiveSession, logOutClick: () -> Unit) {
        // Glide load through the project's extension. The options lambda runs with the request
        // builder as receiver, so the same placeholder drawable shows while the image loads and
        // after a failure.
        itemView.findViewById<ImageView>(R.id.ivDeviceIcon)
            .loadImageWithListener(activeSession.icon, options = {
                applyIconOptions(this)
            })
        itemView.findViewById<TextView>(R.id.tvLastActive).text = activeSession.latest
        itemView.findViewById<TextView>(R.id.tvDeviceName).text = activeSession.device
        itemView.findViewById<TextView>(R.id.tvDeviceLocation).text = activeSession.location
        itemView.findViewById<TextView>(R.id.tvNetworkIp).text = activeSession.ip
        itemView.findViewById<TextView>(R.id.tvAppVersion).text = activeSession.appversion
        if(activeSession.current == true){
            // The safe call means a layout without btnLogout just gets no button. Visibility is
            // set in both branches because a recycled holder keeps the state left by its previous
            // row.
            itemView.findViewById<Button>(R.id.btnLogout)?.apply {
                isVisible = true
                setOnClick { onLogOutClicked(logOutClick, it) }
            }
        } else {
            itemView.findViewById<Button>(R.id.btnLogout)?.isVisible = false
        }
    }

    private fun applyIconOptions(options: RequestBuilder<*>) {
        options.error(R.drawable.ic_placeholder)
        options.placeholder(R.drawable.ic_placeholder)
    }

    /**
     * The clicked view is ignored. The callback takes no session, so it cannot tell which row
     * fired it.
     */
    private fun onLogOutClicked(logOutClick: () -> Unit, view: View) = logOutClick()
}
