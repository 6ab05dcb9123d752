package com.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;

import app.dialog.AppDialogs;
import app.main.R;

/**
 * The "more apps" button of a lesson screen: a tap opens the list of the config's other apps.
 */
public class MoreAppView extends ImageView {
    public MoreAppView(Context context) {
        super(context);
        setImageResource(R.drawable.btn_more_apps);
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(v -> AppDialogs.showMoreApps(getContext(),
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT));
    }
}
