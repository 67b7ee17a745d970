package androidx.activity

/** ComponentActivity under its minified name (app/nav). */
typealias k_2 = ComponentActivity
