package ir.valsaria.sarnakh.utility

import android.content.Context
import android.content.SharedPreferences

/** The app's own preferences (the login token and number among them): the default preferences file. */
fun appPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
