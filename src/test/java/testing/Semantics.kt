package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** A user's touches on the app's Compose screens, through their semantics (what a click or typing does). */
object Semantics {

    fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    fun nodes(view: View): List<SemanticsNode> = roots(view).flatMap(::flatten)

    private fun roots(view: View): List<SemanticsNode> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    /** The texts that [node] and the nodes under it show, joined by spaces. */
    fun text(node: SemanticsNode): String =
        flatten(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.joinToString(" ")

    /** Clicks the innermost clickable node whose texts contain [text]. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text in text(it) }
            .minByOrNull { flatten(it).size } ?: error("nothing clickable shows \"$text\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the [index]th clickable node after the one whose text starts with [text] (an icon button beside it). */
    fun clickAfter(activity: Activity, text: String, index: Int = 0) {
        val nodes = nodes(activity)
        val at = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(text) } }
        nodes.drop(at + 1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[index].config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the [index]th clickable node under [view] that shows no text (an icon without a label). */
    fun clickIcon(view: View, index: Int) {
        nodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).isEmpty() }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun field(activity: Activity) = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** Types [value] into the first text field. */
    fun type(activity: Activity, value: String) {
        field(activity).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** Presses the keyboard's action key (search, done) on the first text field. */
    fun submit(activity: Activity) {
        field(activity).config[SemanticsActions.OnImeAction].action!!.invoke()
    }
}
