// Stand-in for LitePal (org.litepal): the entry points the app calls, backed by real SQLite storage
// in crud/LitePalStore (one table per model class, columns from its fields, values as parameters).
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

import java.util.List;

public class LitePal {

    /** Must be called once (Application.onCreate) before any other call. */
    public static void initialize(Context context) {
        LitePalStore.init(context);
    }

    /** All rows of the model's table as new objects, in insertion order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.findAll(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return LitePalStore.count(modelClass);
    }

    /** conditions: optional where clause with ? placeholders, then its arguments. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.deleteAll(modelClass, conditions);
    }
}
