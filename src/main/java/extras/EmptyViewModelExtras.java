package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/** CreationExtras.Empty under the name render/TypefaceHelper uses. */
public final class EmptyViewModelExtras {
    public static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;
}
