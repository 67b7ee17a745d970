/*
 * Exposes ComposeUiNode's companion factory and setters as static final fields that Java can pass
 * as a node constructor or an updater block. Each field is read once, when the class is
 * initialised, and keeps that same function object afterwards.
 */
package androidx.compose.ui.node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The node constructor and setters of ComposeUiNode (internal to Kotlin) for the rebuilt Kotlin bodies. */
public final class ComposeUiNodeInternals {
    public static final Function0<ComposeUiNode> Constructor = ComposeUiNode.Companion.getConstructor();
    /**
     * Each setter takes the node first and the value second. That order matches the Function2<T,
     * V, Unit> block that ComposeNodeInternals.updaterSet applies.
     */
    public static final Function2<ComposeUiNode, Modifier, Unit> SetModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetResolvedCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, Integer, Unit> SetCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
