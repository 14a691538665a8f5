// Stands in for android.support.v7.app.ActionBarActivity (appcompat-v7).
// Small replacement because the real library isn't served from Maven Central.
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
