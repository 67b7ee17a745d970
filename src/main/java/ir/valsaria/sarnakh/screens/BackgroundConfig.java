package ir.valsaria.sarnakh.screens;

import geometry.Position;

import text.TextAppender;

import units.Dimension;

public final class BackgroundConfig {
    public final long pinOffset;
    public final float size;

    public BackgroundConfig(float f, long j) {
        this.size = f;
        this.pinOffset = j;
    }

    public final int hashCode() {
        return Long.hashCode(this.pinOffset) + Float.hashCode(this.size) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("BackgroundConfig(size=");
        TextAppender.appendFloat(this.size, builder, ", pinOffset=");
        builder.append((Object) Position.format(this.pinOffset));
        builder.append(')');
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundConfig)) {
            return false;
        }
        BackgroundConfig backgroundConfig = (BackgroundConfig) obj;
        return Dimension.areEqual(this.size, backgroundConfig.size) && Position.areEqual(this.pinOffset, backgroundConfig.pinOffset);
    }
}
