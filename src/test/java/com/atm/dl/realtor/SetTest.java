/*
 * Checks the settings screen and About, opened from Home through the Mine tab and the Collection
 * screen's right title button. It covers the version line, the update check against the version in
 * data, cleaning the image loader's caches, and the way back from each screen.
 */
package com.atm.dl.realtor;

import android.widget.TextView;

import com.atm.dl.realtor.view.fragment.AboutFragment;
import com.atm.dl.realtor.view.fragment.CollectionFragment;
import com.atm.dl.realtor.view.fragment.ConfirmDialog;
import com.atm.dl.realtor.view.fragment.SetFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings and About, reached from the Collection screen's right icon. */
public class SetTest extends AppTestBase {

    /** From Home, through the Mine tab. */
    private void openSettings() {
        activity.findViewById(R.id.tabbar_mine_layout).performClick();
        waitFor(() -> front() instanceof CollectionFragment);
        activity.findViewById(R.id.title_bar_right_button).performClick();
        // Waits for the view as well, because the tests read SetFragment's views right away.
        waitFor(() -> front() instanceof SetFragment && front().getView() != null);
    }

    @Test
    public void settingsCheckForUpdatesAndLeadBackToCollection() {
        startAtHome();
        openSettings();
        assertEquals("设置", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("V1.0.0", ((TextView) front().getView().findViewById(R.id.set_item_version)).getText().toString());

        front().getView().findViewById(R.id.set_item_check_update).performClick();
        waitFor(() -> "当前为最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // While the version in data matches, the check only shows a toast and opens no dialog.
        assertNull(dialog());

        // Raising the version in data makes the next check offer an update in a ConfirmDialog;
        // Cancel closes it, and the left button then leads back to Collection.
        data.getAsJsonObject("version").addProperty("version", "1.1.0");
        front().getView().findViewById(R.id.set_item_check_update).performClick();
        waitFor(() -> dialog() instanceof ConfirmDialog && dialog().getView() != null);
        assertTrue(texts(dialog().getView()).containsAll(Arrays.asList("新版本", "修复已知问题\n优化楼盘列表加载速度", "取消", "更新")));
        dialog().getView().findViewById(R.id.confirm_cancel).performClick();

        activity.findViewById(R.id.title_bar_left_button).performClick();
        waitFor(() -> front() instanceof CollectionFragment);
    }

    @Test
    public void cleaningEmptiesTheImageCaches() {
        // ImageLoader is a process-wide singleton, so its disk and memory caches can be read here
        // directly.
        ImageLoader loader = ImageLoader.getInstance();
        startAtHome();
        // The Home list's project images land in the image loader's caches.
        waitFor(() -> loader.getDiskCache().getDirectory().list().length > 0 && !loader.getMemoryCache().keys().isEmpty());
        openSettings();
        front().getView().findViewById(R.id.set_item_clean).performClick();
        waitFor(() -> "清理成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Both caches were non-empty before cleaning, so these checks show the clean step emptied
        // them.
        assertEquals(0, loader.getDiskCache().getDirectory().list().length);
        assertTrue(loader.getMemoryCache().keys().isEmpty());
    }

    @Test
    public void aboutShowsTheVersionAndLeadsBackToSettings() {
        startAtHome();
        openSettings();
        front().getView().findViewById(R.id.set_item_about).performClick();
        waitFor(() -> front() instanceof AboutFragment && front().getView() != null);
        assertEquals("安家帮 For Android V1.0.0",
                ((TextView) front().getView().findViewById(R.id.about_version_text)).getText().toString());
        // Message 103 steps back from About to settings, which still shows V1.0.0.
        send(103, null);
        waitFor(() -> front() instanceof SetFragment);
        assertEquals("V1.0.0", ((TextView) front().getView().findViewById(R.id.set_item_version)).getText().toString());
    }
}
