package com.selronor.tezkr.change_theme;

import android.app.Activity;

import com.selronor.tezkr.R;

public class Utils {

    // Called before setContentView, so the views inflated afterwards take this theme.
    public static void changeTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
