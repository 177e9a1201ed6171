/*
 * Drives the two onboarding screens a new user meets after registering: the first-photo screen and
 * the voice-introduction screen. The helpers register a user and follow the activity the app
 * starts. They then act as the outside apps: they write a file where each intent's EXTRA_OUTPUT
 * points and hand a result back through receiveResult. The photo tests check the upload to the
 * server and the next screen, which is the voice screen for a woman (photoScreen(false)) and the
 * main screen for a man. The voice tests reach the recorder panel by reflection, write fake audio
 * into its output file and advance the main looper to drive its timer.
 */
package com.norrivo.first.to;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jz.jiaoyou.R;
import com.norrivo.first.to.activity.MainActivity;
import com.norrivo.first.to.activity.PhotoInterCActivity;
import com.norrivo.first.to.activity.UpMeRecordActivity;
import com.norrivo.first.to.storage.PlatformInfoStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: the first photo (job 6) and the voice introduction (jobs 7, 58) after a registration.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The two permissions the record button asks for, in the order the request at 233 is compared
     * against. The tests always grant or deny both together.
     */
    private static final String[] MIC = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        // Runs before each test because every test begins with a registration that talks to this
        // server.
        TestSupport.startServer();
        // the device's decoder: every recording lasts 5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Registers a provider the test controls under the real MediaStore authority, so the app's
        // media-store calls resolve inside the test.
        Robolectric.setupContentProvider(TestSupport.MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including one whose assertions failed, because @After always
        // runs.
        TestSupport.drain();
    }

    @Test
    public void firstPhotoByCameraIsUploadedAsAvatarAndAWomanGoesOnToHerVoice() throws Exception {
        PhotoInterCActivity photo = photoScreen(false);
        // A woman's photo screen shows an empty right action. A man's shows photo_jump (see 142),
        // so here a tap where that action would be must start nothing.
        assertEquals("", text(photo, R.id.activity_base_tv_right));
        View bar = (View) photo.findViewById(R.id.activity_base_tv_right).getParent();
        // Dispatches DOWN then UP on the parent bar at x = width - 2, just inside its right edge,
        // instead of clicking the empty text view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a tap at the bar's right end
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() - 2, bar.getHeight() / 2f, 0));
        }
        TestSupport.idle();
        assertNull(shadowOf(photo).getNextStartedActivity());

        photoByCamera(photo, 600, 800);
        // The upload is awaited by polling, since the activity finishes only after the server
        // accepts the photo.
        TestSupport.waitFor(photo::isFinishing);
        assertEquals("Upload successful", ShadowToast.getTextOfLatestToast());
        assertEquals(UpMeRecordActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
        // Reads the profile back from the server: a non-null image shows the upload reached it.
        assertNotNull(JSON.parseObject(myInfo()).getJSONObject("userEnglish").getJSONObject("userBaseEnglish").get("image"));
    }

    @Test
    public void firstPhotoFromTheGalleryTakesAManToMain() throws Exception {
        PhotoInterCActivity photo = photoScreen(true);
        // Row 0 of the upload dialog starts the gallery pick; row 1 (photoByCamera) starts the
        // camera.
        Intent pick = choose(photo, 0);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(photo.getCacheDir(), "gallery.jpg");
        // The picked 900x1200 file is returned only as a Uri; the app must then start a crop on
        // that same Uri (108).
        jpeg(picked.getPath(), 900, 1200);
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(photo).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        jpeg(output(crop), 1200, 1600);
        ExifInterface exif = new ExifInterface(output(crop));
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, null);
        // Taken after the crop result is delivered, so the bound at 117 covers only the app's
        // handling of it.
        long sent = System.currentTimeMillis();

        TestSupport.waitFor(photo::isFinishing);
        assertTrue(System.currentTimeMillis() - sent < 3000); // the UI thread does not sleep on the answer
        BitmapFactory.Options sentPhoto = new BitmapFactory.Options();
        sentPhoto.inJustDecodeBounds = true;
        // Decodes only the bounds of the file at the crop's output path, which shows the app
        // rewrote that file in place before sending it.
        BitmapFactory.decodeFile(output(crop), sentPhoto);
        assertTrue(sentPhoto.outWidth > sentPhoto.outHeight && sentPhoto.outWidth < 1600); // turned upright, scaled down
        Intent main = shadowOf(photo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("regist_pager", main.getStringExtra("regist"));
    }

    @Test
    public void unreadableCropOrRefusedUploadLeavesTheScreenAndAManMaySkip() throws Exception {
        PhotoInterCActivity photo = photoScreen(true);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a missing file decodes to null
        // Passes the cache directory as the picked Uri, so the crop that follows has no image to
        // produce.
        shadowOf(photo).receiveResult(choose(photo, 0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo.getCacheDir())));
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, null); // the crop app wrote nothing
        // The undecodable crop gives the dia_fail toast and no upload.
        assertEquals(photo.getString(R.string.dia_fail), ShadowToast.getTextOfLatestToast());
        String token = PlatformInfoStore.getToken();
        // Stores an invalid token so the server refuses the next upload. The real token is put
        // back at 138 before myInfo, which posts with whatever token is stored.
        PlatformInfoStore.saveToken("expired");
        photoByCamera(photo, 600, 800);
        // The progress dialog closing marks the end of the refused upload.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        PlatformInfoStore.saveToken(token);
        assertNull(shadowOf(photo).getNextStartedActivity());
        assertNull(JSON.parseObject(myInfo()).getJSONObject("userEnglish").getJSONObject("userBaseEnglish").get("image"));

        // A man may skip the photo: the action shows photo_jump, and tapping it starts the next
        // screen with the regist extra and finishes this one.
        assertEquals(photo.getString(R.string.photo_jump), text(photo, R.id.activity_base_tv_right));
        TestSupport.click(photo.getWindow().getDecorView(), R.id.activity_base_tv_right);
        assertEquals("regist_pager", shadowOf(photo).getNextStartedActivity().getStringExtra("regist"));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void voiceIsRecordedWithPauseHeardBackAndUploaded() throws Exception {
        UpMeRecordActivity rec = voiceScreen();
        View root = rec.getWindow().getDecorView();
        // Upload and playback stay disabled until a recording exists (165).
        assertFalse(root.findViewById(R.id.iv_uprecord_upload).isEnabled());
        assertFalse(root.findViewById(R.id.iv_uprecord_audio).isEnabled());
        // Granted before the first tap, so the record button starts recording without a permission
        // request.
        shadowOf(rec.getApplication()).grantPermissions(MIC);

        TestSupport.click(root, R.id.iv_uprecord_record);
        // Writes a header plus 1000 bytes into the current segment and lets 3 s pass, so the timer
        // reads 00:00:03.
        speak(rec, 1000, 3);
        assertEquals("00:00:03", text(rec, R.id.unit_voice_record_time));
        TestSupport.click(root, R.id.unit_voice_record_operate);
        assertEquals("已暂停", text(rec, R.id.unit_voice_record_text));
        TestSupport.click(root, R.id.unit_voice_record_operate);
        // A second segment of 500 bytes and 2 more seconds bring the timer to 00:00:05.
        speak(rec, 500, 2);
        assertEquals("00:00:05", text(rec, R.id.unit_voice_record_time));
        TestSupport.click(root, R.id.unit_voice_record_finish);
        assertTrue(root.findViewById(R.id.iv_uprecord_upload).isEnabled());
        // Finishing merges the segments into a single file in recordDir.
        File[] merged = new File(recordDir()).listFiles();
        assertEquals(1, merged.length);
        // 6 + 1000 + 500 = 1506: the merged file keeps one 6-byte header, and the second segment
        // adds only its 500-byte body.
        assertEquals(6 + 1000 + 500, merged[0].length());

        TestSupport.click(root, R.id.iv_uprecord_audio);
        // The total comes from the media info provider set in setUp (5000 ms), not from the file's
        // size.
        assertEquals("00:00:05", text(rec, R.id.unit_voice_play_total));
        // After 2.5 s of looper time the label shows whole seconds (00:00:02), while the seek bar
        // holds milliseconds, between 2000 and 2500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:00:02", text(rec, R.id.unit_voice_play_current));
        int played = ((SeekBar) root.findViewById(R.id.unit_voice_play_progress)).getProgress();
        assertTrue(played >= 2000 && played <= 2500);

        // Keeps the real bytes to restore at 184 for the successful upload.
        byte[] voice = Files.readAllBytes(merged[0].toPath());
        Files.write(merged[0].toPath(), new byte[0]); // the server refuses an empty recording: the failure shows
        // Cleared so the wait at 181 sees only a toast from this upload.
        ShadowToast.reset();
        TestSupport.click(root, R.id.iv_uprecord_upload);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(rec.getString(R.string.dia_fail), ShadowToast.getTextOfLatestToast());
        // The progress dialog is dismissed after the failure too, not only after a success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Files.write(merged[0].toPath(), voice);
        TestSupport.click(root, R.id.iv_uprecord_upload);
        TestSupport.waitFor(rec::isFinishing);
        assertEquals(rec.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        assertEquals("regist_pager", shadowOf(rec).getNextStartedActivity().getStringExtra("regist"));
        // After a successful upload the merged file is deleted from recordDir.
        assertFalse(merged[0].exists());
    }

    /** An empty first segment (paused at once), then a resumed one that brings the recording to a whole minute. */
    @Test
    public void aWholeMinuteAfterAnEmptySegmentIsMergedAndDelivered() throws Exception {
        UpMeRecordActivity rec = recording();
        View root = rec.getWindow().getDecorView();
        // The activity's "recorder" field holds the panel, and the panel's own "recorder" field
        // holds the MediaRecorder (the same chain as in speak).
        Object panel = ReflectionHelpers.getField(rec, "recorder");
        // Creates the first segment's output file with zero bytes.
        new FileOutputStream(shadowOf((MediaRecorder) ReflectionHelpers.getField(panel, "recorder")).getOutputPath()).close();
        // Pause and resume 5 ms apart, without idling the looper, so the first segment gets no
        // time and no data.
        TestSupport.click(root, R.id.unit_voice_record_operate);
        Thread.sleep(5);
        TestSupport.click(root, R.id.unit_voice_record_operate);
        // Sets the panel's counter to 59 so the one second of speak below brings it to 60.
        ReflectionHelpers.setField(panel, "recordedSeconds", 59L);
        speak(rec, 1000, 1);
        TestSupport.click(root, R.id.unit_voice_record_finish);
        assertTrue(root.findViewById(R.id.iv_uprecord_upload).isEnabled());
        // 6 + 1000 = 1006: the empty segment adds nothing, leaving one header and the second
        // segment's body.
        assertEquals(6 + 1000, new File(recordDir()).listFiles()[0].length());
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void aMicrophoneThatCannotStartShowsTheFailureInsteadOfRecording() throws Exception {
        UpMeRecordActivity rec = recording();
        // When start() throws, the record panel stays GONE and record_fail is toasted.
        assertEquals(View.GONE, rec.findViewById(R.id.unit_voice_record_root).getVisibility());
        assertEquals(rec.getString(R.string.record_fail), ShadowToast.getTextOfLatestToast());
    }

    /** The device's microphone, held by another app. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            // Every MediaRecorder.start() in this test throws, as it does on a device when
            // recording cannot begin.
            throw new IllegalStateException("microphone busy");
        }
    }

    @Test
    public void refusedMicrophoneAndTooShortRecordingAreRefusedAndSkipGoesToMain() throws Exception {
        UpMeRecordActivity rec = voiceScreen();
        View root = rec.getWindow().getDecorView();
        shadowOf(rec.getApplication()).denyPermissions(MIC);
        TestSupport.click(root, R.id.iv_uprecord_record);
        ShadowActivity.PermissionsRequest asked = shadowOf(rec).getLastRequestedPermission();
        assertEquals(Arrays.asList(MIC), Arrays.asList(asked.requestedPermissions));
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The refusal is delivered by calling the callback directly, with both permissions marked
        // denied.
        rec.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals(rec.getString(R.string.no_record_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.unit_voice_record_root).getVisibility());

        shadowOf(rec.getApplication()).grantPermissions(MIC);
        TestSupport.click(root, R.id.iv_uprecord_record);
        // Writes 300 bytes but lets no real time pass. The 800 ms idle below advances only the
        // looper, so the recording stays under a second and finishing is refused.
        speak(rec, 300, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        TestSupport.click(root, R.id.unit_voice_record_finish);
        assertEquals(rec.getString(R.string.time_too_short), ShadowToast.getTextOfLatestToast());
        assertFalse(root.findViewById(R.id.iv_uprecord_upload).isEnabled());

        // The app-bar action skips the voice step and starts MainActivity with the regist extra.
        TestSupport.click(root, R.id.tv_appbar_action);
        Intent main = shadowOf(rec).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("regist_pager", main.getStringExtra("regist"));
    }

    /** Registers; the app routes the new user to the photo screen alone, which is followed. */
    private static PhotoInterCActivity photoScreen(boolean male) throws Exception {
        Activity register = TestSupport.register(male);
        PhotoInterCActivity photo = TestSupport.follow(register, PhotoInterCActivity.class);
        // After follow consumed the photo screen, registration must have nothing else queued.
        assertNull(shadowOf(register).getNextStartedActivity());
        return photo;
    }

    /** A woman's way to the voice screen: registration, then her first photo. */
    private static UpMeRecordActivity voiceScreen() throws Exception {
        PhotoInterCActivity photo = photoScreen(false);
        photoByCamera(photo, 600, 800);
        TestSupport.waitFor(photo::isFinishing);
        // Returns the voice screen the photo screen starts once its upload succeeds.
        return TestSupport.follow(photo, UpMeRecordActivity.class);
    }

    /** The voice screen once the microphone is allowed and its record button tapped. */
    private static UpMeRecordActivity recording() throws Exception {
        UpMeRecordActivity rec = voiceScreen();
        shadowOf(rec.getApplication()).grantPermissions(MIC);
        // Tapping record with the permissions granted starts the panel's MediaRecorder, which
        // speak then fills.
        TestSupport.click(rec.getWindow().getDecorView(), R.id.iv_uprecord_record);
        return rec;
    }

    /** Taps the upload button and a row of the list dialog; returns the intent the app started for a result. */
    private static Intent choose(PhotoInterCActivity photo, int row) {
        TestSupport.click(photo.getWindow().getDecorView(), R.id.inter_up_photo);
        // The upload button opens the "doubleBtnDialog"; its list rows are read from the library's
        // content id.
        ListView rows = (ListView) TestSupport.dialog(photo, "doubleBtnDialog").getView().findViewById(com.library.R.id.dialog_two_btn_content);
        rows.performItemClick(rows.getChildAt(row), row, row);
        // Idles so the started intent of the row's click is queued before it is read.
        TestSupport.idle();
        return shadowOf(photo).getNextStartedActivity();
    }

    /** Plays the camera and the crop app: each writes a JPEG where the app asked and answers OK. */
    private static void photoByCamera(PhotoInterCActivity photo, int w, int h) throws IOException {
        Intent camera = choose(photo, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        jpeg(output(camera), 1200, 1600); // the media store's item of the scanned file is that file
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(photo).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output gets the requested w x h; this is the image the app uploads.
        jpeg(output(crop), w, h);
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, null);
        // Lets the app handle the crop result on the main looper before the caller checks the
        // outcome.
        TestSupport.idle();
    }

    private static String output(Intent request) {
        // Both the camera and the crop intent carry their target as EXTRA_OUTPUT; only the Uri's
        // path is used.
        return ((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
    }

    private static void jpeg(String path, int w, int h) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A solid-colour image at quality 100; only its size matters to the tests.
        b.eraseColor(Color.rgb(90, 120, 180));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Plays the microphone: the recorder's target file gets an AMR header and n bytes, then time passes. */
    private static void speak(UpMeRecordActivity rec, int n, int seconds) throws Exception {
        MediaRecorder mr = ReflectionHelpers.getField(ReflectionHelpers.getField(rec, "recorder"), "recorder");
        // The buffer is 6 + n bytes: the header, then n zero bytes (n = 1000 gives 1006).
        byte[] sound = new byte[6 + n];
        System.arraycopy("#!AMR\n".getBytes("US-ASCII"), 0, sound, 0, 6);
        // Overwrites the file the recorder is writing now, so each call fills only the current
        // segment.
        try (FileOutputStream out = new FileOutputStream(shadowOf(mr).getOutputPath())) {
            out.write(sound);
        }
        // Each round passes one real second and one looper second; seconds = 0 only writes the
        // data.
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(1000); // the panel times the recording by the real clock, on each tick of the looper's
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String recordDir() {
        // The only file left here after a finish is the merged recording.
        return com.norrivo.first.to.utils.FileUtils.recAudioPath("/com.superboy.online/audio");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The own profile as the server now holds it. */
    private static String myInfo() throws Exception {
        // Posts with the stored token, so a test that swapped the token must restore it first.
        return TestSupport.post(PlatformInfoStore.getToken(), "https://api.service.example:8092/api_english/space/myInfo.json");
    }

}
