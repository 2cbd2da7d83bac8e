/*
 * Drives the profile editing screen from a profile fetched the way the personal centre fetches it,
 * then covers the avatar and nickname paths against the in-process backend. The avatar path runs
 * gallery pick, crop result, compression and upload, reads the resulting URL from the screen's
 * newUrl field and checks that saving stores it on the member. Nicknames are checked against a
 * name another member already holds. Uploads that the server refuses must end in a toast with the
 * progress dialog closed.
 */
package com.garratra.auction.ui.me.userinfo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.main.bean.GetUserInfoBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.Store;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class UserInfoManagerActivityTest extends AppTestCase {

    /**
     * Undoes the io scheduler override some tests install, so later tests get real background
     * threads again.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** Opens the screen as the personal centre does, with the profile it loaded. */
    private UserInfoManagerActivity open(Store.Member me) {
        // Logs in to get a token, fetches the profile through the app's own API call and hands the
        // parsed data object in as the "userBean" extra the screen reads.
        String token = loginAs(me.mobile, "123456").getAccess_token();
        String profile = call(h -> HttpApi.personalInfo(token, me.member_id, h));
        GetUserInfoBean.DataBean bean = new Gson().fromJson(profile, GetUserInfoBean.class).getData();
        return start(UserInfoManagerActivity.class, new Intent().putExtra("userBean", bean));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedCompressedUploadedAndSaved() throws Exception {
        // Runs io scheduler work on the calling thread, so the compression and upload chain does
        // not race the assertions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Store.Member me = server.store.newMember("13614010001", RxTool.Md5("123456"));
        UserInfoManagerActivity screen = open(me);

        tap(screen.findViewById(R.id.rel_choose_head));
        // Picks the gallery option in the photo source dialog, which should start an ACTION_PICK
        // intent.
        tap(ShadowDialog.getLatestDialog().findViewById(com.example.library.R.id.pop_pic));
        Intent pick = started(screen);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 300 by 200 PNG in the cache dir, so the crop and compression steps have actual
        // image data to read.
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick with the file's URI; the screen should then start a crop whose input is
        // that same URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = started(screen);
        assertEquals(Uri.fromFile(photo), crop.getData());
        // The crop result is handed back with the same URI, which starts compression and upload.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getData()));
        idle();
        // Waits at most ten seconds (10_000_000_000 ns) for newUrl to stop being empty, yielding
        // the thread meanwhile; if time runs out the next assertion reports the URL it found.
        for (long end = System.nanoTime() + 10_000_000_000L; "".equals(ReflectionHelpers.getField(screen, "newUrl")) && System.nanoTime() < end; ) {
            Thread.yield();
        }
        String url = ReflectionHelpers.getField(screen, "newUrl");
        assertTrue(url, url.startsWith(server.baseUrl + "files/"));

        // Saving is expected to write the uploaded URL into the member's face field and close the
        // screen.
        tap(screen.findViewById(R.id.rel_save));
        assertEquals(url, me.face);
        // The stored file name carries a prefix ending at its first underscore; the rest names the
        // cropped file in the cache dir, so the uploaded bytes can be compared with the local
        // crop.
        String uploaded = Uri.parse(url).getLastPathSegment();
        File cropped = new File(context.getCacheDir(), uploaded.substring(uploaded.indexOf('_') + 1));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.store.files.get(uploaded));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewNicknameIsSavedAndATakenOneRefused() {
        Store.Member me = server.store.newMember("13614010002", RxTool.Md5("123456"));
        me.nickname = "新藏友";
        UserInfoManagerActivity screen = open(me);
        EditText name = screen.findViewById(R.id.et_user_name);

        // Takes the nickname of a member already in the store, so the server reports it as taken.
        name.setText(server.store.byMobile("13900139000").nickname);
        tap(screen.findViewById(R.id.rel_save));
        assertEquals("该昵称已被使用", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the member's nickname and the screen untouched.
        assertEquals("新藏友", me.nickname);
        assertFalse(screen.isFinishing());

        // A fresh screen is opened so the second attempt starts from the reloaded profile.
        screen = open(me);
        ((EditText) screen.findViewById(R.id.et_user_name)).setText("小明收藏");
        tap(screen.findViewById(R.id.rel_save));
        assertEquals("小明收藏", me.nickname);
        assertTrue(screen.isFinishing());
    }

    /**
     * Chooses a photo exactly as the gallery case does, but inside whileUploadsRefused, where the
     * upload is expected to fail.
     */
    @Test
    public void anAvatarTheServerRefusesIsReportedAndTheDialogClosed() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserInfoManagerActivity screen = open(server.store.newMember("13529001001", RxTool.Md5("123456")));
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        whileUploadsRefused(() -> {
            // Counts toasts first so the wait below can detect when a new one appears.
            int toasts = ShadowToast.shownToastCount();
            tap(screen.findViewById(R.id.rel_choose_head));
            tap(ShadowDialog.getLatestDialog().findViewById(com.example.library.R.id.pop_pic));
            Intent pick = started(screen);
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Intent crop = started(screen);
            shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getData()));
            // Idles the main looper until a new toast is shown or ten seconds pass.
            for (long end = System.nanoTime() + 10_000_000_000L; ShadowToast.shownToastCount() == toasts && System.nanoTime() < end; ) {
                idle();
            }
            assertEquals("上传失败", toast());
            // The progress dialog opened for the upload must be dismissed on failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }
}
