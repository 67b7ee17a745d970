/*
 * Emits a full-width column layout node, centred both ways, that holds one Text showing a string
 * resource in the app text colour, the bodySmall style, a scaled size 8 and Medium weight. The
 * node is built by hand through the composer: open a reusable node, create or reuse it, apply
 * measure policy, composition locals, key hash and modifier, then compose the Text as its child
 * before closing it. With no parameters, only the skip check reads the changed bits.
 */
@file:OptIn(InternalComposeApi::class)

package ir.valsaria.sarnakh.components

import androidx.compose.foundation.layout.FillModifiers
import androidx.compose.foundation.layout.ColumnInternals
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.material.PackedText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PackedTextStyle
import input.HashCodeUtil
import theme.AppColors
import theme.AppTypography
import app.compose.util.ComposeUtils

object ColumnTextContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only bits 0 and 1 count here: bit 1 set with bit 0 clear, plus skipping allowed, keeps
        // the previous output, while a set bit 0 always forces the full run.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center
            val modifier = androidx.compose.ui.Modifier.Companion
            val fillElement: Modifier = FillModifiers.fillMaxWidth
            val measurePolicy: MeasurePolicy = ColumnInternals.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            // The fillMaxWidth element, not the bare Modifier, is materialized for the node, so
            // the column spans the width while the Text below gets its own padding modifier.
            val materializedModifier: Modifier = androidx.compose.ui.ComposedModifierInternals.materializeModifier(composer, fillElement)
            val createNode = androidx.compose.ui.node.ComposeUiNodeInternals.Constructor
            // Without a getApplier() value the node cannot be emitted, so this path throws.
            if (composer.applier == null) {
                androidx.compose.runtime.ComposeNodeInternals.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // inserting is true on first composition, so a new node is built from the constructor;
            // on later passes the existing node at this slot is reused and only updated.
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNodeInternals.SetMeasurePolicy)
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, localMap, androidx.compose.ui.node.ComposeUiNodeInternals.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNodeInternals.SetCompositeKeyHash
            // On insertion the hash is always pushed; on recomposition only when the stored value
            // differs from the current compound key hash, which avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                HashCodeUtil.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.ComposeNodeInternals.updaterSet(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNodeInternals.SetModifier)
            val text = ComposeUtils.getStringResource(composer, 2131689616)
            val textColor = AppColors.textColor
            val textStyle: PackedTextStyle = AppTypography.typography.bodySmall
            // The Text is composed between startReusableNode() and endNode(), so it becomes the
            // column's only child; its size comes from ssp(8) and one padding value from sdp.
            val fontSize = app.ui.UiHelpers.ssp(8, composer, 6)
            val fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
            PackedText.Text(
                text,
                androidx.compose.foundation.layout.LayoutHelpers.padding(modifier, 0.0f, app.ui.UiHelpers.sdp(composer, 0), 0.0f, 0.0f, 13),
                textColor, fontSize, null, fontWeight, null, 0L, null,
                androidx.compose.ui.text.style.textAlignOf(3), 0L, 0, false, 0, 0, null,
                textStyle, composer, 196992, 0, 64976
            )
            // Closes the node opened by startReusableNode(); each startReusableNode() needs a matching endNode().
            composer.endNode()
        }
    }
}
