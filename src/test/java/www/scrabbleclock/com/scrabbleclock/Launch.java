/*
 * Resolves the launcher activity through the package manager, builds and starts it with
 * Robolectric, then walks the window's view tree printing each visible text and renders the window
 * into a PNG using native graphics.
 */
package www.scrabbleclock.com.scrabbleclock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as Android would: the activity that AndroidManifest.xml gives as MAIN/LAUNCHER.
 * It prints the texts the screen shows and writes the window to target/screen.png. A launcher,
 * not a test: `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first match is taken; an empty list, as when the manifest declares no launcher
        // activity, throws here.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Passing the intent lets the activity read it through getIntent as on a real start.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        System.out.println("Started " + launcher.getName() + ": " + activity.getTitle());
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails when the target directory is missing; try-with-resources closes
        // the file on either path.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    static void print(View view) {
        // isShown is false when the view or any ancestor isn't visible, so hidden texts are left
        // out.
        if (view instanceof TextView && view.isShown())
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
