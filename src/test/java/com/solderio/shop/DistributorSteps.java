package com.solderio.shop;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.solderio.shop.activity.SpecialSubjectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static com.solderio.shop.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the screens that ActivityDistributor opens: a push as the push SDK sends it, the special subject page it opens and the links on that page. */
public final class DistributorSteps {

    /**
     * Static steps only.
     */
    private DistributorSteps() {
    }

    /** Sends the push SDK's broadcast to the app (its action and one extra) and returns the screen that it opened, or null. */
    public static Intent push(String action, String extraKey, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package, as the push SDK sends its broadcasts.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(extraKey, extra));
        // Runs the receiver on the main looper before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the push opened nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The special subject page 88 (data.json's "specialpages"), opened by a notification naming it, with its modules loaded. */
    public static SpecialSubjectActivity specialPage() throws Exception {
        // The extra is JSON: sign "activity" with vid "88" names the special page.
        Intent opened = push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"sign\":\"activity\",\"vid\":\"88\"}");
        SpecialSubjectActivity page = Robolectric.buildActivity(SpecialSubjectActivity.class, opened).setup().get();
        ListView modules = (ListView) page.findViewById(R.id.pull_refresh_list);
        // The page has three modules; tapLink takes the link grid from the one at position 1.
        waitFor(() -> modules.getAdapter() != null && modules.getAdapter().getCount() == 3);
        return page;
    }

    /** Taps a cell of the page's link grid and returns the screen that it opened. */
    public static Intent tapLink(SpecialSubjectActivity page, int cell) {
        ListView modules = (ListView) page.findViewById(R.id.pull_refresh_list);
        // Row 1 is built afresh from the adapter, not taken from the laid-out list.
        GridView links = (GridView) modules.getAdapter().getView(1, null, modules).findViewById(R.id.eight_gridview);
        View link = links.getAdapter().getView(cell, null, links);
        // Position and id are both the cell index.
        links.performItemClick(link, cell, cell);
        return shadowOf(page).getNextStartedActivity();
    }
}
