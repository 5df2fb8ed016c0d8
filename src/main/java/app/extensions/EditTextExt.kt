/*
 * Keeps an EditText free of whitespace by rewriting its text after every edit.
 */
package app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addSpaceRemovingWatcher() {
  addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      s?.let {
        // Only a plain space triggers the rewrite, but the rebuild drops all whitespace. The text
        // set below has no space, so the afterTextChanged that setText fires again returns without
        // another rewrite.
        if(it.isNotEmpty() && it.contains(' ')) {
          val replaceText : StringBuilder = StringBuilder()
          (0 until it.length).forEach { idx ->
            val c = it[idx]
            if(!c.isWhitespace()){
              replaceText.append(c)
            }
          }.also {
            this@addSpaceRemovingWatcher.setText(replaceText)
            // The cursor always goes to the end, even after an edit in the middle.
            this@addSpaceRemovingWatcher.setSelection(replaceText.length)
          }
        }
      }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
  })
}
