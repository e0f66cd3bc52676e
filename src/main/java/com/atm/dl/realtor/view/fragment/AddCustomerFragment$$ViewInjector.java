/*
 * Binds AddCustomerFragment's six annotated view fields by id and clears them again. inject looks
 * up each id in source through the ButterKnife Finder and casts the view to the field's type;
 * reset sets every one of the six fields back to null.
 */
package com.atm.dl.realtor.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.atm.dl.realtor.R;

public class AddCustomerFragment$$ViewInjector<T extends AddCustomerFragment> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted field description if the id is absent from source.
   * castView fails likewise if the found view is not of the field's type, so a layout lacking any
   * of these ids stops injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_customer_name, "field 'add_customer_name'");
    target.add_customer_name = finder.castView(view, R.id.add_customer_name, "field 'add_customer_name'");
    view = finder.findRequiredView(source, R.id.add_customer_telphone, "field 'add_customer_telphone'");
    target.add_customer_telphone = finder.castView(view, R.id.add_customer_telphone, "field 'add_customer_telphone'");
    view = finder.findRequiredView(source, R.id.ic_action_add, "field 'ic_action_add'");
    target.ic_action_add = finder.castView(view, R.id.ic_action_add, "field 'ic_action_add'");
    view = finder.findRequiredView(source, R.id.add_customer_sex_male, "field 'add_customer_sex_male'");
    target.add_customer_sex_male = finder.castView(view, R.id.add_customer_sex_male, "field 'add_customer_sex_male'");
    view = finder.findRequiredView(source, R.id.add_customer_sex_female, "field 'add_customer_sex_female'");
    target.add_customer_sex_female = finder.castView(view, R.id.add_customer_sex_female, "field 'add_customer_sex_female'");
    view = finder.findRequiredView(source, R.id.add_customer_name_btn_confirm, "field 'add_customer_name_btn_confirm'");
    target.add_customer_name_btn_confirm = finder.castView(view, R.id.add_customer_name_btn_confirm, "field 'add_customer_name_btn_confirm'");
  }

  /**
   * Dropping the references lets the views be released while the fragment instance lives on.
   */
  @Override public void reset(T target) {
    target.add_customer_name = null;
    target.add_customer_telphone = null;
    target.ic_action_add = null;
    target.add_customer_sex_male = null;
    target.add_customer_sex_female = null;
    target.add_customer_name_btn_confirm = null;
  }
}
