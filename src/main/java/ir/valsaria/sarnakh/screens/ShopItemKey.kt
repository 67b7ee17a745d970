/*
 * Returns key applied to items[index]; a bad index throws.
 */
package ir.valsaria.sarnakh.screens

fun shopItemKey(key: (ShopItemData) -> Any, items: List<ShopItemData>, index: Int): Any {
    return key(items[index])
}
