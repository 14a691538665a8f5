// Stands in for android.support.v7.app.AppCompatActivity (appcompat-v7).
// Small replacement because the real library isn't served from Maven Central;
// it only adds what the project calls on top of support-v4's FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
