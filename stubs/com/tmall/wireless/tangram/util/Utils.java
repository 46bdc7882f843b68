// Stand-in for Tangram's Utils: the width/height ratio an image URL names by a "<width>x<height>" part.
package com.tmall.wireless.tangram.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    private static final Pattern IMAGE_SIZE = Pattern.compile("(\\d+)x(\\d+)");

    /** The ratio of the last "<width>x<height>" in the URL, or NaN when it names no size. */
    public static float getImageRatio(String imageUrl) {
        if (imageUrl == null) {
            return Float.NaN;
        }
        Matcher matcher = IMAGE_SIZE.matcher(imageUrl);
        float ratio = Float.NaN;
        while (matcher.find()) {
            try {
                float width = Float.parseFloat(matcher.group(1));
                float height = Float.parseFloat(matcher.group(2));
                if (width > 0 && height > 0) {
                    ratio = width / height;
                }
            } catch (NumberFormatException e) {
                // too long to be a size
            }
        }
        return ratio;
    }
}
