package com.selmerex.mrpatient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The README's start command (mvn test -Pstart): launches the manifest's launcher activity under
 * Robolectric, lets the app run as a user would (the splash delay passes and each screen it opens
 * is started), prints which screen shows and saves a picture of it to target/screen.png. The app's
 * backend stand-in (stubs/server) runs in-process meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        CloudStandIns.start();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first activity matching MAIN with LAUNCHER; with none, get(0) throws and the
        // run fails.
        String launcherClass = found.get(0).activityInfo.name;
        launcher.setClassName(packageName, launcherClass);

        Activity screen = Robolectric.buildActivity(Class.forName(launcherClass).asSubclass(Activity.class), launcher)
                .setup().get();
        // At most 10 hops; each idle advances the main looper clock by 3 seconds so delayed posts
        // such as a splash timer fire, and the walk stops when nothing new was started or the
        // intent names no component.
        for (int step = 0; step < 10; step++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("opened " + next.getComponent().getShortClassName());
            // Robolectric only records started intents, so the next screen is built from the
            // intent here and becomes the one watched.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // One more second for the final screen's own posted work.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920, the bitmap's size;
        // NATIVE graphics mode makes draw render real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory of the test run.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN: " + screen.getClass().getSimpleName() + " (picture: " + png.getPath() + ")");
        backend.stop();
    }
}
