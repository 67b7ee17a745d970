/*
 * Wraps a supplied inner text field lambda in a Box layout node that holds a fixed-style Text of
 * the given string, followed by a nested full-width Box into which the inner field is composed.
 * Each Box is emitted by hand through the composer: open a reusable node, create or reuse it, set
 * measure policy, composition locals, key hash and modifier, compose its children, then end it.
 * The inner Box reuses the outer alignment, node constructor and setters. Only the inner field's
 * change bits are forwarded, so that lambda can skip on its own.
 */
@file:OptIn(InternalComposeApi::class)

package ir.valsaria.sarnakh.components

import androidx.compose.foundation.layout.FillModifiers
import androidx.compose.material.PackedText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.PackedTextStyle
import input.HashCodeUtil
import theme.AppColors
import theme.AppTypography

class TextFieldWrapper(val text: String) : Function3<(Composer, Int) -> Unit, Composer, Int, Unit> {
    override fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left bits 1 to 3 (mask 0x6 here) unset, they are filled by comparing
        // innerTextField with the instance seen last time: 4 means a different instance, 2 the
        // same one.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changedInstance(innerTextField)) 4 else 2)
        }
        // Skipping needs dirty & 0x13 to equal 0x12 (bits 1 and 4 set, bit 0 clear) and skipping
        // allowed; a new innerTextField instance sets bit 2 instead of bit 1 and so forces a full
        // run.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier.Companion
            val alignment = androidx.compose.ui.Alignment.TopStart
            val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.BoxInternals.maybeCachedBoxMeasurePolicy(alignment, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier: Modifier = androidx.compose.ui.ComposedModifierInternals.materializeModifier(composer, modifier)
            val createNode = androidx.compose.ui.node.ComposeUiNodeInternals.Constructor
            // Without a getApplier() value the outer node cannot be emitted, so this path throws.
            if (composer.applier == null) {
                androidx.compose.runtime.ComposeNodeInternals.invalidApplier()
                throw NullPointerException()
            }
            // Everything until the last endNode() belongs to this outer node; the setters below
            // act on the node just created or reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNodeInternals.SetMeasurePolicy
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNodeInternals.SetResolvedCompositionLocals
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, localMap, setLocalMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNodeInternals.SetCompositeKeyHash
            // The node receives the key hash on first insertion, and later only when the
            // remembered value no longer equals the current compound key hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                HashCodeUtil.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNodeInternals.SetModifier
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, materializedModifier, setModifier)

            // The text is laid out first, the inner text field follows on top of it.
            val fontFamily = AppTypography.fontFamily
            val textColor = AppColors.textColor
            val fontSize = app.ui.UiHelpers.ssp(16, composer, 6)
            val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            // The style combines the app text colour, a size scaled from 16, SemiBold weight and
            // the app font family.
            val textStyle = PackedTextStyle(textColor, fontSize, fontWeight, fontFamily, 0L, 3, 1, 0L, 16678872)
            val fillElement: Modifier = FillModifiers.fillMaxWidth
            PackedText.Text(
                text, fillElement, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle, composer, 48, 0, 65532
            )

            // The inner Box is full width and reads its own key hash, local map and materialized
            // modifier at this point, rather than reusing the outer node's values.
            val fieldModifier: Modifier = FillModifiers.fillMaxWidth(modifier, 0)
            val fieldMeasurePolicy: MeasurePolicy = androidx.compose.foundation.layout.BoxInternals.maybeCachedBoxMeasurePolicy(alignment, false)
            val fieldKeyHash = composer.compoundKeyHash
            val fieldLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val fieldMaterializedModifier: Modifier = androidx.compose.ui.ComposedModifierInternals.materializeModifier(composer, fieldModifier)
            // The same getApplier() check as for the outer node applies to the nested one.
            if (composer.applier == null) {
                androidx.compose.runtime.ComposeNodeInternals.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, fieldMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, fieldLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != fieldKeyHash) {
                HashCodeUtil.applyCompositeKeyHash(fieldKeyHash, composer, fieldKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, fieldMaterializedModifier, setModifier)
            // Only dirty & 0xe (bits 1 to 3) is forwarded, so bits 0 and 4 never reach the inner
            // field; it is composed before the endNode() calls, which makes it the inner Box's
            // child.
            innerTextField(composer, dirty and 0xe)
            // Two endNode() calls close the nested box and then the outer box; their order must match
            // the two startReusableNode() calls.
            composer.endNode()
            composer.endNode()
        }
    }
}
