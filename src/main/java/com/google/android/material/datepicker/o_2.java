package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import au.com.evnelia.app.rahoo.LoaderActivity;

/**
 * Click listeners; kind 3 (the error screen's restart button) starts the loader again and closes
 * the screen.
 */
public final class o_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
            default:
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(activity, LoaderActivity.class));
                activity.finish();
        }
    }
}
