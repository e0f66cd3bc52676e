/*
 * Binds the nine view fields of AtmProjectOtherListviewAdapter.HouseOtherListHolder to the views
 * with matching resource ids inside a source view, and clears them again. The holder's constructor
 * calls ButterKnife.inject(this, view), and ButterKnife then runs inject here with the row view as
 * source. reset undoes inject by setting the same nine fields to null, so the holder no longer
 * refers to those views.
 */
package com.atm.dl.realtor.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.atm.dl.realtor.R;

public class AtmProjectOtherListviewAdapter$HouseOtherListHolder$$ViewInjector<T extends AtmProjectOtherListviewAdapter.HouseOtherListHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Each field takes two calls: findRequiredView looks up the id in source, and castView
     * converts the result to the field's declared type. The quoted string names the field, so a
     * missing view or a wrong type is reported against that field. Because every lookup is
     * required, a layout without one of these ids makes injection fail instead of leaving that
     * field null.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup, since each found view is stored in its
        // field right away.
        View view;
        view = finder.findRequiredView(source, R.id.other_projects_layout, "field 'other_projects_layout'");
        target.other_projects_layout = finder.castView(view, R.id.other_projects_layout, "field 'other_projects_layout'");
        view = finder.findRequiredView(source, R.id.other_projects_img, "field 'other_projects_img'");
        target.other_projects_img = finder.castView(view, R.id.other_projects_img, "field 'other_projects_img'");
        view = finder.findRequiredView(source, R.id.other_projects_content_layout, "field 'other_projects_content_layout'");
        target.other_projects_content_layout = finder.castView(view, R.id.other_projects_content_layout, "field 'other_projects_content_layout'");
        view = finder.findRequiredView(source, R.id.other_projects_title_txt, "field 'other_projects_title_txt'");
        target.other_projects_title_txt = finder.castView(view, R.id.other_projects_title_txt, "field 'other_projects_title_txt'");
        view = finder.findRequiredView(source, R.id.other_projects_state_txt, "field 'other_projects_state_txt'");
        target.other_projects_state_txt = finder.castView(view, R.id.other_projects_state_txt, "field 'other_projects_state_txt'");
        view = finder.findRequiredView(source, R.id.other_projects_event_txt, "field 'other_projects_event_txt'");
        target.other_projects_event_txt = finder.castView(view, R.id.other_projects_event_txt, "field 'other_projects_event_txt'");
        view = finder.findRequiredView(source, R.id.other_projects_introduction_txt, "field 'other_projects_introduction_txt'");
        target.other_projects_introduction_txt = finder.castView(view, R.id.other_projects_introduction_txt, "field 'other_projects_introduction_txt'");
        view = finder.findRequiredView(source, R.id.other_projects_price_txt, "field 'other_projects_price_txt'");
        target.other_projects_price_txt = finder.castView(view, R.id.other_projects_price_txt, "field 'other_projects_price_txt'");
        view = finder.findRequiredView(source, R.id.other_projects_rebate, "field 'other_projects_rebate'");
        target.other_projects_rebate = finder.castView(view, R.id.other_projects_rebate, "field 'other_projects_rebate'");
    }

    /**
     * Clears exactly the nine fields that inject assigns, in the same order.
     */
    public void reset(T target) {
        target.other_projects_layout = null;
        target.other_projects_img = null;
        target.other_projects_content_layout = null;
        target.other_projects_title_txt = null;
        target.other_projects_state_txt = null;
        target.other_projects_event_txt = null;
        target.other_projects_introduction_txt = null;
        target.other_projects_price_txt = null;
        target.other_projects_rebate = null;
    }
}
