package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import ads.AdLoader
import app.database.CoinPackageEntity
import ir.valsaria.sarnakh.components.ComponentsKt
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.dialogs.NavigateOnClickAction
import lists.ItemListContent
import navigation.ScreenNavigator

class ShopColumnContent(
    private val onSelect: (Any?) -> Unit,
    private val adLoader: AdLoader,
    private val backDispatcher: androidx.activity.k_2,
    private val navigator: ScreenNavigator,
    private val items: MutableState<List<CoinPackageEntity>>,
    private val loading: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        // Bits 0x11 equal to 16 means no parameter changed, so when the composer can skip, the
        // previous output is reused.
        if ((i and 0x11) == 16 && composer.s()) {
            composer.v()
            return
        }

        val columnArrangement = androidx.compose.foundation.layout.j_2.c
        val alignment = androidx.compose.ui.c_2.n
        val modifier = androidx.compose.foundation.layout.A0_2.a
        val modifier5 = androidx.compose.ui.k_2.d(
            androidx.compose.foundation.layout.A0_2.r(modifier),
            1.0f
        )

        val measurePolicy = androidx.compose.foundation.layout.r_2.a(columnArrangement, alignment, composer, 54)
        val density = composer.E()
        val localCompositionLocals = composer.y()
        val modifier6 = androidx.compose.ui.k_2.c(composer, modifier5)
        val factory = androidx.compose.ui.node.g_2.b
        // Emitting a layout node is only valid inside an applier. The check runs before the node
        // group starts.
        if (composer.t() == null) {
            androidx.compose.runtime.b_2.k()
        }
        composer.r()
        // When inserting, a new node is created from the factory. Otherwise the existing node is
        // reused.
        if (composer.m()) {
            composer.u(factory)
        } else {
            composer.z()
        }

        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.b_2.t(composer, measurePolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.b_2.t(composer, localCompositionLocals, setLocals)
        val setDensity = androidx.compose.ui.node.g_2.g
        // The density value is written only on insert or when it differs from the remembered one,
        // to avoid redundant updates.
        if (composer.m() || composer.g() != density) {
            helpers.ComposeHelpers.applyCompositeKeyHash(density, composer, density, setDensity)
        }

        val setModifier = androidx.compose.ui.node.g_2.d
        androidx.compose.runtime.b_2.t(composer, modifier6, setModifier)
        val modifier9 = androidx.compose.foundation.layout.b_2.y(
            modifier,
            kotlinx.metadata.j_2.f(composer, 15),
            0f,
            kotlinx.metadata.j_2.f(composer, 15),
            kotlinx.metadata.j_2.f(composer, 25),
            2
        )

        val verticalAlignment = androidx.compose.ui.c_2.k
        val measurePolicy3 = androidx.compose.foundation.layout.v0_2.a(
            androidx.compose.foundation.layout.j_2.g,
            verticalAlignment,
            composer,
            54
        )
        val density2 = composer.E()
        val localCompositionLocals2 = composer.y()
        val modifier10 = androidx.compose.ui.k_2.c(composer, modifier9)
        if (composer.t() == null) {
            androidx.compose.runtime.b_2.k()
        }
        composer.r()
        if (composer.m()) {
            composer.u(factory)
        } else {
            composer.z()
        }

        androidx.compose.runtime.b_2.t(composer, measurePolicy3, setMeasurePolicy)
        androidx.compose.runtime.b_2.t(composer, localCompositionLocals2, setLocals)
        if (composer.m() || composer.g() != density2) {
            helpers.ComposeHelpers.applyCompositeKeyHash(density2, composer, density2, setDensity)
        }

        androidx.compose.runtime.b_2.t(composer, modifier10, setModifier)
        ComponentsKt.AnimatedEntry(
            EnterAnimation.FromTopRight,
            ShopScreenLambdas.headerContent,
            composer,
            54
        )

        val offsetXEndIn = kotlinx.metadata.j_2.f(composer, 35)
        val offsetYEndIn = kotlinx.metadata.j_2.f(composer, 35)
        val animation = EnterAnimation.FromTopLeft
        // Remembered-value group keyed by a constant. K must pair with the C call below, or the
        // slot table goes out of sync.
        composer.K(1953084437)
        val changed2 = composer.J(onSelect) or composer.l(navigator)
        var gV2 = composer.g()
        val empty = androidx.compose.runtime.h_2.a
        // The click action is rebuilt only when onSelect or navigator changed, or when no value is
        // stored yet.
        if (changed2 || gV2 == empty) {
            gV2 = NavigateOnClickAction(onSelect, navigator, 7)
            composer.D(gV2)
        }
        val onClick = gV2 as () -> Unit
        composer.C()
        ComponentsKt.AnimatedIconButton(
            null,
            2131165271,
            offsetXEndIn,
            offsetYEndIn,
            animation,
            0f,
            false,
            onClick,
            composer,
            24576,
            97
        )
        // Two end calls close the row and the column opened above, innermost first.
        composer.I()
        composer.I()

        val itemsValue = items.value
        composer.K(-126073717)
        val changed3 = composer.J(itemsValue)
        val gV3 = composer.g()
        val mappedList: List<ShopItemData>
        // The mapping is recomputed only when the items list changes, so recompositions with the
        // same list reuse the cached result.
        if (changed3 || gV3 == empty) {
            val listOfData = items.value
            // Picks the coin drawable for the package size
            val transform = { it: CoinPackageEntity ->
                val drawable = when (it.count) {
                    5000 -> 2131165289
                    15000 -> 2131165290
                    40000 -> 2131165291
                    100000 -> 2131165292
                    else -> 2131165288
                }
                ShopItemData(
                    count = it.count,
                    price = it.price,
                    drawable = drawable,
                    name = it.name
                )
            }
            mappedList = listOfData.map(transform)
            composer.D(mappedList)
        } else {
            mappedList = gV3 as List<ShopItemData>
        }
        composer.C()

        val startPadding = kotlinx.metadata.j_2.f(composer, 15)
        val endPadding = kotlinx.metadata.j_2.f(composer, 15)
        val modifier14 = androidx.compose.foundation.layout.b_2.y(
            androidx.compose.foundation.layout.A0_2.c,
            startPadding,
            kotlinx.metadata.j_2.f(composer, 15),
            endPadding,
            0f,
            8
        )

        val topArrangement = androidx.compose.foundation.layout.j_2.a
        // Items are spaced 4 units apart, the value passed through the same size conversion as the
        // paddings.
        val lazyColumnGroupArrangement = androidx.compose.foundation.layout.j_2.g(kotlinx.metadata.j_2.f(composer, 4))
        composer.K(-126040575)
        val list = mappedList
        val listChanged = composer.l(list)
        // The list content depends on all four inputs. A change in any of them rebuilds the item
        // builder passed to the lazy list.
        val changed4 = composer.J(onSelect) or listChanged or composer.l(adLoader) or composer.l(backDispatcher)
        var content = composer.g()
        if (changed4 || content == empty) {
            content = ItemListContent(list, onSelect, adLoader, backDispatcher, loading, 1)
            composer.D(content)
        }
        val spec = content as Function1<*, *>
        composer.C()

        androidx.compose.foundation.lazy.b_2.a(
            modifier14,
            null,
            null,
            false,
            lazyColumnGroupArrangement,
            null,
            null,
            false,
            null,
            spec,
            composer,
            0,
            494
        )
    }
}
