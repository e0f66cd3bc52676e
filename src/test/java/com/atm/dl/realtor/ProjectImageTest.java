/*
 * Checks the project image screen reached from a project's banner. It has two pagers, one for
 * inner images and one for house types, a tab for each, and a title showing the current pager's
 * position as (index/count). Swipes drive the pagers through ProjectTestBase.swipe.
 */
package com.atm.dl.realtor;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.atm.dl.realtor.view.fragment.ProjectDetailFragment;
import com.atm.dl.realtor.view.fragment.ProjectImageFragment;
import com.atm.dl.realtor.view.other.bannerview.ViewFlow;
import com.google.gson.JsonArray;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProjectImageTest extends ProjectTestBase {

    /** Opens project 1001's images (3 inner, 2 house-type) from its banner. */
    private void openImages() {
        openProject("1001");
        ((ViewFlow) activity.findViewById(R.id.viewflow)).getSelectedView().performClick();
        waitFor(() -> front() instanceof ProjectImageFragment);
    }

    private int colour(int id) {
        // The tab's background colour; the cast fails unless the background is a ColorDrawable.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private void swipe(int pagerId, int dx) {
        swipe(activity.findViewById(pagerId), dx);
    }

    @Test
    public void swipeAndTabsUpdateTheTitleAndBackReturnsToTheDetail() {
        openImages();
        assertEquals("楼盘图片", title());
        // A negative dx drags left and moves from the first image to the second.
        swipe(R.id.project_image_inner_pager, -200);
        assertEquals("(2/3)", title());

        click(R.id.project_image_type_text);
        assertEquals("(1/2)", title());
        // The selected tab takes orange4 and the other takes grayDD; the hidden pager is INVISIBLE
        // rather than GONE.
        int orange = activity.getResources().getColor(R.color.orange4);
        int gray = activity.getResources().getColor(R.color.grayDD);
        assertEquals(orange, colour(R.id.project_image_type_text));
        assertEquals(gray, colour(R.id.project_image_inner_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.project_image_type_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.project_image_inner_layout).getVisibility());

        click(R.id.title_bar_left_button);
        assertTrue(front() instanceof ProjectDetailFragment);
        assertEquals("人民广场·御景", title());
    }

    /** The shown index wraps onto 1..count (one back from the first is the last); each list keeps its own. */
    @Test
    public void titleIndexWrapsAndEachListKeepsItsOwn() {
        openImages();
        // Dragging right from the first of three wraps to the last, (3/3); on the two house types,
        // two drags left go from 1 to 2 and back to 1.
        swipe(R.id.project_image_inner_pager, 200);
        assertEquals("(3/3)", title());
        click(R.id.project_image_type_text);
        swipe(R.id.project_image_type_pager, -200);
        assertEquals("(2/2)", title());
        swipe(R.id.project_image_type_pager, -200);
        assertEquals("(1/2)", title());
        click(R.id.project_image_inner_text);
        // Switching back shows the inner pager's own position, still 3.
        assertEquals("(3/3)", title());
    }

    @Test
    public void aListWithoutImagesShowsZeroOfZero() {
        // Emptying project 1001's typeList before it opens leaves the house-type pager with no
        // images, which the title shows as (0/0).
        project("1001").add("typeList", new JsonArray());
        openImages();
        click(R.id.project_image_type_text);
        assertEquals("(0/0)", title());
    }
}
