/*
 * Shows an about screen whose only model-driven content is a version string from AboutModel. The
 * title bar defaults are set in initTitleBar, and the base class applies them.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.AboutModel;

public class AboutFragment extends AtmBaseFragment<AboutModel> {
    private TextView mVersionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base onViewCreated requires this layout's root to be a ViewGroup with exactly one
        // child, and it throws otherwise.
        View root = inflater.inflate(R.layout.fragment_about, null);

        mVersionText = (TextView) root.findViewById(R.id.about_version_text);

        return root;
    }

    @Override
    protected void updateView(AboutModel model) {
        // When the model has no version text, the text set in the layout is left as it is.
        if(model.getVersionText() != null)
            mVersionText.setText(model.getVersionText());
    }

    @Override
    public void handleFragmentMessage(Message message) {

    }

    @Override
    public void initTitleBar() {
        // This runs from the base constructor, before any field of this class is initialised. Any
        // non-null text or non-zero icon in the model overrides these defaults in updateTitleBar.
        mTitleParam = new TitleBarParam("关于",true,false,false,"", R.drawable.icon_back,"",0,"",0);
    }
}
