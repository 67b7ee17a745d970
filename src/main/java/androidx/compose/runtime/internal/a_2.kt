package androidx.compose.runtime.internal

// A composable lambda (ComposableLambdaImpl) under its minified name, as the compiled holders build it.
class a_2(key: Int, tracked: Boolean, block: Any) : ComposableLambda by composableLambdaInstance(key, tracked, block)
