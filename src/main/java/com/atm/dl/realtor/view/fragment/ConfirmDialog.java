/*
 * Shows a confirm dialog whose title, content and optional button labels come from a ConfirmModel.
 * A click on either button closes the dialog before calling the model's listener, if there is one.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.ConfirmModel;

public class ConfirmDialog extends AtmBaseDialog<ConfirmModel> implements View.OnClickListener {
    public ConfirmDialog() {
        // Passes a fixed name to the base dialog. It is the same name DataSelectDialog uses.
        super("DataSelectDialog");
    }

    private TextView mTitleView;
    private TextView mContentView;
    private TextView mConfirmView;
    private TextView mCancelView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        mTitleView = (TextView) view.findViewById(R.id.confirm_title);
        mContentView = (TextView) view.findViewById(R.id.confirm_content);
        mConfirmView = (TextView) view.findViewById(R.id.confirm_confirm);
        mCancelView = (TextView) view.findViewById(R.id.confirm_cancel);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mConfirmView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);
        // The model must be set before the view is created, or creating the view throws.
        if (mModel == null)
            throw new RuntimeException("Data select must have data!");
        mContentView.setText(mModel.getContent());
        mTitleView.setText(mModel.getTitle());
        // Button labels change only for non-empty texts; otherwise the labels from the layout
        // stay.
        if (mModel.getConfirmText() != null && mModel.getConfirmText().length() > 0)
            mConfirmView.setText(mModel.getConfirmText());
        if (mModel.getCancelText() != null && mModel.getCancelText().length() > 0)
            mCancelView.setText(mModel.getCancelText());

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_confirm:
                // Dismiss runs first, so the listener acts after the dialog has already closed.
                dismiss();
                if (mModel.getListener() != null)
                    mModel.getListener().onConfirmClick();
                break;
            case R.id.confirm_cancel:
                dismiss();
                if (mModel.getListener() != null)
                    mModel.getListener().onCancelClick();
                break;
            default:
                dismiss();
                break;
        }
    }
}
