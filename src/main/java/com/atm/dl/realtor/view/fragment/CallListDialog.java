/*
 * Shows a dialog with two call rows, each tied to a number in the model's mobile map. onCreateView
 * inflates the view and finds both rows. When a model is present, initData stores the number under
 * "qatel" or "onsitetel" as the tag of its row and attaches the click listener only for non-empty
 * numbers. A click on a row places a call to its tag and dismisses the dialog.
 */
package com.atm.dl.realtor.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.CallListDialogModel;

public class CallListDialog extends AtmBaseDialog<CallListDialogModel> implements View.OnClickListener {
    public CallListDialog() {
        super("CallListDialog");
    }

    private RelativeLayout qa_layout;
    private RelativeLayout onsite_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        qa_layout = (RelativeLayout) view.findViewById(R.id.qa_layout);
        onsite_layout = (RelativeLayout) view.findViewById(R.id.onsite_layout);
        // Removing the title must happen before the dialog's content is set, which is why it runs
        // here in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A dialog re-created after a restore has no model; its rows then stay without listeners.
        if (mModel != null)
            initData(mModel);
        return view;
    }

    private void initData(CallListDialogModel model) {
        if (model.getMobile().size() > 0) {
            if (!TextUtils.isEmpty(model.getMobile().get("qatel"))) {
                qa_layout.setTag(model.getMobile().get("qatel"));
                qa_layout.setOnClickListener(this);
            }
            if (!TextUtils.isEmpty(model.getMobile().get("onsitetel"))) {
                onsite_layout.setTag(model.getMobile().get("onsitetel"));
                onsite_layout.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qa_layout:
                // The tag is never null here, since the listener is attached only together with a
                // tag.
                callUpNumber(qa_layout.getTag().toString());
                dismiss();
                break;
            case R.id.onsite_layout:
                callUpNumber(onsite_layout.getTag().toString());
                dismiss();
                break;
        }
    }
    private void callUpNumber(String number) {
        // ACTION_CALL dials at once rather than opening the dialer, and needs the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        mActivity.startActivity(intent);
    }
}
