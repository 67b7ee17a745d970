package ir.valsaria.sarnakh

import androidx.activity.ComponentActivity

/** The launcher activity. */
class MainActivity : ComponentActivity()
