/*
 * Keeps a private list of popups that starts empty and has no accessors.
 */
package app.repository

import ru.cynetro.chitaigorod.data.remote.response.Popup

class PopupHolder {
    private var popups: List<Popup> = arrayListOf()

}
