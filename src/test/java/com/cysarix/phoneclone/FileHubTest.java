/*
 * Checks SelectAllFileActivity, the hub that totals the selection stored in CommonDataCacheUtils.
 * It covers counts against each category's stored total, the byte size, the estimated time, send
 * working only over Wi-Fi, and the clearing done on back. Each test starts from
 * TestUi.clearSelection and fills the cache before building the hub. It then waits for send to
 * become enabled, because the totals are filled in after creation.
 */
package com.cysarix.phoneclone;

import static com.cysarix.phoneclone.TestUi.click;
import static com.cysarix.phoneclone.TestUi.started;
import static com.cysarix.phoneclone.TestUi.text;
import static com.cysarix.phoneclone.TestUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cysarix.phoneclone.activity.PrepareSelectFileActivity;
import com.cysarix.phoneclone.activity.SelectAllFileActivity;
import com.cysarix.phoneclone.activity.ShowCodeActivity;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The file hub. */
@RunWith(RobolectricTestRunner.class)
public class FileHubTest {

    @Before
    public void setUp() {
        TestUi.clearSelection();
    }

    private static Image image(String path, long size) {
        // The name is the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
        // without a slash is used whole.
        Image image = new Image(path, path.substring(path.lastIndexOf('/') + 1));
        image.size = size;
        return image;
    }

    @Test
    public void hub_showsTotalsAndSendGoesOnOnlyOverWifi() {
        PrepareSelectFileActivity prepare = Robolectric.buildActivity(PrepareSelectFileActivity.class).setup().get();
        click(prepare, R.id.tv_go);
        assertEquals(SelectAllFileActivity.class.getName(), started(prepare));

        CommonDataCacheUtils.setSelectImageList(Arrays.asList(image("/sdcard/DCIM/a.jpg", 40_000_000L), image("/sdcard/DCIM/b.jpg", 20_000_000L)));
        CommonDataCacheUtils.putInt("pic_all_count", 5);
        SelectAllFileActivity hub = Robolectric.buildActivity(SelectAllFileActivity.class).setup().get();
        TextView send = hub.findViewById(R.id.tv_sub);
        until(send::isEnabled);
        // Two selected images are counted against the stored pic_all_count of 5.
        assertEquals("2/5", text(hub, R.id.tv_pic));
        // 40,000,000 + 20,000,000 = 60,000,000 bytes, and 60,000,000 / 1,048,576 = 57.22, so the
        // size is shown in binary megabytes with two decimals.
        assertEquals("57.22MB", text(hub, R.id.tv_all_size));
        // 30,000,000 bytes a second
        assertEquals("2秒", text(hub, R.id.tv_all_time));

        // Wi-Fi is still off here, so the click only shows a toast and starts nothing.
        click(send);
        assertEquals("您没有连接WIFI网络", TestUi.toast());
        assertNull(started(hub));

        TestUi.wifiOn();
        click(send);
        assertEquals(ShowCodeActivity.class.getName(), started(hub));
        // After sending goes on, the cache holds the file count and the raw byte total of the
        // selection.
        assertEquals(2, CommonDataCacheUtils.getAllFileCount());
        assertEquals(60_000_000L, CommonDataCacheUtils.getAllSize());
    }

    @Test
    public void hub_contactsAloneEnableSend_emptySelectionDisables_backClears() {
        MobileBean contact = new MobileBean();
        contact.setName("张三");
        contact.setTelPhone("13800000000");
        CommonDataCacheUtils.setSelectMobileList(Collections.singletonList(contact));
        CommonDataCacheUtils.putInt("mobile_all_count", 3);
        ActivityController<SelectAllFileActivity> controller = Robolectric.buildActivity(SelectAllFileActivity.class).setup();
        SelectAllFileActivity hub = controller.get();
        TextView send = hub.findViewById(R.id.tv_sub);
        until(send::isEnabled);
        assertEquals("1/3", text(hub, R.id.tv_mobile));
        // The contact adds to the count but not to the byte total.
        assertEquals("0B", text(hub, R.id.tv_all_size));

        CommonDataCacheUtils.setSelectMobileList(new ArrayList<>());
        // Pausing and then resuming makes the hub reread the now empty selection, after which send
        // turns off.
        controller.pause().resume();
        until(() -> !send.isEnabled());

        CommonDataCacheUtils.setSelectImageList(Collections.singletonList(image("/sdcard/DCIM/a.jpg", 1)));
        CommonDataCacheUtils.setAllCount(1);
        // Back sets every selection list to null and the file count to 0, then finishes the hub.
        hub.onBackPressed();
        assertNull(CommonDataCacheUtils.getSelectImageList());
        assertNull(CommonDataCacheUtils.getSelectMobileList());
        assertEquals(0, CommonDataCacheUtils.getAllFileCount());
        assertTrue(hub.isFinishing());
    }
}
