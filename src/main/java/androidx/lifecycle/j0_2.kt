package androidx.lifecycle

/** ViewModel under its minified name (app/nav/ComposableScreenLambda). */
typealias j0_2 = ViewModel
