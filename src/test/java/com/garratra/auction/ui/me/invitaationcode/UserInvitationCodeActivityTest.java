/*
 * Robolectric test of the invitation code screen. The phone must be masked, and the QR image,
 * decoded with ZXing, must give HttpApi.inviteUrl plus the mobile. The save button must take a
 * screenshot, show a toast and finish the activity. The test then waits for threads running the
 * activity's nested classes to end.
 */
package com.garratra.auction.ui.me.invitaationcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class UserInvitationCodeActivityTest extends AppTestCase {

    @Test
    public void showsTheInviteLinkAsAQrCodeAndSavesItByScreenshot() throws Exception {
        loginAs("13800138000", "123456");
        UserInvitationCodeActivity screen = start(UserInvitationCodeActivity.class, new Intent());

        assertEquals("138****8000", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_invitation)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(HttpApi.inviteUrl + "13800138000", link);

        tap(screen.findViewById(R.id.rel_save));
        // The capture finishes asynchronously, so the loop idles until the activity finishes or 10
        // seconds pass; the assert after it then reports a timeout.
        for (long end = System.nanoTime() + 10_000_000_000L; !screen.isFinishing() && System.nanoTime() < end; ) {
            idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals("截图成功", ShadowToast.getTextOfLatestToast());
        // and the capture's worker thread ends instead of being kept in the callback
        for (long end = System.nanoTime() + 2_000_000_000L; inCallback() && System.nanoTime() < end; ) {
            Thread.yield();
        }
        assertFalse(inCallback());
    }

    /**
     * True while any thread's stack holds a frame of a nested or anonymous class of the activity,
     * whose names start with the activity name and a dollar sign.
     */
    private static boolean inCallback() {
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().startsWith(UserInvitationCodeActivity.class.getName() + "$"));
    }
}
