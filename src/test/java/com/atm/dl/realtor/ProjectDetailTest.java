/*
 * Checks the project detail screen reached from Home: its info texts, the image banner, the map
 * marker, and the favourite toggle kept in CacheUtils. It also checks the taps that lead to the
 * image pages, a news detail and the phone dialer. Each test opens a project through openProject
 * and reads the views back. Click and tap idle the main looper, so each check sees the result of
 * the action before it.
 */
package com.atm.dl.realtor;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.view.adapter.ImagePagerAdapter;
import com.atm.dl.realtor.view.fragment.HomeFragment;
import com.atm.dl.realtor.view.fragment.MessageDetailFragment;
import com.atm.dl.realtor.view.fragment.ProjectDetailFragment;
import com.atm.dl.realtor.view.fragment.ProjectImageFragment;
import com.atm.dl.realtor.view.other.bannerview.ViewFlow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectDetailTest extends ProjectTestBase {

    /**
     * The drawable resource on the left of the title bar's right button, which is either the plain
     * or the filled favourite icon.
     */
    private int favouriteIcon() {
        TextView right = (TextView) activity.findViewById(R.id.title_bar_right_button);
        return shadowOf(right.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private boolean shows(int layoutId) {
        return activity.findViewById(layoutId).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void detailShowsTheProjectAndBackReturnsHome() {
        openProject("1001");
        assertEquals("人民广场·御景", title());
        List<String> texts = texts(activity.findViewById(R.id.project_detail_info_layout));
        // The two newest news (newsCount 2 on the list) are tagged 新; attribute rows in map order.
        assertEquals(Arrays.asList("人民广场·御景", "起价：18500元", "成交佣金：总价1.5%", "大连市西岗区人民广场北侧",
                "楼盘动态", "人民广场·御景二期今日开盘", "新", "御景样板间开放", "新", "御景车位开始认购", "御景一期交房通知",
                "户型", "两室两厅一卫", "(98.5㎡)", "(1/2)", "三室两厅两卫", "(128.0㎡)", "(2/2)",
                "楼盘信息", "交房时间", "2016年12月", "容积率", "3.2", "开发商", "大连御景置业有限公司", "物业费", "2.8元/平米·月",
                "周边配套", "学校", "大连市第十一中学", "交通", "中山路公交站步行5分钟", "商业", "百年城商场",
                "人民广场·御景"), texts);
        // The banner pages the three inner images; the small map marks the project.
        ViewFlow banner = (ViewFlow) activity.findViewById(R.id.viewflow);
        assertTrue(banner.getAdapter() instanceof ImagePagerAdapter);
        assertEquals(7, banner.getChildCount());
        List<Marker> markers = ((MapView) activity.findViewById(R.id.project_detail_map_view)).getMap().getMapScreenMarkers();
        // A reply that lands before the view exists draws the detail twice; each draw clears the old marker.
        assertFalse(markers.isEmpty());
        // Every marker on screen must sit at the project's coordinates, to within 1e-6 degrees.
        for (Marker marker : markers) {
            assertEquals(38.914, marker.getPosition().latitude, 1e-6);
            assertEquals(121.6147, marker.getPosition().longitude, 1e-6);
        }

        click(R.id.title_bar_left_button);
        assertTrue(front() instanceof HomeFragment);
    }

    @Test
    public void favouriteTogglesTheCachedFlagWithIconAndToast() {
        openProject("1002");
        // Project 1002 starts unsaved. Each tap on the right button flips the icon, shows a
        // matching toast and flips isFavorite on the cached house info.
        assertEquals(R.drawable.icon_favourite, favouriteIcon());
        click(R.id.title_bar_right_button);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_favourite_hover, favouriteIcon());
        assertTrue(CacheUtils.getHouseInfoVOByHouseId("1002").isFavorite());
        click(R.id.title_bar_right_button);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_favourite, favouriteIcon());
        assertFalse(CacheUtils.getHouseInfoVOByHouseId("1002").isFavorite());
    }

    @Test
    public void houseTypeTapOpensTheImagesOnTheHouseTypePager() {
        openProject("1001");
        // A tap near the top left of the house type list opens the image screen on the house-type
        // pager, with the inner pager hidden.
        tap(activity.findViewById(R.id.project_detail_house_type_list), 50, 50);
        assertTrue(front() instanceof ProjectImageFragment);
        assertTrue(shows(R.id.project_image_type_layout));
        assertFalse(shows(R.id.project_image_inner_layout));
    }

    @Test
    public void bannerTapOpensTheImagesOnTheInnerPager() {
        openProject("1001");
        ((ViewFlow) activity.findViewById(R.id.viewflow)).getSelectedView().performClick();
        waitFor(() -> front() instanceof ProjectImageFragment);
        // The banner's selected image opens the same screen, this time on the inner-image pager.
        assertTrue(shows(R.id.project_image_inner_layout));
        assertFalse(shows(R.id.project_image_type_layout));
    }

    @Test
    public void newsRowOpensTheNewsAndBackReturnsToTheProject() {
        openProject("1001");
        ((ViewGroup) activity.findViewById(R.id.project_detail_msg_list_layout)).getChildAt(1).performClick();
        // The tapped row opens that news in the news detail, whose title bar reads 楼盘资讯; back
        // returns to the same project's detail with its texts.
        waitFor(() -> front() instanceof MessageDetailFragment
                && texts(front().getView()).contains("御景样板间开放"));
        assertEquals("楼盘资讯", title());
        click(R.id.title_bar_left_button);
        assertTrue(front() instanceof ProjectDetailFragment);
        assertEquals("人民广场·御景", title());
        assertTrue(texts(front().getView()).contains("起价：18500元"));
    }

    @Test
    public void callButtonsDialTheFieldAndConnectionPhones() {
        openProject("1001");
        click(R.id.project_detail_call_field);
        // getNextStartedActivity hands out started intents in order, so each call reads the intent
        // of the button just clicked; both are dial intents with a tel: URI, not direct calls.
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0411-82810001", dial.getDataString());
        click(R.id.project_detail_call_connect);
        assertEquals("tel:13904110001", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }
}
