/*
 * Activity that only inflates the howto layout; it keeps no state of its own.
 */
package jalsaria.girlimage.funfortime;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Explains the scratch grid, the reveal grid and share.
 */
public class howto extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howto);
    }
}
