// Stand-in for android.support.v7.app.AppCompatActivity: the support library's base activity, a FragmentActivity (the platform activity shows the action bar itself).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
