// Stand-in for the vendor library's DefaultCallback: the image loader's callback that adds nothing to the plain display.
package com.vendor.lib.callback;

public class DefaultCallback {
}
