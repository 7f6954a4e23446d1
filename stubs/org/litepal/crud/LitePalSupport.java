// Stand-in for LitePal's LitePalSupport: base class of the stored models. Each model class is a
// table (crud/LitePalStore); the model's field named "id", if any, mirrors the row id.
package org.litepal.crud;

public class LitePalSupport {
    /** Row id once saved or loaded, 0 before. */
    long baseObjId;

    /** Inserts the object (all fields), or updates its row if it was saved or loaded before. */
    public boolean save() {
        return LitePalStore.save(this);
    }

    /**
     * Updates every row matching conditions (where clause with ? placeholders, then its arguments;
     * all rows when empty) with this object's fields that differ from a new instance's defaults.
     */
    public int updateAll(String... conditions) {
        return LitePalStore.updateAll(this, conditions);
    }

    /** Deletes this object's row. */
    public int delete() {
        return LitePalStore.delete(this);
    }
}
