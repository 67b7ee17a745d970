package ir.valsaria.sarnakh.screens

// Empty body; the caller only switches to the IO dispatcher and back.
suspend fun shopScreenIoWork() {
}
