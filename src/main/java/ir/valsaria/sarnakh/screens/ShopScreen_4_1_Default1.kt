package ir.valsaria.sarnakh.screens

/**
 * Returns its argument unchanged; only null can be passed.
 */
fun ShopScreen_4_1_Default1(it: Nothing?): Nothing? {
    return it
}
