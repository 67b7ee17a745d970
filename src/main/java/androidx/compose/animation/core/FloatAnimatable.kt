package androidx.compose.animation.core

// A float Animatable, as Animatable(0f) makes it.
typealias FloatAnimatable = Animatable<Float, AnimationVector1D>
