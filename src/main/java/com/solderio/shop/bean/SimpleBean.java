package com.solderio.shop.bean;

import android.util.Log;

/**
 * A floor or navigation name of the special-subject page (id: its floor, name).
 */
public class SimpleBean implements Cloneable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A copy of this bean (its fields are Strings, which the copy shares).
     */
    public SimpleBean deepClone() {
        // copy stays null only if clone throws. The class implements Cloneable, so Object.clone
        // does not throw here and the result is not null.
        SimpleBean copy = null;
        try {
            // super.clone copies each field as it is. Sharing the Strings is harmless because
            // Strings are immutable, but any mutable field added later would be shared by the
            // original and the copy.
            copy = (SimpleBean) super.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("SimpleBean", e.toString());
        }
        return copy;
    }
}
