/*
 * Tests the profile-editing screen the way a user reaches it, from the member page's header. Setup
 * logs in, hosts MemberFragment in a plain FragmentActivity, taps the header, and builds the edit
 * screen from the intent the host started, so the screen gets exactly the extras the member page
 * sends. It then waits until the nickname field shows the loaded profile. The tests drive the
 * region picker and the picture pick-and-crop steps by handing results back with receiveResult,
 * save, and read the profile back from the server.
 */
package com.solderio.shop.activity.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.region.ProvinceActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.entity.User;
import com.solderio.shop.fragment.MemberFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 个人信息 (the member page's avatar opens it): the user's profile, a new region and avatar saved at the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {

    private UserInfoEditActivity screen;

    @Before
    public void open() throws Exception {
        // Login comes first, so the fragment created below already sees a signed-in user when it
        // builds its header.
        TestServer.loginAtPage("alice", "alice123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MemberFragment()).commit();
        // The fragment transaction commits asynchronously; idling the main looper runs it, so the
        // header view exists before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap(host.findViewById(R.id.act_vip_headr));
        screen = Robolectric.buildActivity(UserInfoEditActivity.class, startedScreen(host)).setup().get();
        // The profile arrives asynchronously, so the test waits until it is shown before any test
        // changes a field.
        waitFor(() -> "Alice".equals(((EditText) screen.findViewById(R.id.edt_nick_name)).getText().toString()));
    }

    @Test
    public void aChosenRegionIsSavedAtTheServer() throws Exception {
        tap(screen.findViewById(R.id.region_layout));
        // The same request intent is handed back at the receiveResult below, so the screen matches
        // the result to the request it made.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ProvinceActivity regions = Robolectric.buildActivity(ProvinceActivity.class, pick).setup().get();
        ListView list = (ListView) regions.findViewById(R.id.region_list);
        // The same ListView is clicked three times, at positions 1, 1 and 0, and it ends on the
        // district asserted below, so the picker reuses its one list for each level.
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(0);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(regions).getResultIntent());
        assertEquals("南山区", ((TextView) screen.findViewById(R.id.region)).getText().toString());
        // The chosen district is in App's user info before saving, not only in the label.
        assertEquals("南山区", App.getInstance().getUserInfo().getLocation().getCountyName());
        tap(screen.findViewById(R.id.layout_header)); // a new avatar: picked, cropped, uploaded
        tap(screen.findViewById(R.id.tv_chose_pic));
        // Each getNextStartedActivityForResult takes the next request in order. The picked file's
        // Uri answers the gallery request, and the crop request it triggers is answered next with
        // a 100 by 100 bitmap under "data".
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.png")));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // Pending work from the crop is let run before save is tapped.
        settle();

        tap(screen.findViewById(R.id.tv_save_info));

        // Saving finishes the screen once the server has answered, so finishing is the sign that
        // the profile was stored.
        waitFor(screen::isFinishing);
        // The profile is read back from the server rather than from App's copy, so the check
        // covers what was really sent.
        User saved = ApiService.getInstance().getUserInfo(null).execute().body().getData();
        assertEquals("南山区", saved.getDistrict());
        assertEquals("Alice", saved.getNickname());
        // A width of 100 matches the bitmap the crop returned, so the uploaded avatar is the
        // cropped picture, not the picked file.
        assertEquals(100, BitmapFactory.decodeStream(new java.net.URL(saved.getAvatar()).openStream()).getWidth());
    }

    @Test
    public void aCameraShotWhoseResultCarriesNoPictureIsCropped() {
        // The screen only launches the camera when the CAMERA permission is granted, external
        // storage is mounted and some activity answers ACTION_IMAGE_CAPTURE, so all three are set
        // up first.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo(); // the phone's camera app
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Robolectric's package manager resolves no intent unless told to, so without this entry
        // there would be no camera app to start.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(screen.findViewById(R.id.layout_header));
        tap(screen.findViewById(R.id.tv_take_pic));
        Intent shot = shadowOf(screen).getNextStartedActivityForResult().intent;

        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, new Intent()); // the picture is in the file asked for

        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must read the very file the capture request named in EXTRA_OUTPUT, because the
        // empty result above carries no picture of its own.
        assertEquals(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
    }

    @Test
    public void anEmptyNicknameIsNotSaved() {
        ((EditText) screen.findViewById(R.id.edt_nick_name)).setText(" ");

        // A nickname of a single space counts as empty, so the screen trims the input before
        // checking it.
        tap(screen.findViewById(R.id.tv_save_info));

        assertEquals("输入信息不能为空", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so the user can correct the field.
        assertFalse(screen.isFinishing());
    }
}
