// Stand-in for xUtils' HttpUtils under the name the program's files use: the same HTTP client as HttpUtils.
package com.lidroid.xutils;

public class HttpUtils_2 extends HttpUtils {
}
