package briroren.history;

import ru.cynetro.chitaigorod.ui.briroRen.forms.BriroRenFormsFragment;

/**
 * Sets the forms screen's quiz history adapter.
 */
public final class QuizHistoryInjector {
  public static void injectAdapter(BriroRenFormsFragment instance, QuizHistoryAdapter value) {
    instance.formsAdapter = value;
  }
}
