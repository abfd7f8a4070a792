/*
 * Drives the app from its launcher intent, once with no stored sign-in and once with one, and
 * checks which screen each path ends on. Without a token, MainActivity finishes and hands over to
 * HomeActivity, whose decor view is drawn into a bitmap and written out as a PNG. With a token,
 * MainActivity stays open and shows the dashboard fragment. Native graphics mode and the fixed
 * 411x891dp xxhdpi screen give the decor view real pixels and a size to draw.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.belmezo.matrimonial.ui.DashboardFragment;
import com.belmezo.matrimonial.ui.HomeActivity;
import com.belmezo.matrimonial.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The launcher. Also the app's start: it writes what the first screen shows to target/first-screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchTest extends AppTestBase {

    @Test
    public void withoutTokenTheGuestSearchFormOpens() throws Exception {
        // The intent comes from the package manager's launch intent for this package, so the run
        // starts from the same entry the home screen uses.
        MainActivity main = launch(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With no token, MainActivity hands off at once, so it is already finishing when launch
        // returns.
        assertTrue(main.isFinishing());
        HomeActivity home = launchNext(main, HomeActivity.class);
        assertTrue(home.findViewById(R.id.spn_min_age).isShown());
        File png = new File("target/first-screen.png");
        screenshot(home, png);
        System.out.println("First screen: " + png.getAbsolutePath());
    }

    @Test
    public void withTokenTheDrawerAndDashboardOpen() throws Exception {
        // Signing in before launch is what keeps MainActivity open here, unlike the guest path
        // above.
        signIn(register("amina_k1", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = launch(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("DASHBOARD", main.getTxtTitle().getText().toString());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.layout_replacer) instanceof DashboardFragment);
        assertTrue(((TextView) main.findViewById(R.id.txtPackageMemberID)).getText().toString().startsWith("Member ID: "));
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates the target directory on a first run, since FileOutputStream cannot create
        // missing parent directories.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
