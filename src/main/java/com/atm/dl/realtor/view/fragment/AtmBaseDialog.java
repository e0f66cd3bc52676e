/*
 * Base for dialog fragments that belong to MainActivity and are configured by a DialogModel.
 * onAttach casts the host to MainActivity, so any other host throws ClassCastException. Call
 * setModel before show so that onViewCreated can apply the model's cancelable flag. show adds the
 * fragment under its tag through a transaction that tolerates an already-saved state.
 */
package com.atm.dl.realtor.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.atm.dl.realtor.model.DialogModel;
import com.atm.dl.realtor.view.activity.MainActivity;

public abstract class AtmBaseDialog<T extends DialogModel> extends DialogFragment implements View.OnTouchListener{
    protected MainActivity mActivity;
    protected T mModel;
    protected String mTag;

    public AtmBaseDialog(String tag) {
        mTag = tag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity)activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the dialog's root view is consumed, so none falls through to views behind
        // it.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This applies only if setModel ran before the view was created; otherwise the dialog
        // keeps the default cancelable setting.
        if(mModel != null)
            setCancelable(mModel.isCancelAble());
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public void show(FragmentManager manager) {
        // commitAllowingStateLoss does not throw after the activity has saved its state, but the
        // add may then be lost if that state is restored.
        manager.beginTransaction().add(this,mTag).commitAllowingStateLoss();
    }

    public void setModel(T model){
        this.mModel = model;
    }
}
