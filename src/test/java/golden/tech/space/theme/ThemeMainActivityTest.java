/*
 * Starts ThemeMainActivity under Robolectric and checks what the user first sees: the container
 * view and the apply button's text. It then checks the package identity that the build and the
 * manifest declare, and that this activity is the one the launcher opens.
 */
package golden.tech.space.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.PackageManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeMainActivityTest {
    @Test
    public void startsOnTheThemeDetailScreen() throws Exception {
        // setupActivity runs the activity through create, start and resume, so the layout is
        // already inflated before the lookups below.
        ThemeMainActivity activity = Robolectric.setupActivity(ThemeMainActivity.class);
        assertNotNull(activity.findViewById(R.id.container));
        TextView apply = activity.findViewById(R.id.theme_controll);
        assertEquals(activity.getString(R.string.theme_detail_btn_apply), apply.getText().toString());

        PackageManager packages = activity.getPackageManager();
        assertEquals(BuildConfig.APPLICATION_ID, activity.getPackageName());
        // getLongVersionCode returns a long, so the int VERSION_CODE is widened before the two
        // values are compared.
        assertEquals(BuildConfig.VERSION_CODE, packages.getPackageInfo(BuildConfig.APPLICATION_ID, 0).getLongVersionCode());
        assertEquals(R.string.app_name, activity.getApplicationInfo().labelRes);
        // Passes only if the package's launcher intent resolves to this activity; a null intent
        // fails the test with an exception.
        assertEquals(ThemeMainActivity.class.getName(),
                packages.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID).getComponent().getClassName());
    }
}
