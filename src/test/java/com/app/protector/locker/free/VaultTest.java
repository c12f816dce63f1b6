/*
 * Tests the intruder photo and vault features end to end in Robolectric. Each test builds real
 * activities, clicks their views, and then checks the settings store, the private media folder,
 * public folders and the intents started. setUp rebuilds the store singleton, so records never
 * leak between tests. Background work is awaited either by drainAsync for AsyncTask's serial
 * executor or by joinWorkers for raw threads. Both then idle the main looper so posted UI updates
 * land before the asserts. Other helpers lay out lists to reach their rows, confirm dialogs,
 * unwrap chooser intents and serve fake picked documents.
 */
package com.app.protector.locker.free;

import static org.junit.Assert.*;
import static android.os.Environment.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.free.activities.*;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

import app.imaging.BitmapLoader;
import app.locker.ui.IntruderPhotoViewHolder;
import app.locker.ui.VaultItemViewHolder;

// Jobs 10-13: intruder selfie, intruders gallery, vault import, vault item.
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    Application app;
    AppSettingsStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build a fresh store against this test's
        // Application, instead of returning one cached by an earlier test.
        AppSettingsStore.instance = null;
        store = AppSettingsStore.getInstance(app);
        // The standard public folders that every phone has.
        for (String dir : new String[]{DIRECTORY_PICTURES, DIRECTORY_DCIM, DIRECTORY_DOCUMENTS}) {
            // The export and restore checks expect files under these public folders, so the parent
            // folders are created for every test.
            getExternalStoragePublicDirectory(dir).mkdirs();
        }
    }

    // Waits for the work queued by AsyncTask.execute (serial executor), then runs what it posted.
    static void drainAsync() throws Exception {
        // An empty task is queued behind whatever is already pending. Because the serial executor
        // runs tasks one at a time in order, its completion means all earlier work has finished.
        // The 10-second limit turns a hang into a TimeoutException.
        FutureTask<Void> barrier = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(barrier);
        barrier.get(10, TimeUnit.SECONDS);
        // AsyncTask results are delivered through the main looper, so idling it runs them before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    // Runs an action that starts plain worker threads and joins them.
    static void joinWorkers(Runnable action) throws Exception {
        // The snapshot is copied into its own set so that threads started by the action can be
        // told apart afterwards.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        action.run();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default "Thread-N" name are joined, so named or pooled
            // threads are not waited on. join gives up after 10 s without failing, and the later
            // asserts decide the outcome.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
        }
        ShadowLooper.idleMainLooper();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The list is measured and laid out at an exact 1080 by 4000 so that it binds rows.
        // findViewHolderForAdapterPosition returns null for a position not laid out, and the
        // callers' casts expect the row to fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // This checks that the started intent is a chooser and returns the intent wrapped inside
        // it, which the callers then inspect.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    File media(String name) {
        // getDir returns the same private directory for the same name on every call, so this
        // points at the folder the vault copies are checked in.
        return new File(app.getDir("mediaDir", 0), name);
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), UTF_8);
    }

    // A document as the picker hands it over: content URI, display name, bytes.
    Uri picked(String id, String name, String bytes) {
        // Each id gives a distinct URI, so several picked documents can be registered side by
        // side.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/" + id);
        RoboCursor cursor = new RoboCursor();
        // A single "_display_name" column and a single row are served, so a query on this URI
        // yields only the name.
        cursor.setColumnNames(Arrays.asList("_display_name"));
        cursor.setResults(new Object[][]{{name}});
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.setCursor(uri, cursor);
        // A URI never registered here has neither a cursor nor a stream. The import rules test
        // relies on this for its unreadable item.
        resolver.registerInputStream(uri, new ByteArrayInputStream(bytes.getBytes(UTF_8)));
        return uri;
    }

    // As pickers fill it: the first pick in getData too.
    void pickResult(VaultActivity vault, Uri... uris) throws Exception {
        // The first URI goes into getData and is also the first ClipData item, so code reading
        // either place sees it. At least one URI must be passed, or uris[0] throws.
        Intent data = new Intent().setData(uris[0]);
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        data.setClipData(clip);
        // Request code 667 matches the code the add button starts the picker with. The import
        // copies on plain threads, hence joinWorkers.
        joinWorkers(() -> vault.onActivityResult(667, Activity.RESULT_OK, data));
    }

    // A stored vault item as an import leaves it: record "id₱₱₱name" and the copy in mediaDir.
    void storeVaultItem(String id, String name) throws Exception {
        // Each file's content equals its own name, so a later read of a restored file can be
        // compared against that name.
        Files.write(media(name).toPath(), name.getBytes(UTF_8));
        // The record is built with this id and name and two empty middle fields.
        store.saveVaultItem(new vault.VaultItem(id, "", "", name));
    }

    // Job 10: with the switch on, a wrong PIN opens the front camera, takes a picture, stores it and the gallery lists it.
    @Test
    public void wrongPinTakesIntruderSelfieThatIsListed() throws Exception {
        // The camera permission and a front-facing camera at index 0 give the lock screen a front
        // camera to open.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        store.putString("current_unlock_mode", "pin_code_key");
        // The test relies on four presses of keys[4] not spelling the stored PIN, so the unlock
        // attempt counts as wrong.
        store.putString("pin_code_key", "1234");

        ActivityController<IntrudersActivity> gallery = Robolectric.buildActivity(IntrudersActivity.class).setup();
        gallery.get().cameraSwitch.performClick();
        assertTrue(store.getBoolean("take_photo", false));
        assertEquals(View.VISIBLE, gallery.get().emptyImage.getVisibility());

        OverlayValidationActivity lock = Robolectric.buildActivity(OverlayValidationActivity.class).setup().get();
        for (int i = 0; i < 4; i++) lock.overlayView.pinView.keys[4].performClick();
        // The capture runs through AsyncTask, and the extra 400 ms of looper time lets delayed
        // camera callbacks finish before the store is read.
        drainAsync();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        List<String> photos = store.getStringList("saved_photo_key");
        assertEquals(1, photos.size());
        File photo = new File(photos.get(0));
        assertTrue(photo.exists());
        assertEquals(app.getFilesDir(), photo.getParentFile());
        // The name is a timestamp: two two-digit groups, a four-digit group, then three two-digit
        // groups, each separated by underscores, ending in ".jpg".
        assertTrue(photo.getName().matches("\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        assertNull("camera released after the shot", lock.overlayView.photoCapture.camera);

        // Pausing and resuming makes the gallery reload its list from the store.
        gallery.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, gallery.get().photoAdapter.getItemCount());
        assertEquals(View.GONE, gallery.get().emptyImage.getVisibility());
    }

    // Job 11: the gallery lists the photos newest first; a row shares, opens, shows and deletes; the viewer exports, shares and deletes.
    @Test
    public void intrudersGalleryListOpenShareExportDelete() throws Exception {
        File older = new File(app.getFilesDir(), "04_03_2024_10_00_00.jpg");
        File newer = new File(app.getFilesDir(), "05_03_2024_14_30_00.jpg");
        Files.write(older.toPath(), new byte[]{1, 2});
        Files.write(newer.toPath(), new byte[]{3, 4});
        // The photos are appended older first, so the newer photo appearing at position 0 shows
        // that the gallery sorts by time rather than keeping store order.
        store.appendToList("saved_photo_key", older.getAbsolutePath());
        store.appendToList("saved_photo_key", newer.getAbsolutePath());

        IntrudersActivity gallery = Robolectric.buildActivity(IntrudersActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(gallery);
        IntruderPhotoViewHolder top = (IntruderPhotoViewHolder) row(gallery.photoList, 0);
        // The row title is built from the file name: the first three groups are joined with
        // slashes and the last three with colons.
        assertEquals("05/03/2024 14:30:00", top.titleView.getText().toString());

        top.shareView.performClick();
        Intent send = chosen(shadow.getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The photo is shared through a content URI, not as a raw file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        top.moreView.performClick();
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());

        top.cardView.performClick();
        Intent open = shadow.getNextStartedActivity();
        assertEquals(IntrudersPhotoViewActivity.class.getName(), open.getComponent().getClassName());

        top.deleteView.performClick();
        clickPositive();
        assertEquals(Arrays.asList(older.getAbsolutePath()), store.getStringList("saved_photo_key"));
        // Confirming the delete removes only that path from the store and drops the adapter count
        // from 2 to 1.
        assertEquals(1, gallery.photoAdapter.getItemCount());

        // The viewer of the remaining photo.
        Intent show = new Intent(app, IntrudersPhotoViewActivity.class).putExtra("EXTRA_IMAGE_PATH", older.getAbsolutePath());
        IntrudersPhotoViewActivity viewer = Robolectric.buildActivity(IntrudersPhotoViewActivity.class, show).setup().get();
        assertEquals("04/03/2024 10:00:00", viewer.dateView.getText().toString());
        viewer.deleteButton.performClick(); // export
        ShadowLooper.idleMainLooper();
        // The export writes a copy with the same file name into Pictures/AppLock, so the bytes
        // must match the original.
        File exported = new File(getExternalStoragePublicDirectory(DIRECTORY_PICTURES), "AppLock/" + older.getName());
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(exported.toPath()));
        viewer.closeButton.performClick(); // share
        assertEquals(Intent.ACTION_SEND, chosen(shadowOf(viewer).getNextStartedActivity()).getAction());
        viewer.shareButton.performClick(); // delete
        clickPositive();
        assertTrue(store.getStringList("saved_photo_key").isEmpty());
        assertTrue(viewer.isFinishing());
    }

    // Job 12: the add button opens the picker; the picked photo and video are copied into mediaDir and listed.
    @Test
    public void vaultImportsPickedPhotoAndVideo() throws Exception {
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        assertEquals(View.VISIBLE, vault.emptyStateImage.getVisibility());
        vault.addMediaButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(vault).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // This is the same request code that pickResult later hands back to onActivityResult.
        assertEquals(667, picker.requestCode);

        pickResult(vault, picked("1", "beach.jpg", "jpeg-bytes"), picked("2", "clip.mp4", "video-bytes"));

        // An imported name gets "_lock" inserted before its extension, so beach.jpg is stored as
        // beach_lock.jpg.
        assertEquals("jpeg-bytes", read(media("beach_lock.jpg")));
        assertEquals("video-bytes", read(media("clip_lock.mp4")));
        assertEquals(2, vault.vaultAdapter.getItemCount());
        assertEquals(View.GONE, vault.emptyStateImage.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The clip was picked second and is newest, so it shows at row 0, and being a video it
        // shows the play overlay.
        VaultItemViewHolder newest = (VaultItemViewHolder) row(vault.vaultRecyclerView, 0);
        assertEquals("clip_lock.mp4", newest.titleView.getText().toString());
        assertEquals(View.VISIBLE, newest.playOverlayView.getVisibility());
    }

    // Rules of the import: a second import of the same name gets its own "_lock_copy" name and leaves the first copy
    // alone; an item that cannot be read toasts and the others are still imported.
    @Test
    public void importGivesUniqueLockNamesAndToastsFailedItem() throws Exception {
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        pickResult(vault, picked("1", "cat.jpg", "first"));
        Uri unreadable = Uri.parse("content://com.android.providers.media.documents/document/404");
        // The unreadable URI comes first in this pick, yet the item after it is still imported.
        // Since cat_lock.jpg already exists, the new copy becomes cat_lock_copy.jpg.
        pickResult(vault, unreadable, picked("2", "cat.jpg", "second"));

        assertEquals("first", read(media("cat_lock.jpg")));
        assertEquals("second", read(media("cat_lock_copy.jpg")));
        // Only two items are listed, one from each readable pick, because the unreadable one adds
        // nothing.
        assertEquals(2, vault.vaultAdapter.getItemCount());
        // The toast is only required to start with the error string, so the import may append
        // detail after it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.something_went_wrong)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens whichever item sits at row 0, which is the newest stored item.
     */
    VaultItemViewActivity openRow(VaultActivity vault) {
        ((VaultItemViewHolder) row(vault.vaultRecyclerView, 0)).cardView.performClick();
        Intent open = shadowOf(vault).getNextStartedActivity();
        assertEquals(VaultItemViewActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(VaultItemViewActivity.class, open).setup().get();
    }

    // Job 13: the row opens the item screen, which shows, shares, plays, restores and deletes the item.
    @Test
    public void vaultItemViewShareRestorePlayDelete() throws Exception {
        // The photo is stored before the video, so the video is newest and row 0 opens it first.
        storeVaultItem("id-photo", "photo_lock.jpg");
        storeVaultItem("id-video", "movie_lock.mp4");
        ActivityController<VaultActivity> vault = Robolectric.buildActivity(VaultActivity.class).setup();
        VaultItemViewActivity video = openRow(vault.get());
        assertEquals("movie_lock.mp4", video.titleText.getText().toString());
        assertEquals(View.VISIBLE, video.playIcon.getVisibility());
        video.deleteButton.performClick(); // share
        drainAsync();
        assertEquals(Intent.ACTION_SEND, chosen(shadowOf(video).getNextStartedActivity()).getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        video.playIcon.performClick(); // play a temporary copy
        drainAsync();
        ShadowActivity.IntentForResult player = shadowOf(video).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, player.intent.getAction());
        assertEquals("video/mp4", player.intent.getType());
        // The screen exposes its temporary copy so the test can check that the file exists and is
        // then removed once the player's result arrives.
        File temp = video.tempFile;
        assertTrue(temp.exists());
        shadowOf(video).receiveResult(player.intent, Activity.RESULT_OK, null);
        assertFalse("temp copy deleted when the player returns", temp.exists());

        video.restoreButton.performClick(); // delete
        clickPositive();
        drainAsync();
        assertFalse(media("movie_lock.mp4").exists());
        // Only the photo's record remains after the video is deleted.
        assertEquals(1, store.loadVaultItems().size());
        assertTrue(video.isFinishing());

        // Reloading the list makes the photo the only row, at position 0.
        vault.pause().resume();
        VaultItemViewActivity photo = openRow(vault.get());
        assertEquals("photo_lock.jpg", photo.titleText.getText().toString());
        assertEquals(View.GONE, photo.playIcon.getVisibility());
        photo.exportButton.performClick(); // restore
        clickPositive();
        drainAsync();
        // The restore moves the file into DCIM/Vault, and its content equals its name because of
        // storeVaultItem.
        File restored = new File(getExternalStoragePublicDirectory(DIRECTORY_DCIM), "Vault/photo_lock.jpg");
        assertEquals("photo_lock.jpg", read(restored));
        assertFalse(media("photo_lock.jpg").exists());
        assertTrue(store.loadVaultItems().isEmpty());
        assertTrue(photo.isFinishing());
    }

    // Rules of the row actions: delete drops only that item's file and record; a restore whose copy is missing toasts
    // and keeps the item; a restore that works moves the file out and drops the item.
    @Test
    public void rowDeleteAndRestoreKeepOtherItemsAndFailedRestoreKeepsItem() throws Exception {
        storeVaultItem("a", "a_lock.jpg");
        storeVaultItem("b", "b_lock.jpg");
        storeVaultItem("c", "c_lock.jpg");
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();

        // Rows newest first: c, b, a. Delete b.
        ((VaultItemViewHolder) row(vault.vaultRecyclerView, 1)).deleteView.performClick();
        clickPositive();
        assertFalse(media("b_lock.jpg").exists());
        assertTrue(media("a_lock.jpg").exists() && media("c_lock.jpg").exists());
        // The stored records keep insertion order, a then c, even though the rows are shown newest
        // first.
        assertEquals(Arrays.asList("a₱₱₱a_lock.jpg", "c₱₱₱c_lock.jpg"), store.getStringList("saved_vault_item_key"));
        assertEquals(2, vault.vaultAdapter.getItemCount());

        // Restore of c whose private copy went missing: toast, item kept.
        media("c_lock.jpg").delete();
        ((VaultItemViewHolder) row(vault.vaultRecyclerView, 0)).decryptView.performClick();
        clickPositive();
        assertEquals(app.getString(R.string.error_saving_media_file), ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.loadVaultItems().size());
        assertEquals(2, vault.vaultAdapter.getItemCount());

        // Restore of a works: copied to DCIM/Vault, record and copy gone.
        ((VaultItemViewHolder) row(vault.vaultRecyclerView, 1)).decryptView.performClick();
        clickPositive();
        assertTrue(new File(getExternalStoragePublicDirectory(DIRECTORY_DCIM), "Vault/a_lock.jpg").exists());
        assertFalse(media("a_lock.jpg").exists());
        assertEquals(Arrays.asList("c₱₱₱c_lock.jpg"), store.getStringList("saved_vault_item_key"));
        assertEquals(1, vault.vaultAdapter.getItemCount());
    }

    // Rule: a GlideModule class name gives back the module built from it.
    @Test
    public void glideModuleIsBuiltFromItsClassName() {
        // Module is public and static with only its implicit no-argument constructor, so its name
        // alone is enough to build it.
        assertTrue(BitmapLoader.instantiateGlideModule(Module.class.getName()) instanceof Module);
    }

    /**
     * Both callbacks are empty, because only the module's type is checked.
     */
    public static class Module implements com.bumptech.glide.module.GlideModule {
        @Override public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {}
        @Override public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {}
    }
}
