// Stand-in for android.support.v7.app.ActionBarActivity: the older name of AppCompatActivity.
package android.support.v7.app;

@Deprecated
public class ActionBarActivity extends AppCompatActivity {
}
