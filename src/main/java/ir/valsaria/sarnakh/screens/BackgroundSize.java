package ir.valsaria.sarnakh.screens;

import units.Dimension;

public final class BackgroundSize {
    public final float size;

    public BackgroundSize(float f) {
        this.size = f;
    }

    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BackgroundSize) && Dimension.areEqual(this.size, ((BackgroundSize) obj).size);
        }
        return true;
    }

    public final String toString() {
        return "BackgroundConfig(size=" + Dimension.format(this.size) + ")";
    }
}
