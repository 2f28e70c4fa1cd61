package stubs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Each app (1.2.3) asks for the update, whose OK closes it, only for a newer version.
@RunWith(RobolectricTestRunner.class)
public class UpdateRuleTest {
    @Test
    public void onlyNewerMajorMinorOrPatchAsksForUpdate() throws Exception {
        String[] versions = {"2.0.0", "1.3.0", "1.2.4", "1.2.3", "1.1.9", "0.9.9", "1.x.4"};
        for (int i = 0; i < versions.length; i++) {
            Activity app = Launch.launch(versions[i], null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(versions[i], i < 3, app.isFinishing());
        }
    }
}
