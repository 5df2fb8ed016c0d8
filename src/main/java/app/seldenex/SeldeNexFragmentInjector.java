package app.seldenex;

import app.widget.EditTextMasker;
import ru.cynetro.chitaigorod.ui.bonuses.seldenex.SeldeNexFragment;

/**
 * Sets the bonus card screen's input masker.
 */
public final class SeldeNexFragmentInjector {
  public static void injectEditTextMasker(SeldeNexFragment instance, EditTextMasker value) {
    instance.inputMasker = value;
  }
}
