// Stand-in server paths: the pictures that data.json's records name on the picture host (p0.mall.example), and uploaded ones.
package shopserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

/** An uploaded picture is served as it was sent; any other is a plain placeholder: a small square of one colour, picked by the picture's name, so that pictures tell apart. */
public class PicturePaths {

    @ShopServer.Path(value = {"Uploads/*", "Resource/*"}, host = "p0.")
    public Object picture(ShopServer.Call call) throws Exception {
        JsonObject upload = ShopServer.find("uploads", "path", call.path);
        if (upload != null) {
            return Base64.getDecoder().decode(upload.get("bytes").getAsString());
        }
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, 0x404040 | call.path.hashCode() & 0xFFFFFF);
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** 退款凭证 (RefundActivity: uid, mark, file), a review's picture (EvaluationSubmitActivity: file), an avatar (UserInfoEditActivity: file): data is the kept picture's address. */
    @ShopServer.Path({"order/uploadRefundPic", "user/uploadimgComment", "user/uploadAvatar"})
    public Object uploadedPicture(ShopServer.Call call) {
        return ShopServer.ok(keep(call.files.get("file")));
    }

    /** A review's picture of the older review screen (PingjiaActivity: uid, mark, file), code 1 as it reads: data is the kept picture's address. */
    @ShopServer.Path("home/user/uploadimg_comment")
    public Object olderReviewPicture(ShopServer.Call call) {
        Map<String, Object> reply = OlderBrowsePaths.message(true, "上传成功");
        reply.put("data", keep(call.files.get("file")));
        return reply;
    }

    /** A web page's picture (SecondActivity: mark, filedata): data.imageUrl is the kept picture's address. */
    @ShopServer.Path(value = "Uploads/uploadImg.php", host = "p0.")
    public Object pagePicture(ShopServer.Call call) {
        return ShopServer.ok(Collections.singletonMap("imageUrl", keep(call.files.get("filedata"))));
    }

    /** Keeps the picture under uploads/kept/<n>, which the pictures path above serves; its address. */
    private static String keep(byte[] picture) {
        JsonObject upload = new JsonObject();
        upload.addProperty("path", "uploads/kept/" + ShopServer.list("uploads").size());
        upload.addProperty("bytes", Base64.getEncoder().encodeToString(picture));
        ShopServer.list("uploads").add(upload);
        return "http://p0.mall.example/" + upload.get("path").getAsString();
    }
}
