/*
 * Renders text as a QR code bitmap and sets it on an ImageView. The builder starts with white
 * background, black modules, an 800-pixel side and a 1-module margin. into encodes with ZXing's
 * QRCodeWriter in UTF-8 and then paints one ARGB pixel for each cell of the returned matrix.
 */
package com.garratra.auction.tool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code: RxQRCode.builder(text).backColor(..).codeColor(..).codeSide(px).codeBorder(modules).into(view).
 */
public class RxQRCode {

    public static Builder builder(String content) {
        return new Builder(content);
    }

    public static class Builder {
        private final String content;
        private int backColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        private int codeSide = 800;
        private int codeBorder = 1;

        Builder(String content) {
            this.content = content;
        }

        public Builder backColor(int backColor) {
            this.backColor = backColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder codeSide(int codeSide) {
            this.codeSide = codeSide;
            return this;
        }

        public Builder codeBorder(int codeBorder) {
            this.codeBorder = codeBorder;
            return this;
        }

        public void into(ImageView imageView) {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // MARGIN is the quiet zone counted in modules, not pixels; the writer scales the
            // modules so that code and margin fill the requested side.
            hints.put(EncodeHintType.MARGIN, codeBorder);
            try {
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSide, codeSide, hints);
                // One int per pixel in row-major order, so pixel (x, y) sits at y * codeSide + x;
                // the default 800 side needs 640000 ints.
                int[] pixels = new int[codeSide * codeSide];
                for (int y = 0; y < codeSide; y++) {
                    for (int x = 0; x < codeSide; x++) {
                        // BitMatrix.get takes the column first and then the row, which matches the
                        // x, y order of these loops.
                        pixels[y * codeSide + x] = matrix.get(x, y) ? codeColor : backColor;
                    }
                }
                imageView.setImageBitmap(Bitmap.createBitmap(pixels, codeSide, codeSide, Bitmap.Config.ARGB_8888));
            } catch (WriterException e) {
                // On an encoding failure the view is cleared, so it does not keep showing an older
                // code.
                imageView.setImageBitmap(null);
            }
        }
    }
}
