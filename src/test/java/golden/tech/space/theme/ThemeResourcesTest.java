/*
 * Checks the generated R classes against the packaged resources. The first test requires that each
 * R entry resolves both ways by name. The second requires that every R.id appears in at least one
 * inflated layout or dialog. The third requires that the theme_info XML carries the theme's
 * metadata. The tests share only the Robolectric application context and need no particular call
 * order.
 */
package golden.tech.space.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdInRNamesItsOwnResource() throws Exception {
        Resources res = app.getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable fields hold attribute index arrays and offsets, not resource ids, so they
            // cannot be looked up by name.
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                // Names take the form type/entry, for example layout/theme_main_activity, which
                // getIdentifier resolves against this package.
                String name = type.getSimpleName() + "/" + f.getName();
                assertEquals(name, f.getInt(null), res.getIdentifier(name, null, BuildConfig.APPLICATION_ID));
                // The reverse lookup must return the fully qualified package:type/entry form of
                // the same name.
                assertEquals(name, BuildConfig.APPLICATION_ID + ":" + name, res.getResourceName(f.getInt(null)));
            }
        }
    }

    @Test
    public void everyLayoutOpensWithTheViewsRNames() throws Exception {
        // Inflating through AppTheme lets theme attribute references inside the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        Set<Integer> found = new HashSet<>();
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            View root = inflater.inflate(id, null);
            // Layouts whose names end in _dialog are also set on a shown Dialog, and the id search
            // then runs over the dialog's decor view instead of the plain inflation.
            if (layout.getName().endsWith("_dialog")) {
                Dialog dialog = new Dialog(app, R.style.SmartDialogStyle);
                dialog.setContentView(id);
                dialog.show();
                assertTrue(dialog.isShowing());
                root = dialog.getWindow().getDecorView();
            }
            // Ids found in several layouts are kept once by the set; only presence somewhere
            // matters.
            for (Field view : R.id.class.getFields()) {
                if (root.findViewById(view.getInt(null)) != null) found.add(view.getInt(null));
            }
        }
        // So every declared view id must occur in at least one layout, and the failure message
        // names the missing id.
        for (Field view : R.id.class.getFields()) assertTrue(view.getName(), found.contains(view.getInt(null)));
    }

    @Test
    public void themeInfoGivesTheThemeToTheLauncher() throws Exception {
        XmlResourceParser parser = app.getResources().getXml(R.xml.theme_info);
        // Advances to the root element's start tag, whose attributes are read below.
        while (parser.next() != XmlResourceParser.START_TAG) { }
        TypedArray info = app.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.ThemeInfo);
        assertEquals(app.getString(R.string.theme_id), info.getString(R.styleable.ThemeInfo_id));
        assertEquals(app.getString(R.string.theme_author), info.getString(R.styleable.ThemeInfo_author));
        assertEquals(app.getString(R.string.theme_title), info.getString(R.styleable.ThemeInfo_name));
        assertEquals(app.getString(R.string.app_version_name), info.getString(R.styleable.ThemeInfo_versionName));
        // 0 is returned when the version attribute is absent, which fails unless VERSION_CODE is
        // also 0.
        assertEquals(BuildConfig.VERSION_CODE, info.getInt(R.styleable.ThemeInfo_version, 0));
        // Besides the named fields, every attribute in the ThemeInfo styleable must be present.
        for (int i = 0; i < R.styleable.ThemeInfo.length; i++) assertNotNull(info.getString(i));
        // Recycling releases the TypedArray after the last read; it must not be used afterwards.
        info.recycle();
    }
}
