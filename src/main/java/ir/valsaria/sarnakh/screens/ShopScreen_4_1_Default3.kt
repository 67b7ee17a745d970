package ir.valsaria.sarnakh.screens

/**
 * Throws if index is outside items.
 */
fun ShopScreen_4_1_Default3(contentType: (ShopItemData) -> Any, items: List<ShopItemData>, index: Int): Any {
    return contentType(items[index])
}
