// Stand-in server paths: the pictures that data.json's records name on the picture host (p0.mall.example).
package shopserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Each picture is a plain placeholder: a small square of one colour, picked by the picture's name, so that pictures tell apart. */
public class PicturePaths {

    @ShopServer.Path(value = {"Uploads/*", "Resource/*"}, host = "p0.")
    public Object picture(ShopServer.Call call) throws Exception {
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, 0x404040 | call.path.hashCode() & 0xFFFFFF);
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
