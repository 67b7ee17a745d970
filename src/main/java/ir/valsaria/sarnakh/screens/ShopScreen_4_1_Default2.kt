package ir.valsaria.sarnakh.screens

/**
 * Throws if index is outside items.
 */
fun ShopScreen_4_1_Default2(key: (ShopItemData) -> Any, items: List<ShopItemData>, index: Int): Any {
    return key(items[index])
}
