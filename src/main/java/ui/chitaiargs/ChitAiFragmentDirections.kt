/*
 * Declares a class extending BaseViewModel with no members of its own.
 */
package ui.chitaiargs

import app.ui.common.BaseViewModel

class ChitAiFragmentDirections : BaseViewModel()
