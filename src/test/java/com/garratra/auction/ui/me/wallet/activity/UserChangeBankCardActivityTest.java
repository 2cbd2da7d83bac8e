/*
 * Checks the change-card request from the bank screen: four photos are taken with the camera, each
 * compressed and uploaded, and the commit sends every upload URL under its own field with the new
 * bank number. The server keeps one pending request per account, so a second commit is refused.
 * The photo helpers share the change field, read the server's file store before and after a photo
 * to find the new upload, and pump the paused main looper until the screen reacts. A photo left
 * uncompressed, or one the server refuses, must be reported with its dialog closed.
 */
package com.garratra.auction.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garratra.auction.R;
import com.garratra.auction.ui.me.wallet.WalletTestCase;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import backend.Store;

public class UserChangeBankCardActivityTest extends WalletTestCase {
    /**
     * The screen under test; set in each test before the photo helpers use it.
     */
    private UserChangeBankCardActivity change;

    /** Takes a camera photo for one slot and waits for its upload to show; the URL the server keeps it at. */
    private String photo(int slot, int placeholder) throws ReflectiveOperationException {
        Set<String> files = new HashSet<>(server.store.files.keySet());
        tap(change.findViewById(slot));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_camera));
        Intent camera = shadowOf(change).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The camera result carries a 40 by 30 bitmap in the "data" extra.
        shadowOf(change).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        View shown = change.findViewById(placeholder);
        for (int i = 0; i < 50 && shown.getVisibility() == View.VISIBLE; i++) {
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            idle();
        }
        assertEquals(View.INVISIBLE, shown.getVisibility());
        Set<String> added = new HashSet<>(server.store.files.keySet());
        added.removeAll(files);
        return server.baseUrl + "files/" + added.iterator().next();
    }

    @Test
    public void changeCardSendsEachPhotoUnderItsOwnFieldOnceForReview() throws ReflectiveOperationException {
        Store.Member member = memberWithCard("16613130301", "0");
        // Camera and storage permissions are granted up front, so taking a photo proceeds without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserBankManagerActivity bank = start(UserBankManagerActivity.class, new Intent().putExtra("fundNo", member.fund_no));
        tap(bank.findViewById(R.id.rel_change_card));
        // Confirming the bank screen's dialog starts the change screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure));
        change = start(UserChangeBankCardActivity.class, started(bank));
        // The old branch number is the one memberWithCard stored on the member.
        assertEquals("102100099996", ((TextView) change.findViewById(R.id.tv_card_old_bank_no)).getText().toString());

        Map<String, String> sent = new HashMap<>();
        sent.put("idCardObverseImgUrl", photo(R.id.rel_user_id_front, R.id.iv_user_card_id_front));
        sent.put("idCardReverseImgUrl", photo(R.id.rel_user_id_reverse, R.id.iv_user_card_id_reverse));
        sent.put("newBankImgUrl", photo(R.id.rel_user_new_bank_front, R.id.iv_user_new_bank_front));
        // The photo from the fourth slot is expected under oldBankImgUrl.
        sent.put("oldBankImgUrl", photo(R.id.rel_user_new_bank_reverse, R.id.iv_user_old_bank_front));
        sent.put("cardNewBankNo", "103100000026");
        ((EditText) change.findViewById(R.id.et_new_bank_num)).setText("103100000026");
        tap(change.findViewById(R.id.rel_commit));
        assertEquals("已提交审核,请耐心等待", toast());
        assertTrue(change.isFinishing());
        // The member's recorded request must equal exactly these five fields, so no photo is sent
        // twice or under another field.
        assertEquals(sent, member.cardChange);

        // A second commit for the same account is refused while the first one is pending.
        tap(change.findViewById(R.id.rel_commit));
        assertEquals("该账户已提交过变更申请,请等待处理结果!", toast());
    }

    /** Takes a camera photo for the ID front, the picker compressing it or not, and waits until a toast is shown. */
    private void photoFailing(boolean compressed) {
        int toasts = ShadowToast.shownToastCount();
        tap(change.findViewById(R.id.rel_user_id_front));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_camera));
        Intent camera = shadowOf(change).getNextStartedActivityForResult().intent;
        ReflectionHelpers.setStaticField(PictureSelector.class, "sCompress", compressed);
        shadowOf(change).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            idle();
        }
        assertEquals("上传失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPhotoLeftUncompressedOrRefusedByTheServerIsReportedAndTheDialogClosed() {
        Store.Member member = memberWithCard("13529000901", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        change = start(UserChangeBankCardActivity.class, new Intent().putExtra("fundNo", member.fund_no));
        // Uncompressed, the upload fails even though the server accepts uploads.
        photoFailing(false);
        // Compressed, but the server refuses the upload; the same toast and closed dialog are
        // expected.
        whileUploadsRefused(() -> {
            photoFailing(true);
        });
    }
}
