/*
 * Launches the activity that the manifest marks as launcher, as a home screen would, and prints
 * its view tree to standard output. The launcher is found by resolving a MAIN/LAUNCHER intent
 * limited to the app's own package and loading that class by name, so the runner follows the
 * manifest instead of naming an activity. print walks the decor view depth first, skips views that
 * are not visible together with their children, and prints each view's class, id and text,
 * indented two spaces per level.
 */
package flexibility.product.design.photopeshayarilikhe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app in its host: launches the manifest's launcher activity under Robolectric, with
 * external storage mounted, and prints what its window shows. Run it with
 * `mvn -B test -Dtest=AppRunner` (its name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first match is taken; with no match, get(0) throws and the run fails.
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(name);
        // The intent is given the resolved class name, so it targets exactly the activity that was
        // loaded.
        Activity activity = Robolectric.buildActivity(launcher, main.setClassName(RuntimeEnvironment.getApplication(), name))
                .setup().visible().get();
        // Runs the tasks the activity posted while starting, so the printed tree includes what
        // they change.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + name);
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws when the id has no resource name, for example an id set
            // in code; the number is printed instead.
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                id = " #" + view.getId();
            }
        }
        // A printed line is the indent, the class's simple name, then " #" and the id when there
        // is one, then the text in quotes for text views.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
