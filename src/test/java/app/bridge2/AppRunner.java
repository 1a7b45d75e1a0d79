/*
 * Starts the application under Robolectric, finds each activity in the app's package that answers
 * MAIN with category LAUNCHER, builds it through setup and prints its view tree. A failure while
 * building one activity is caught and printed with its whole cause chain. The loop then goes on to
 * the next activity, and the run does not fail.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (README: "Start the app"): starts the Application from the
 * manifest, launches the launcher activity and prints what it shows, or what stops it. Not part of
 * the test suite; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void start() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            String name = info.activityInfo.name;
            System.out.println("launcher: " + name);
            try {
                // setup runs the activity through create, start, post-create, resume and visible,
                // so the decor view holds the laid-out content by the time it is printed.
                Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
                print(activity.getWindow().getDecorView(), "  ");
            } catch (Throwable t) {
                System.out.println("stopped by: " + t);
                for (Throwable cause = t.getCause(); cause != null; cause = cause.getCause()) {
                    System.out.println("  caused by: " + cause);
                }
            }
        }
    }

    /**
     * Prints one line per view with its simple class name, plus the text in quotes for a TextView.
     * It recurses depth-first through ViewGroup children in index order, adding two spaces of
     * indent per level.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
