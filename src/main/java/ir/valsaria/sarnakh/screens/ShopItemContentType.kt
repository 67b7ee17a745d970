/*
 * Applies contentType to items[index]; a bad index throws.
 */
package ir.valsaria.sarnakh.screens

fun shopItemContentType(contentType: (ShopItemData) -> Any, items: List<ShopItemData>, index: Int): Any {
    return contentType(items[index])
}
