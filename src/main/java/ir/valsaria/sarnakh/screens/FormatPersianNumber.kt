package ir.valsaria.sarnakh.screens

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// تابع تبدیل به رشته فارسی با کاما
fun formatPersianNumber(number: Int): String {
    // The fa-IR symbols set the digit shapes, and the grouping separator is replaced with the
    // Arabic comma. With "#,###", 1250000 is grouped as 1،250،000, written in that locale's
    // digits.
    val locale = Locale("fa", "IR")
    val symbols = DecimalFormatSymbols(locale)
    symbols.groupingSeparator = '،'  // اضافه کردن جداکننده به فرمت فارسی
    val formatter = DecimalFormat("#,###", symbols)
    // Negative numbers take the minus sign from the same symbols, and an Int never gives a
    // fraction part.
    return formatter.format(number)
}
