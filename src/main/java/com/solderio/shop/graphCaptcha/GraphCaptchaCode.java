/*
 * Draws image captchas from one shared instance: createBitmap picks four random characters from
 * CHARS, stores them as the current code and paints them with three random lines onto a new 200 by
 * 70 bitmap, and getCode returns that stored code. Since the code lives in the single instance,
 * each new createBitmap replaces the code to check against.
 */
package com.solderio.shop.graphCaptcha;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码: createBitmap draws a new random code of four letters and digits over noise lines;
 * getCode gives the code last drawn, which the screen compares with what the user typed.
 */
public class GraphCaptchaCode {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static GraphCaptchaCode instance;

    private final Random random = new Random();
    private String code = "";

    public static synchronized GraphCaptchaCode getInstance() {
        if (instance == null) {
            instance = new GraphCaptchaCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder next = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            next.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = next.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is 0.6 of the height, 42 px for 70.
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < LENGTH; i++) {
            // Colour channels stay below 150, so each character is dark against the white ground.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            paint.setFakeBoldText(random.nextBoolean());
            // With integer division the four x positions are 15, 57, 100 and 142 (15 + i*170/4),
            // and each baseline lies between 49 and 58, so the characters sit unevenly.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * (WIDTH - 30) / LENGTH, HEIGHT * 0.7f + random.nextInt(10), paint);
        }
        // The lines are drawn after the text, so they cross over it.
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
