/*
 * Holds one shared, mutable list of the classes a Bundle can store as values.
 */
package app.state;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Primitive kinds appear as their TYPE objects, such as Integer.TYPE, not as boxed classes, so
 * checking Integer.class finds no match; Parcelable and Serializable match by exact class unless
 * callers test assignability.
 */
public abstract class BundleSupportedTypes {
    // Value types that can be written into a Bundle
    public static final ArrayList<Class<?>> supportedTypes = CollectionsKt.arrayListOf(new Class<?>[]{Boolean.TYPE, boolean[].class, Double.TYPE, double[].class, Integer.TYPE, int[].class, Long.TYPE, long[].class, String.class, String[].class, Binder.class, Bundle.class, Byte.TYPE, byte[].class, Character.TYPE, char[].class, CharSequence.class, CharSequence[].class, ArrayList.class, Float.TYPE, float[].class, Parcelable.class, Parcelable[].class, Serializable.class, Short.TYPE, short[].class, SparseArray.class, Size.class, SizeF.class});
}
