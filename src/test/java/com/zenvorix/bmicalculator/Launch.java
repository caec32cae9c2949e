/*
 * Walks an activity's view tree depth-first from the window's decor view and writes each non-empty
 * text in order, preceded by the activity's class name and title.
 */
package com.zenvorix.bmicalculator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvorix.bmicalculator.presentation.AppActivity;
import com.zenvorix.bmicalculator.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part only: Robolectric creates the manifest's Application and starts a launcher activity,
 * and this prints the texts that its screen shows. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void appActivity() {
        print(Robolectric.buildActivity(AppActivity.class).setup().get());
    }

    @Test
    public void mainActivity() {
        print(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children, so a hidden part
        // of the screen prints nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels and contents print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
