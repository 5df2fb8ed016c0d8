package gift.receiver

import J0.f_2
import R.p1_2
import W.k0_2
import Y.Composer
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import g0.c_2
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

// Text lambdas created once and reused; each one skips when the composer allows it.
object ComposableSingletons {
  /**
   * This parses as (it and 0b1011) != 0b0010. For it = 3 the masked value is 3, so the text is
   * emitted without calling composer.j(). For it = 2 the masked value is 2, and composer.j()
   * decides.
   */
  public var lambda1: (Composer, Int) -> Unit = c_2.c(-936932638, false) { composer: Composer, it: Int ->
    if((it and 0b1011 != 0b0010 || !composer.j())) {
      p1_2.b(f_2.b(2132017647, composer, 0), null, 0L, 0L, null,
          null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          null, composer, 0, 0, 131070)
    } else {
      composer.L()
    }
  } as (Composer, Int) -> Unit

  /**
   * Same id 2132017647 as lambda1, but passed to k0_2.b with an explicit
   * textStyle15Line20SpacingNeg001Weight4 style.
   */
  public var lambda2: (Composer, Int) -> Unit = c_2.c(773718209, false) { composer: Composer, it: Int ->
    if((it and 0b1011 != 0b0010 || !composer.j())) {
      k0_2.b(f_2.b(2132017647, composer, 0), null, 0L, 0L, null,
          null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          textStyle15Line20SpacingNeg001Weight4(getDefaultTypography(), composer, 6), composer, 0,
          0, 65534)
    } else {
      composer.L()
    }
  } as (Composer, Int) -> Unit

  /**
   * Same argument list as lambda1; only the id 2132017639 differs.
   */
  public var lambda3: (Composer, Int) -> Unit = c_2.c(2140214107, false) { composer: Composer, it: Int ->
    if((it and 0b1011 != 0b0010 || !composer.j())) {
      p1_2.b(
        f_2.b(2132017639, composer, 0),
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        null,
        composer,
        0,
        0,
        131070,
      )
    } else {
      composer.L()
    }
  } as (Composer, Int) -> Unit

  public var lambda4: (Composer, Int) -> Unit = c_2.c(267000570, false) { composer: Composer, it: Int ->
    if((it and 0b1011 != 0b0010 || !composer.j())) {
      // Text and style are resolved before the color, as in the original call order.
      val text = f_2.b(2132017639, composer, 0)
      // Unlike lambda2, this passes a color from BaseChGTheme's color scheme as the third argument
      // instead of 0L.
      val style = textStyle15Line20SpacingNeg001Weight4(getDefaultTypography(), composer, 6)
      k0_2.b(text, null,
          BaseChGTheme.getColorScheme(composer, 6).getBase1000_0d7_KjU(), 0L, null, null, null,
          0L, null, null, 0L, 0, false, 0, 0, null,
          style, composer, 0,
          0, 65530)
    } else {
      composer.L()
    }
  } as (Composer, Int) -> Unit
}
