/*
 * Robolectric tests of the project maps: a test opens project 1001, taps its small map to open the
 * full map, and then checks the camera target and the marker titles. Tapping a category label adds
 * the places of that category and drops the previous ones. Coordinates are compared to within 1e-5
 * degrees.
 */
package com.atm.dl.realtor;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.atm.dl.realtor.view.fragment.MapFragment;
import com.atm.dl.realtor.view.fragment.ProjectDetailFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A screen large enough that the places found within 1000 m are on the map at its zoom. */
@Config(qualifiers = "w640dp-h1000dp")
public class MapTest extends ProjectTestBase {

    private AMap map(int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    private Set<String> markerTitles() {
        Set<String> titles = new HashSet<>();
        // Only the markers on screen are read, which is why the screen size is set so the nearby
        // places fall within view.
        for (Marker marker : map(R.id.map_map_view).getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private void assertAt(double latitude, double longitude, LatLng position) {
        assertEquals(latitude, position.latitude, 1e-5);
        assertEquals(longitude, position.longitude, 1e-5);
    }

    private void tapMap() {
        View small = activity.findViewById(R.id.project_detail_map_view);
        // A tap at the centre of the small map must bring MapFragment to the front.
        tap(small, small.getWidth() / 2f, small.getHeight() / 2f);
        assertTrue(front() instanceof MapFragment);
    }

    private void tapLabel(int index) {
        ((android.view.ViewGroup) activity.findViewById(R.id.map_tag_layout)).getChildAt(index).performClick();
        // The places are found after the tap, so the wait lasts until a marker besides the
        // project's own is on the map.
        waitFor(() -> markerTitles().size() > 1);
    }

    @Test
    public void mapShowsTheProjectAndCategoriesMarkPlacesAround() {
        openProject("1001");
        tapMap();
        assertAt(38.914, 121.6147, map(R.id.map_map_view).getCameraPosition().target);
        assertEquals(new HashSet<>(Arrays.asList("人民广场·御景")), markerTitles());

        tapLabel(0); // 公交
        assertEquals(new HashSet<>(Arrays.asList("人民广场·御景", "中山路公交站", "解放路公交站")), markerTitles());
        // Switching from the first label to the second replaces the bus stops with schools.
        tapLabel(1); // 学校: the bus stops go
        assertEquals(new HashSet<>(Arrays.asList("人民广场·御景", "第三中学", "第十一中学", "实验小学")), markerTitles());

        click(R.id.title_bar_left_button);
        assertTrue(front() instanceof ProjectDetailFragment);
        assertEquals("人民广场·御景", title());
    }

    /** Unreadable coordinates put both maps on the same default place in Dalian. */
    @Test
    public void unreadableCoordinatesFallBackToTheDefaultPlace() {
        // An empty latitude cannot be read, so both maps place the project at the same default
        // coordinates.
        data.getAsJsonArray("projects").get(0).getAsJsonObject().addProperty("latitude", "");
        openProject("1001");
        assertAt(38.911907, 121.615219, map(R.id.project_detail_map_view).getMapScreenMarkers().get(0).getPosition());
        tapMap();
        assertAt(38.911907, 121.615219, map(R.id.map_map_view).getCameraPosition().target);
        assertAt(38.911907, 121.615219, map(R.id.map_map_view).getMapScreenMarkers().get(0).getPosition());
    }
}
