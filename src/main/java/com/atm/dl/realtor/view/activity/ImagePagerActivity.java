/*
 * Full-screen pager that shows one of three kinds of content, chosen by an intent extra: plain
 * image URLs, floor-plan layouts with a description panel, or special-price estates with their own
 * panel. onCreate reads the extras and hides both panels. The chosen branch then sets the pager
 * adapter, the title indicator and, for the last two kinds, the panel for the current page, and it
 * refreshes them from a page listener. pagerPosition is shared by the branches, their listeners
 * and the final setCurrentItem call. The right title button writes the current page's image to a
 * file.
 */
package com.atm.dl.realtor.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmHouseTypeFeature;
import com.atm.dl.realtor.data.AtmProjectEstate;
import com.atm.dl.realtor.data.AtmProjectLayouts;
import com.atm.dl.realtor.utils.FileUtils;
import com.atm.dl.realtor.view.adapter.ViewPagerAdapter;
import com.atm.dl.realtor.view.adapter.ViewPagerLayoutAdapter;
import com.atm.dl.realtor.view.adapter.ViewPagerSpecialAdapter;
import com.atm.dl.realtor.view.other.FlowLayout;
import com.atm.dl.realtor.view.view.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the current page and onCreate reads it
     * back after a recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Extra keys a caller puts into the launching intent; the list extra that matters depends on
     * the type given under EXTRA_URLS_OR_LAYOUTS, and the others are ignored.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_PROJECT_LAYOUT = "project_list";
    public static final String EXTRA_SPECIAL_LAYOUT = "special_list";
    public static final String EXTRA_URLS_OR_LAYOUTS = "urls_or_layouts";
    /**
     * Values for EXTRA_URLS_OR_LAYOUTS. A missing extra reads as 0, so SHOW_URLS is the default;
     * any other value hits the default branch and leaves the pager without an adapter and both
     * panels hidden.
     */
    public static final int SHOW_URLS = 0;
    public static final int SHOW_LAYOUTS = 1;
    public static final int SHOW_SPECIAL = 2;

    private HackyViewPager mPager;
    /**
     * Index of the page on screen. It starts from the intent or the saved state, is used to fill
     * the first title and panel, and is passed to setCurrentItem at the end of onCreate.
     */
    private int pagerPosition;
    private int type;
    private LinearLayout layouts_description_layout;
    private LinearLayout special_description_layout;
    private LinearLayout title_bar_layout;
    private TextView title_bar_left_button;
    private TextView title_bar_right_button;
    private TextView title_bar_title_indicatior;
    /**
     * The panel views from here on are looked up only inside the switch branch for their own type,
     * so for other types they stay null. updateLayoutPage and updateSpecialLayoutPage are called
     * only from their matching branch, which keeps them off those null fields.
     */
    private LinearLayout layouts_description_layout_features;
    private TextView layouts_description_layout_types;
    private TextView layouts_description_layout_square;
    private TextView estate_unit_txt;
    private TextView second_devide;
    private TextView special_description_discount_txt;
    private TextView layouts_description_layout_name;
    private ImageView layouts_description_layout_command;
    private LinearLayout special_description_layout_discount;
    private ImageView special_description_layout_command;
    private LinearLayout special_description_layout_features;
    private TextView special_description_layout_title;
    private TextView special_description_layout_unitno;
    private TextView special_description_layout_price;
    private TextView special_description_layout_oringinal_price;
    private TextView special_description_layout_types;
    private TextView special_description_layout_square;
    private FlowLayout special_features_layout;
    private TextView layouts_description_layout_name_1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);

        mPager = (HackyViewPager) findViewById(R.id.pager);
        layouts_description_layout = (LinearLayout) findViewById(R.id.layouts_description_layout);
        special_description_layout = (LinearLayout) findViewById(R.id.special_description_layout);
        title_bar_layout = (LinearLayout) findViewById(R.id.title_bar_layout);
        title_bar_left_button = (TextView) title_bar_layout.findViewById(R.id.title_bar_left_button);
        title_bar_title_indicatior = (TextView) title_bar_layout.findViewById(R.id.title_bar_title_indicatior);
        title_bar_right_button = (TextView) title_bar_layout.findViewById(R.id.title_bar_right_button);
        // Initial page from the caller, or the saved one after a recreation, so the title and the
        // panel below are filled for the page the pager shows.
        pagerPosition = savedInstanceState != null ? savedInstanceState.getInt(STATE_POSITION)
                : getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        type = getIntent().getIntExtra(EXTRA_URLS_OR_LAYOUTS, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // Both lists arrive as Serializable extras with an unchecked cast. Either one is null when
        // the caller did not put it, and each branch checks for null before using its list.
        final ArrayList<AtmProjectLayouts> layoutsArrayList = (ArrayList<AtmProjectLayouts>) getIntent().getSerializableExtra(EXTRA_PROJECT_LAYOUT);
        final ArrayList<AtmProjectEstate> specialEstateList = (ArrayList<AtmProjectEstate>) getIntent().getSerializableExtra(EXTRA_SPECIAL_LAYOUT);


        // Both panels start hidden so that only the branch for the chosen type can make one
        // visible; the URL type shows neither.
        layouts_description_layout.setVisibility(View.GONE);
        special_description_layout.setVisibility(View.GONE);

        switch (type) {
            case SHOW_URLS:
                // Without URLs no adapter is set, so the pager stays empty and the save button
                // does nothing, because it first checks for an adapter.
                if (urls != null && urls.size() > 0) {
                    ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), urls);
                    mPager.setAdapter(mAdapter);
                    // The indicator gets a one-based page number and the page count: pagerPosition
                    // 2 with five URLs passes 3 and 5 to the format string. The "图片" prefix marks
                    // this mode, and the other branches use their own prefixes.
                    CharSequence text = getString(R.string.viewpager_indicator, pagerPosition + 1, mPager.getAdapter().getCount());
                    title_bar_title_indicatior.setText("图片" + text);
                    mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            CharSequence text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
                            title_bar_title_indicatior.setText("图片" + text);
                            pagerPosition = position;
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }
                    });
                }
                break;
            case SHOW_LAYOUTS:

                // These views are looked up only for the layouts type, because they are used only
                // by updateLayoutPage.
                layouts_description_layout_features = (LinearLayout) findViewById(R.id.layouts_description_layout_features);
                layouts_description_layout_command = (ImageView) findViewById(R.id.layouts_description_layout_command);
                layouts_description_layout_types = (TextView) findViewById(R.id.layouts_description_layout_types);
                layouts_description_layout_square = (TextView) findViewById(R.id.layouts_description_layout_square);
                layouts_description_layout_name = (TextView) findViewById(R.id.layouts_description_layout_name);
                layouts_description_layout_name_1 = (TextView) findViewById(R.id.layouts_description_layout_name_1);

                // The panel is filled for the starting page before the adapter is set. The size
                // check skips the fill when the starting index lies past the end of the list,
                // which leaves the panel views unfilled.
                if (layoutsArrayList != null && pagerPosition < layoutsArrayList.size()) {
                    AtmProjectLayouts layout = layoutsArrayList.get(pagerPosition);

                    updateLayoutPage(layout);
                }

                // This branch makes the panel visible even when the list is null or empty, unlike
                // the special branch below.
                layouts_description_layout.setVisibility(View.VISIBLE);
                if (layoutsArrayList != null && layoutsArrayList.size() > 0) {
                    ViewPagerLayoutAdapter mAdapter = new ViewPagerLayoutAdapter(getSupportFragmentManager(), layoutsArrayList);
                    mPager.setAdapter(mAdapter);
                    CharSequence text = getString(R.string.viewpager_indicator, pagerPosition + 1, mPager.getAdapter().getCount());
                    title_bar_title_indicatior.setText("户型图" + text);
                    // The listener reads the same list that was given to the adapter, and is only
                    // attached when that list is non-empty. For each selected page it refills the
                    // panel and then the title.
                    mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            AtmProjectLayouts layout = layoutsArrayList.get(position);

                            updateLayoutPage(layout);

                            CharSequence text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
                            title_bar_title_indicatior.setText("户型图" + text);
                            pagerPosition = position;
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }
                    });
                }

                break;
            case SHOW_SPECIAL:

                // These views are looked up only for the special type, because they are used only
                // by updateSpecialLayoutPage.
                special_description_layout_discount = (LinearLayout) findViewById(R.id.special_description_layout_discount);
                special_description_layout_command = (ImageView) findViewById(R.id.special_description_layout_command);
                estate_unit_txt = (TextView) findViewById(R.id.estate_unit_txt);
                second_devide = (TextView) findViewById(R.id.second_devide);
                special_description_discount_txt = (TextView) findViewById(R.id.special_description_discount_txt);

                special_description_layout_features = (LinearLayout) findViewById(R.id.special_description_layout_features);
                special_description_layout_title = (TextView) findViewById(R.id.special_description_layout_title);
                special_description_layout_unitno = (TextView) findViewById(R.id.special_description_layout_unitno);
                special_description_layout_price = (TextView) findViewById(R.id.special_description_layout_price);
                special_description_layout_oringinal_price = (TextView) findViewById(R.id.special_description_layout_oringinal_price);
                special_description_layout_types = (TextView) findViewById(R.id.special_description_layout_types);
                special_description_layout_square = (TextView) findViewById(R.id.special_description_layout_square);
                special_features_layout = (FlowLayout) findViewById(R.id.special_features_layout);

                // As with layouts, the panel is filled for the starting page only when that index
                // is inside the list.
                if (specialEstateList != null && pagerPosition < specialEstateList.size()) {
                    AtmProjectEstate specialEstate = specialEstateList.get(pagerPosition);

                    updateSpecialLayoutPage(specialEstate);
                }

                // Here the special panel becomes visible only when the list has entries, so a null
                // or empty list leaves it hidden.
                if (specialEstateList != null && specialEstateList.size() > 0) {
                    special_description_layout.setVisibility(View.VISIBLE);

                    ViewPagerSpecialAdapter mAdapter = new ViewPagerSpecialAdapter(getSupportFragmentManager(), specialEstateList);
                    mPager.setAdapter(mAdapter);
                    CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
                    title_bar_title_indicatior.setText("特价房" + text);
                    mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            AtmProjectEstate specialEstate = specialEstateList.get(position);

                            updateSpecialLayoutPage(specialEstate);
                            CharSequence text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());

                            title_bar_title_indicatior.setText("特价房" + text);
                            pagerPosition = position;
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }
                    });
                }
                break;
            default:
                break;
        }


        // The left title button just closes the activity.
        title_bar_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The listener keeps the outcome of the latest save in its own isSuccess field, and each
        // click overwrites it.
        title_bar_right_button.setOnClickListener(new View.OnClickListener() {
            boolean isSuccess = false;

            @Override
            public void onClick(View view) {
                // With no adapter the click does nothing. This covers the URL type with no URLs,
                // the layouts or special type with a null or empty list, and an unknown type.
                if (mPager.getAdapter() != null) {
                    Bitmap bitmap;

                    // The adapter's class tells which adapter holds the current image view. Any
                    // adapter that is not the layout or special class is cast to the plain URL
                    // adapter, which is the one the SHOW_URLS branch sets. The view's drawing
                    // cache is the bitmap handed to FileUtils.saveBitmapToFile.
                    if (mPager.getAdapter() instanceof ViewPagerLayoutAdapter) {
                        bitmap = ((ViewPagerLayoutAdapter) mPager.getAdapter()).getCurrentImageView().getDrawingCache();
                    } else if (mPager.getAdapter() instanceof ViewPagerSpecialAdapter) {
                        bitmap = ((ViewPagerSpecialAdapter) mPager.getAdapter()).getCurrentImageView().getDrawingCache();
                    } else {
                        bitmap = ((ViewPagerAdapter) mPager.getAdapter()).getCurrentImageView().getDrawingCache();
                    }
                    // The boolean returned by the save picks which of the two short toasts
                    // appears.
                    isSuccess = FileUtils.saveBitmapToFile(bitmap, ImagePagerActivity.this);
                    if (isSuccess) {
                        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The saved page, as read above; moving to it is applied after setup so the listener
        // handles it.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        // Selects the starting page once the adapter is in place; in the URL and layout branches
        // the title was already set for this same page.
        mPager.setCurrentItem(pagerPosition);
    }

    /**
     * Fills the special panel from one estate. Most fields follow the same rule: the value is set
     * and the view shown when the value is non-empty, and the view is hidden otherwise, so a page
     * with fewer fields does not keep the previous page's text on screen.
     */
    private void updateSpecialLayoutPage(AtmProjectEstate specialEstate) {

        String discount = specialEstate.getDescription();
        // A description of "0" counts as no discount and hides the whole discount row. Otherwise
        // isTable picks the unit "套" and hides the command image and the second divider, while
        // false picks "万" and shows both.
        if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
            if (specialEstate.isTable()){
                special_description_layout_command.setVisibility(View.GONE);
                estate_unit_txt.setText("套");
                second_devide.setVisibility(View.GONE);
            }else{
                special_description_layout_command.setVisibility(View.VISIBLE);
                estate_unit_txt.setText("万");
                second_devide.setVisibility(View.VISIBLE);
            }
            special_description_discount_txt.setText(discount);
            special_description_layout_discount.setVisibility(View.VISIBLE);

        } else {
            special_description_layout_discount.setVisibility(View.GONE);
        }

        // The feature row is cleared on every call so that swiping never stacks chips; it ends
        // with at most one chip, built from the single feature text.
        special_description_layout_features.removeAllViews();
        if (!TextUtils.isEmpty(specialEstate.getFeatureText())) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 5, 0);
            TextView tv = new TextView(this);
            tv.setLayoutParams(layoutParams);
            tv.setPadding(1, 1, 1, 1);
            tv.setText(specialEstate.getFeatureText());
            // Colours come as hex digits without the "#", so "FF6600" becomes "#FF6600".
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, and an
            // empty colour leaves the TextView's default.
            if (!TextUtils.isEmpty(specialEstate.getFeatureForeColor()))
                tv.setTextColor(Color.parseColor("#" + specialEstate.getFeatureForeColor()));
            if (!TextUtils.isEmpty(specialEstate.getFeatureBackColor()))
                tv.setBackgroundColor(Color.parseColor("#" + specialEstate.getFeatureBackColor()));
            tv.setTextSize(12);
            special_description_layout_features.addView(tv);
        }

        if (!TextUtils.isEmpty(specialEstate.getName())) {
            special_description_layout_title.setText(specialEstate.getName());
            special_description_layout_title.setVisibility(View.VISIBLE);
        } else {
            special_description_layout_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specialEstate.getPattern())) {
            special_description_layout_types.setText(specialEstate.getPattern());
            special_description_layout_types.setVisibility(View.VISIBLE);
        } else {
            special_description_layout_types.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specialEstate.getTotalPrice())) {
            // The current price gets a trailing slash, so "120" is shown as "120/".
            special_description_layout_price.setText(specialEstate.getTotalPrice() + "/");
            special_description_layout_price.setVisibility(View.VISIBLE);
        } else {
            special_description_layout_price.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specialEstate.getOriginalTotalPrice())) {
            special_description_layout_oringinal_price.setText(specialEstate.getOriginalTotalPrice());
            special_description_layout_oringinal_price.setVisibility(View.VISIBLE);

            //中划线
            special_description_layout_oringinal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            special_description_layout_oringinal_price.setVisibility(View.GONE);
        }
        // The unit label joins the building, unit, floor and room numbers with no separator and
        // skips any empty part. Building "A", unit "2", an empty floor and room "0501" give
        // "A20501". When all four are empty the label is hidden.
        String unitNo = "";
        if (!TextUtils.isEmpty(specialEstate.getBuildingNo())) {
            unitNo += specialEstate.getBuildingNo();
        }
        if (!TextUtils.isEmpty(specialEstate.getUnitNo())) {
            unitNo += specialEstate.getUnitNo();
        }
        if (!TextUtils.isEmpty(specialEstate.getFloorNo())) {
            unitNo += specialEstate.getFloorNo();
        }

        if (!TextUtils.isEmpty(specialEstate.getRoomNo())) {
            unitNo += specialEstate.getRoomNo();
        }

        if (!TextUtils.isEmpty(unitNo)) {
            special_description_layout_unitno.setText(unitNo);
            special_description_layout_unitno.setVisibility(View.VISIBLE);
        } else {
            special_description_layout_unitno.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specialEstate.getArea())) {

            special_description_layout_square.setText(specialEstate.getArea());
            special_description_layout_square.setVisibility(View.VISIBLE);
        } else {
            special_description_layout_square.setVisibility(View.GONE);
        }

        // Tags are inserted at index 0, so each one goes in front of the previous one and they
        // appear in reverse list order. Old tags are removed only when the new list is non-empty;
        // with no features the layout is only hidden and keeps its old children out of sight.
        if (specialEstate.getFeatures() != null && specialEstate.getFeatures().size() > 0) {
            special_features_layout.removeAllViews();
            for (String feature : specialEstate.getFeatures()) {
                FlowLayout.LayoutParams layoutParams = special_features_layout.generateDefaultLayoutParams();
                TextView view = new TextView(this);
                view.setLayoutParams(layoutParams);
                view.setPadding(4, 2, 4, 2);
                view.setTextColor(getResources().getColor(R.color.orange3));
                view.setBackgroundResource(R.drawable.feature_back);
                view.setTextSize(9);
                view.setText(feature);

                special_features_layout.addView(view, 0);
            }

            special_features_layout.setVisibility(View.VISIBLE);
        } else {

            special_features_layout.setVisibility(View.GONE);
        }
    }

    private int getPrivilege(String currentTotalPrice, String oringinalTotalPrice) {

        currentTotalPrice = currentTotalPrice.replace("万", "").trim();
        oringinalTotalPrice = oringinalTotalPrice.replace("万", "").trim();
        int result = 0;
        if (!TextUtils.isEmpty(currentTotalPrice) && !TextUtils.isEmpty(oringinalTotalPrice)) {
            result = Integer.parseInt(oringinalTotalPrice) - Integer.parseInt(currentTotalPrice);
        }
        return result;
    }

    /**
     * Fills the layout panel for one plan. With a null plan nothing is changed except that the
     * panel is made visible, so the previous page's contents remain.
     */
    private void updateLayoutPage(AtmProjectLayouts layout) {
        boolean isShowCommand = false;
        if (layout != null) {
            // Clearing first keeps chips from earlier pages from piling up as pages change.
            layouts_description_layout_features.removeAllViews();
            if (layout.getFeatures() != null && layout.getFeatures().size() > 0) {

                // One LayoutParams instance is shared by every chip, and it gives each chip a
                // 5-pixel right margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 5, 0);
                for (AtmHouseTypeFeature houseTypeFeature : layout.getFeatures()) {
                    // A feature whose code contains "L001" gets no chip; it only switches on the
                    // command image. Every other feature becomes a chip, with colours parsed the
                    // same way as in the special panel.
                    if (houseTypeFeature.getCode().contains("L001")) {
                        isShowCommand = true;
                    } else {

                        TextView tv = new TextView(this);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(1, 1, 1, 1);
                        tv.setText(houseTypeFeature.getText());
                        if (!TextUtils.isEmpty(houseTypeFeature.getForeColor()))
                            tv.setTextColor(Color.parseColor("#" + houseTypeFeature.getForeColor()));
                        if (!TextUtils.isEmpty(houseTypeFeature.getBackColor()))
                            tv.setBackgroundColor(Color.parseColor("#" + houseTypeFeature.getBackColor()));
                        tv.setTextSize(12);
                        layouts_description_layout_features.addView(tv);
                    }
                }
            }
            if (isShowCommand) {
                layouts_description_layout_command.setVisibility(View.VISIBLE);
            } else {
                layouts_description_layout_command.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(layout.getTitle())) {
                layouts_description_layout_types.setVisibility(View.VISIBLE);
                layouts_description_layout_types.setText(layout.getTitle());

            } else {
                layouts_description_layout_types.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(layout.getArea())) {
                layouts_description_layout_square.setVisibility(View.VISIBLE);
                layouts_description_layout_square.setText(layout.getArea());
            } else {
                layouts_description_layout_square.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(layout.getName())) {
                layouts_description_layout_name.setText(layout.getName());
                layouts_description_layout_name.setVisibility(View.VISIBLE);
            } else {
                layouts_description_layout_name.setVisibility(View.GONE);
            }

            // The second name view is only shown or hidden here, and is shown only when the duplex
            // text contains "YES"; its text is not set by this method.
            if (!TextUtils.isEmpty(layout.getDuplex()) && layout.getDuplex().contains("YES")) {
                layouts_description_layout_name_1.setVisibility(View.VISIBLE);
            } else {
                layouts_description_layout_name_1.setVisibility(View.GONE);
            }
        }

        // The panel is made visible in every case, including a null plan.
        layouts_description_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the pager's current item, not pagerPosition, under STATE_POSITION, and onCreate reads
     * it back to reopen on the same page.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }
}
