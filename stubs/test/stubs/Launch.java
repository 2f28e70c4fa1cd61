// Stand-in for the Android launcher, run under Robolectric: prints what the app shows (see README).
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.ThreadPoolExecutor;

import org.apache.cordova.CordovaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    private static ActivityController<? extends Activity> running;

    public static Activity launch(String latestVersion, String serviceAddress) throws Exception {
        // Unlike a launcher, which resumes an app that is already running, each call destroys the
        // activity from the previous call.
        if (running != null) {
            running.destroy();
        }
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        Context context = RuntimeEnvironment.getApplication();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        VehicleService service = new VehicleService(latestVersion);
        service.addresses.put(version + "/3", serviceAddress == null ? service.url : serviceAddress);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A real launcher adds no extras, but this one points the app at the local stub service.
        intent.putExtra("VehicleServiceURL", service.url);
        Class<? extends Activity> app = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        running = Robolectric.buildActivity(app, intent).setup();
        // The version check ends before the page's 20 s load timeout.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ((CordovaActivity) running.get()).getThreadPool();
        while (pool.getCompletedTaskCount() == 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        service.stop();
        return running.get();
    }

    public static String screen(Activity activity) {
        String screen = "Page: " + shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl() + "\n";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            screen += dialog instanceof AlertDialog ? "Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + ": "
                    + shadowOf((AlertDialog) dialog).getMessage() + "\n" : "Splash: shown\n";
        }
        return screen;
    }

    @Test
    public void launch() throws Exception {
        System.out.print(screen(launch(System.getProperty("latestVersion"), System.getProperty("serviceAddress"))));
    }
}
