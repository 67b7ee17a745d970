package androidx.compose.animation.core

// A float Animatable under its minified name.
typealias a_2 = Animatable<Float, AnimationVector1D>
