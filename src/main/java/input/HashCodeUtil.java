package input;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The compiled "set composite key hash" step of a layout node: remember the hash, then apply it. */
public final class HashCodeUtil {
    /**
     * The steps run in a fixed order: the remembered value takes the hash first, then block is
     * applied under key.
     */
    public static void applyCompositeKeyHash(int hash, Composer composer, int key, Function2 block) {
        composer.updateRememberedValue(hash);
        composer.apply(key, block);
    }
}
