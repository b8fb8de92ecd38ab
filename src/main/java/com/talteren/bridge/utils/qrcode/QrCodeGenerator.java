/*
 * Renders text as a QR code bitmap with zxing and composites one bitmap onto another.
 * createQrBitmap delegates to encodeQrBitmap with black on white. encodeQrBitmap encodes the text
 * into a matrix of the requested size and copies each cell into an ARGB pixel array. overlayBitmap
 * draws a second image, such as a logo, onto a base image at its original size by way of
 * overlayBitmapSized. Failures are caught and reported as a null or unchanged result rather than
 * thrown.
 */
package com.talteren.bridge.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.annotation.ColorInt;

import com.brivatix.common.util.LogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class QrCodeGenerator {

    public static Bitmap createQrBitmap(String str, int width, int height) {
        return encodeQrBitmap(str, width, height, Color.BLACK, Color.WHITE);
    }

    /**
     * 使用 zxing 生成二维码图片
     *
     * @param str          二维码中包含的文本信息
     * @param qrWidth      二维码宽度
     * @param qrHeight     二维码高度
     * @param blackPotint  生成的黑色点颜色
     * @param whitePotint  生成的白色点颜色
     */
    public static Bitmap encodeQrBitmap(String str, int qrWidth, int qrHeight, @ColorInt int blackPotint, int whitePotint) {
        // A null string or a non-positive size returns null without encoding.
        if (str != null && qrWidth > 0 &&  qrHeight > 0) {
            try {
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.toString());
                // Zero margin lets the code fill the whole requested area with no quiet-zone
                // border.
                hints.put(EncodeHintType.MARGIN, 0);
                BitMatrix matrix = new QRCodeWriter().encode(str,BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);

                // The array is row-major, so cell (x, y) lands at y * qrWidth + x. That layout
                // matches the stride of qrWidth passed to setPixels.
                int[] pixels = new int[qrWidth * qrHeight];
                for (int y = 0; y < qrHeight; y++) {
                    for (int x = 0; x < qrWidth; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * qrWidth + x] = blackPotint;
                        } else {
                            pixels[y * qrWidth + x] = whitePotint;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Unlike overlayBitmapSized, this returns null when either input is null. The canvas takes the
     * base bitmap's own dimensions.
     */
    public static Bitmap overlayBitmap(Bitmap bitmap1, Bitmap bitmap2, Rect rect) {
        if (bitmap1 == null || bitmap2 == null) {
            return null;
        }

        return overlayBitmapSized(bitmap1, bitmap2, rect, bitmap1.getWidth(), bitmap1.getHeight());
    }

    /**
     * A null or non-positive-size canvas, or a missing overlay, returns bitmap1 unchanged. The
     * base is drawn unscaled from the origin, and the overlay is scaled to fit rect. If an
     * exception is caught, the result is the bitmap created so far, or null.
     */
    public static Bitmap overlayBitmapSized(Bitmap bitmap1, Bitmap bitmap2, Rect rect, int width, int height) {
        Bitmap combined = null;

        if (bitmap1 == null || width <= 0 || height <= 0) {
            return bitmap1;
        }

        if (bitmap2 == null) {
            return bitmap1;
        }

        try {
            combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combined);

            Rect rect1 = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
            canvas.drawBitmap(bitmap1, null, rect1, null);

            canvas.drawBitmap(bitmap2, null, rect, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("QrcodeUtil", e.toString());
        }
        return combined;
    }

}
