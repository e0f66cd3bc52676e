/*
 * A loading dialog that the user cannot dismiss. It passes the name "LoadingDialog" to the
 * AtmBaseDialog constructor, and when its view is created it inflates the loading layout, drops
 * the title bar and starts the dot animation.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.DialogModel;

import pl.tajchert.sample.DotsTextView;

/**
 * 请求过程中显示的加载对话框，不可取消
 */
public class LoadingDialog extends AtmBaseDialog<DialogModel> {
    public LoadingDialog() {
        super("LoadingDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_loading, container, false);
        // requestWindowFeature has to run before the dialog window gets its content, and that is
        // still the case while onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back-key and outside-touch dismissal are blocked, so the dialog can only be closed from
        // code.
        setCancelable(false);
        ((DotsTextView) view.findViewById(R.id.loading_text_view)).showAndPlay();
        return view;
    }
}
