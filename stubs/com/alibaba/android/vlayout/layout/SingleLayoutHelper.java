// Stand-in for vlayout's SingleLayoutHelper: one full-width item (its adapter gives a count of one).
package com.alibaba.android.vlayout.layout;

/**
 * Lays out every item the adapter gives; vlayout's class keeps its item count at one.
 */
public class SingleLayoutHelper extends DefaultLayoutHelper {
}
