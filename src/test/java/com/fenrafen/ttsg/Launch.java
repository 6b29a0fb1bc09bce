/*
 * Prints the launched screen's visible text, the latest toast and whether the activity is
 * finishing. The view tree is walked depth first from the decor view.
 */
package com.fenrafen.ttsg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here: builds the launcher activity as Android would
 * launch it, with the real manifest and resources, and prints what its screen shows. It asserts
 * nothing, so surefire leaves it out of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        // Prints null when the launch raised no toast.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("finished: " + activity.isFinishing());
    }

    private static void print(View view) {
        // Only shown TextViews print, and isShown also hides text under an invisible ancestor; a
        // TextView subclass such as Button prints its own text and is not searched further.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
