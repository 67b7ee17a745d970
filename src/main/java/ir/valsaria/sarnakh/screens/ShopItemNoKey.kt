/*
 * Returns its argument, which can only be null.
 */
package ir.valsaria.sarnakh.screens

fun shopItemNoKey(it: Nothing?): Nothing? {
    return it
}
