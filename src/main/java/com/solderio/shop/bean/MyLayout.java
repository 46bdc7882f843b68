package com.solderio.shop.bean;

/**
 * 版式: which sale row layout to show (btn 1 hides the two extra blocks, 2 shows them), kept in the
 * database.
 */
public class MyLayout {

    /**
     * 1 hides the two extra blocks and 2 shows them; 0, the default before any set, is neither.
     */
    private int btn;

    public int getBtn() {
        return btn;
    }

    public void setBtn(int btn) {
        this.btn = btn;
    }
}
