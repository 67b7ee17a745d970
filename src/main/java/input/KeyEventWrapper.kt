/*
 * Wraps a KeyEvent so equality, hashing and printing all delegate to the wrapped event, letting
 * wrappers act as set or map keys.
 */
package input

import android.view.KeyEvent

/**
 * Wrapper to enable equals comparison of android.view.KeyEvent.
 */
class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        if (other is KeyEventWrapper) {
            return keyEvent == other.keyEvent
        }
        return false
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}
