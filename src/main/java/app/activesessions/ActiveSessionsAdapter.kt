/*
 * Feeds ActiveSession rows into a RecyclerView. Each holder is inflated from item_active_session
 * and bound to the session at its position, together with one logout callback shared by all rows.
 */
package app.activesessions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.ActiveSession

class ActiveSessionsAdapter : RecyclerView.Adapter<ActiveSessionViewHolder>() {

    private var sessions: List<ActiveSession> = emptyList()

    /**
     * Defaults to a no-op, so clicks before setOnLogOutClick do nothing.
     */
    private var onLogOutClick: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveSessionViewHolder {
        return ActiveSessionViewHolder(parent.inflate(R.layout.item_active_session))
    }

    override fun onBindViewHolder(holder: ActiveSessionViewHolder, position: Int) {
        holder.bind(sessions[position], onLogOutClick)
    }

    override fun getItemCount(): Int {
        return sessions.size
    }

    /**
     * Only swaps the list reference; getItemCount and binding read whichever list is current.
     */
    fun setSessions(sessions: List<ActiveSession>) {
        this.sessions = sessions
    }

    fun setOnLogOutClick(onLogOutClick: () -> Unit){
        this.onLogOutClick = onLogOutClick
    }
}
