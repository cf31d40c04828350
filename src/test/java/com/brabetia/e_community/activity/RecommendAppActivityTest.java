/*
 * Checks that the recommend screen draws the member's invitation link as a QR code. It waits for
 * the bitmap, turns transparent pixels white, prints a coarse text picture, decodes the pixels
 * with ZXing's QR reader and compares the text. It then checks the list of invited members and the
 * toast shown for a cancelled share.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RecommendAppActivityTest extends AppTestCase {

    /** The recommend screen shows the member's invitation link as a QR code that reads back, and the members it brought in; a cancelled share says so. */
    @Test
    public void recommendTheAppWithItsQrCode() throws Exception {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        RecommendAppActivity recommend = Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
        ImageView code = (ImageView) recommend.findViewById(R.id.my_second_code);
        waitFor("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int w = shown.getWidth(), h = shown.getHeight();
        int[] pixels = new int[w * h];
        // getPixels copies ARGB ints row by row with stride w, so pixel (x, y) sits at index y * w
        // + x.
        shown.getPixels(pixels, 0, w, 0, 0, w, h);
        StringBuilder picture = new StringBuilder();
        for (int i = 0; i < pixels.length; i++) {
            // The code leaves the light modules clear, over the screen's white.
            pixels[i] = pixels[i] >>> 24 == 0 ? 0xFFFFFFFF : pixels[i];
        }
        // Sampling every sixth row and third column shrinks the printout: a 300 by 300 bitmap
        // gives 50 lines of 100 characters. Only pure opaque black becomes '#'.
        for (int y = 0; y < h; y += 6) {
            for (int x = 0; x < w; x += 3) {
                picture.append(pixels[y * w + x] == 0xFF000000 ? '#' : ' ');
            }
            picture.append('\n');
        }
        // RGBLuminanceSource reads the same ARGB array; if no code is found the decode throws and
        // the test fails.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
        System.out.println("QR code on the recommend screen (" + w + "x" + h + "), reading " + text + ":\n" + picture);
        assertEquals("http://m.community.example/dl/e_community.apk?guide=" + MEMBER_PHONE, text);
        System.out.println("recommend screen:\n" + screenText(recommend));
        assertTrue(screenText(recommend).contains("小李"));
        // The share result is set before the menu tap, so the cancelled branch is the one
        // exercised.
        UMSocialService.setNextShareResult(UMSocialService.STATUS_CANCELLED);
        recommend.getMenuButton().performClick();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }
}
