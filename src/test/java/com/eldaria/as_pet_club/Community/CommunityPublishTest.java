/*
 * Publishes posts through the pen screen and then reads them back as the newest row of their
 * category list. The photo test goes through the checks in order: no text, a sensitive word, no
 * pet. It then adds one camera photo and two gallery photos, removes one and sends the post. The
 * video test refuses a file that is too large, previews and removes a small clip, then adds it
 * again and sends it. Camera, gallery, video picker and pet picker results are all delivered by
 * hand, as the system or the picker library would deliver them.
 */
package com.eldaria.as_pet_club.Community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.my.ActivityMyPet;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Map;

public class CommunityPublishTest extends CommunityTest {

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    /** The newest post of a category, as its list shows it. */
    static Map<String, Object> newest(String type) {
        // A fresh category list is started each time, so the row read back comes from the server,
        // not from a list already on screen.
        ActivityCommunityTypeList list = start(ActivityCommunityTypeList.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityTypeList.class).putExtra("title", type));
        waitFor(() -> list.adapter.getCount() > 0);
        return list.adapter.list.get(0);
    }

    /** Taps the add tile (the last cell) and picks a menu item. */
    static ShadowActivity.IntentForResult add(ActivityCommunityFabu fabu, int item) {
        // The last grid cell is always the add tile, hence count - 1; the menu items used here are
        // 0 for the camera, 1 for the gallery and 2 for a video.
        click(row(fabu.gv, fabu.gv.getAdapter().getCount() - 1), R.id.im);
        choose(item);
        return shadowOf(fabu).getNextStartedActivityForResult();
    }

    @Test
    public void photoPostIsCheckedThenSentWithCameraAndGalleryPictures() {
        signIn("13800000001");
        // Granting the camera permission lets the tap start the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityCommunityFabu fabu = start(ActivityCommunityFabu.class, null);
        // With no type extra the screen starts in this default category.
        assertEquals("日常", fabu.tvType.getText().toString());
        click(fabu, R.id.tv_fabu);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        type(fabu, R.id.ed_des, "不要赌博");
        click(fabu, R.id.tv_fabu);
        assertEquals("检测到内容中含有敏感信息，无法提交", ShadowToast.getTextOfLatestToast());
        type(fabu, R.id.ed_des, "橘子晒太阳");
        click(fabu, R.id.tv_fabu);
        assertEquals("请选择动宠物", ShadowToast.getTextOfLatestToast());
        click(fabu, R.id.ll_type);
        choose(3);
        assertEquals("寻找", fabu.tvType.getText().toString());

        // the pet, picked in my pets
        click(fabu, R.id.ll_pet);
        Intent pick = waitForStart(fabu, ActivityMyPet.class);
        // select is 1 when the pet list is opened to pick a pet; its result is handed back to the
        // pen screen below, as the system would.
        assertEquals(1, pick.getIntExtra("select", 0));
        ActivityMyPet pets = start(ActivityMyPet.class, pick);
        ListView lv = pets.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        lv.performItemClick(null, 0, 0);
        assertTrue(pets.isFinishing());
        shadowOf(fabu).receiveResult(pick, shadowOf(pets).getResultCode(), shadowOf(pets).getResultIntent());
        assertEquals("p40000001", fabu.pet_code);

        // a photo from the camera, two from the gallery, one removed
        ShadowActivity.IntentForResult camera = add(fabu, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes to EXTRA_OUTPUT, so a 640x480 JPEG is put at that path and the result
        // carries no data.
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(shot.getPath()), 640, 480);
        shadowOf(fabu).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // piclist counts the add tile too: one photo makes 2, three make 4, and after one is
        // deleted 3 is left, which matches the 2 photos sent.
        waitFor(() -> fabu.piclist.size() == 2);
        add(fabu, 1);
        LocalMedia a = new LocalMedia(), b = new LocalMedia();
        a.setPath(picture(file("g1.jpg"), 1600, 1200).getPath());
        b.setPath(picture(file("g2.jpg"), 300, 200).getPath());
        // The gallery result reaches the screen through the picker library's static listener,
        // called here as the library would call it.
        PictureSelectionConfig.listener.onResult(Arrays.asList(a, b));
        waitFor(() -> fabu.piclist.size() == 4);
        click(row(fabu.gv, 0), R.id.im_delete);
        assertEquals(3, fabu.piclist.size());

        click(fabu, R.id.tv_fabu);
        waitForToast("发布成功");
        assertTrue(fabu.isFinishing());
        Map<String, Object> post = newest("寻找");
        assertEquals("橘子晒太阳", post.get("t_content"));
        assertEquals(2, JSON.parseArray((String) post.get("t_photo")).size());
    }

    @Test
    public void videoPostKeepsToTheSizeLimitPlaysBackIsRemovableAndIsSent() throws IOException {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityCommunityFabu fabu = start(ActivityCommunityFabu.class, null);
        type(fabu, R.id.ed_des, "豆豆的第一段视频");
        click(fabu, R.id.ll_pet);
        // The pet comes back as a made-up result, without opening the pet list.
        shadowOf(fabu).receiveResult(waitForStart(fabu, ActivityMyPet.class), Activity.RESULT_OK,
                new Intent().putExtra("pet_code", "p40000002").putExtra("pet_icon", "upload/pet2.png"));

        File big = file("big.mp4");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // setLength gives the file a size of 51,000,000 bytes without writing any content,
            // enough to be over the limit.
            raf.setLength(51_000_000);
        }
        ShadowActivity.IntentForResult video = add(fabu, 2);
        assertEquals(Intent.ACTION_PICK, video.intent.getAction());
        shadowOf(fabu).receiveResult(video.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        assertEquals("视频限制大小50M内", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(fabu.llVideo));
        // The big file is removed so it does not stay in the cache.
        big.delete();

        // A 2048-byte clip is well under the limit.
        File clip = file("clip.mp4");
        try (RandomAccessFile raf = new RandomAccessFile(clip, "rw")) {
            raf.setLength(2048);
        }
        // what the device's decoder would tell of the clip: its size, length and first frame
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        // A picked video replaces the picture grid with the video tile.
        shadowOf(fabu).receiveResult(add(fabu, 2).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(shown(fabu.llVideo));
        assertFalse(shown(fabu.gv));

        // preview: the play screen's delete takes the video off
        click(fabu, R.id.ll_video);
        ShadowActivity.IntentForResult preview = shadowOf(fabu).getNextStartedActivityForResult();
        assertEquals(clip.getPath(), preview.intent.getStringExtra("path"));
        // Started from the preview intent, the player shows a delete button, which it lacks when
        // opened from a post.
        ActivityVideoPlay player = start(ActivityVideoPlay.class, preview.intent);
        assertTrue(shown(player.tvDelete));
        click(player, R.id.tv_delete);
        assertTrue(player.isFinishing());
        // The player's result code is passed back to the pen screen, which then drops the video
        // and shows the grid again.
        shadowOf(fabu).receiveResult(preview.intent, shadowOf(player).getResultCode(), null);
        assertFalse(shown(fabu.llVideo));
        assertTrue(shown(fabu.gv));

        shadowOf(fabu).receiveResult(add(fabu, 2).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        click(fabu, R.id.tv_fabu);
        waitForToast("发布成功");
        // The post went to the default category, since no category was chosen.
        Map<String, Object> post = newest("日常");
        assertEquals("豆豆的第一段视频", post.get("t_content"));
        // t_info_type is 2 for a video post.
        assertEquals(2, post.get("t_info_type"));
        assertTrue(((String) post.get("t_video")).endsWith(".mp4"));
        assertFalse(((String) post.get("t_video_img")).isEmpty());
    }
}
