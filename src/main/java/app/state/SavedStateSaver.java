package app.state;

import android.os.Bundle;

import androidx.compose.material.r_2;
import androidx.core.os.f_2;
import androidx.savedstate.SavedStateRegistry$SavedStateProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.B_2;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Saves a ConnectionKey's state as one Bundle when the registry asks for it; the flow and provider
 * values are written into store.values before it is read.
 */
public final class SavedStateSaver implements SavedStateRegistry$SavedStateProvider {
    public final ConnectionKey store;

    public SavedStateSaver(ConnectionKey store) {
        this.store = store;
    }

    @Override // androidx.savedstate.SavedStateRegistry$SavedStateProvider
    public final Bundle saveState() {
        ConnectionKey store = this.store;
        // Copy the current flow values and nested provider states into the stored values first
        for (Map.Entry entry : (Set<Map.Entry>) B_2.t(store.flows).entrySet()) {
            String key = (String) entry.getKey();
            store.set(((MutableStateFlow) entry.getValue()).getValue(), key);
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) B_2.t(store.providers).entrySet()) {
            String key2 = (String) entry2.getKey();
            store.set(((SavedStateRegistry$SavedStateProvider) entry2.getValue()).saveState(), key2);
        }
        LinkedHashMap map = store.values;
        Pair[] pairs;
        // With no stored values the pair array is empty, so the Bundle is built from zero pairs.
        if (map.isEmpty()) {
            pairs = new Pair[0];
        } else {
            // Capacity matches the entry count, and entries are visited in the LinkedHashMap's
            // insertion order.
            ArrayList list = new ArrayList(map.size());
            for (Map.Entry entry3 : (Set<Map.Entry>) map.entrySet()) {
                r_2.z((String) entry3.getKey(), entry3.getValue(), list);
            }
            pairs = (Pair[]) list.toArray(new Pair[0]);
        }
        // Passes a fresh array of the same length.
        return f_2.a(Arrays.copyOf(pairs, pairs.length));
    }
}
