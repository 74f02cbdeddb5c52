/*
 * Shows a six-tile grid in which each tile stays on a lock picture until the database holds a row
 * naming its 1-based number. Tapping a tile stores that number and opens revealdetailactivity at
 * the tile's position. ValImage maps each stored number n to slot n, and Imagepos holds the six
 * drawables that the CustomGrid adapter draws. onResume rereads the table, so a tile tapped
 * earlier shows its picture when the user comes back.
 */
package jalsaria.girlimage.funfortime;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class RevelImageActivity extends AppCompatActivity {
    LinearLayout LiLayout;
    GridView ImageGrid;
    public int GridPosition;
    revelImgDatabase dataBHelper;
    int itemID;

    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout adView;


/**
 * Slot n holds n once a row with value n has been read, and every other slot stays 0. The grid
 * only stores 1 to 6; a stored value of 10 or more would fall outside this array and throw.
 */
int[] ValImage = new int[10];
    /**
     * Entry k switches from lockpic to reve(k+1) once ValImage[k+1] equals k+1. onResume changes
     * this array and then notifies the adapter that was built from it.
     */
    int[] Imagepos = {R.drawable.lockpic, R.drawable.lockpic, R.drawable.lockpic, R.drawable.lockpic, R.drawable.lockpic,R.drawable.lockpic};
    /**
     * Counts the rows read in onCreate; it is only incremented and logged alongside.
     */
    int value=0;



    @Override
    public void onBackPressed() {

    // The ad gets the back key, then OptionActivity is started; super is not called, so this
    // activity is not finished here.
    StartAppAd.onBackPressed(this);
        startActivity(new Intent(this,OptionActivity.class));

    }

    /**
     * Re-reads the stored numbers into ValImage, recomputes Imagepos from it and redraws the grid,
     * so rows added after creation show too.
     */
    @Override
    protected void onResume() {
        // The name column is TEXT, but getInt reads numeric text as an integer, so a row "3" sets
        // ValImage[3] = 3. Duplicate rows just write the same slot again.
        Cursor data = dataBHelper.getData();
        while (data.moveToNext()) {
            ValImage[data.getInt(data.getColumnIndex("name"))] = data.getInt(data.getColumnIndex("name"));
        }
        data.close();
        // Example: after the third tile was tapped, a row "3" exists, ValImage[3] is 3, and
        // Imagepos[2] becomes reve3.
        if (ValImage[1] == 1) {
            Imagepos[0] = R.drawable.reve1;
        }
        if (ValImage[3] == 3) {
            Imagepos[2] = R.drawable.reve3;
        }
        if (ValImage[2 ] == 2) {
            Imagepos[1] = R.drawable.reve2;
        }


        if (ValImage[4] == 4) {
            Imagepos[3] = R.drawable.reve4;
        }
        if (ValImage[5] == 5) {
            Imagepos[4] = R.drawable.reve5;
        }
        if (ValImage[6] == 6) {
            Imagepos[5] = R.drawable.reve6;
        }
        ((CustomGrid) ImageGrid.getAdapter()).notifyDataSetChanged();

        super.onResume();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mainpage);
        LiLayout=findViewById(R.id.linear);
        dataBHelper = new revelImgDatabase(this);

    // After the loop, itemID holds the ID column of the last row, or stays 0 when the table is
    // empty.
    Cursor data = dataBHelper.getData();
    while(data.moveToNext())
    {
        itemID = data.getInt(0);
    }
    data.close();
    Cursor data2 = dataBHelper.getData();
    // moveToFirst is false when the table has no rows, which leads into the else branch.
    if (data2 != null && data2.moveToFirst())
    {}
    else
    {
        data2.close();

        // On this empty-table path every ValImage slot is still 0, so none of these checks match
        // and all six tiles keep the lock picture.
        if (ValImage[1] == 1) {
            Imagepos[0] = R.drawable.reve1;
        }


        if (ValImage[2] == 2) {
            Imagepos[1] = R.drawable.reve2;
        }
        if (ValImage[6] == 6) {
            Imagepos[5] = R.drawable.reve6;
        }

        if (ValImage[4] == 4) {
            Imagepos[3] = R.drawable.reve4;
        }
        if (ValImage[5] == 5) {
            Imagepos[4] = R.drawable.reve5;
        }
        if (ValImage[3] == 3) {
            Imagepos[2] = R.drawable.reve3;
        }


        CustomGrid adapter = new CustomGrid(this, Imagepos);
        ImageGrid = findViewById(R.id.grid);
        ImageGrid.setAdapter(adapter);
        ImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridPosition = position;

                // position is 0-based while the stored text is 1-based: tapping the third tile
                // stores "3", which unlocks Imagepos[2] on the next read.
                dataBHelper.addDataval(Integer.toString(GridPosition + 1));


                Intent intent = new Intent(RevelImageActivity.this, revealdetailactivity.class);
                // The zero-based position is passed on, and revealdetailactivity uses it to index
                // its Images array.
                intent.putExtra("Imageposi", GridPosition);
                startActivity(intent);
            }
        });
    }


            // Reads every row into ValImage with the same value-to-slot mapping that onResume
            // uses, counting the rows in value.
            if (data2 != null && data2.moveToFirst()){

            do
            {
        ValImage[data2.getInt(data2.getColumnIndex("name"))] = data2.getInt(data2.getColumnIndex("name"));

                value++;
        Log.i("DDD",Integer.toString(ValImage[data2.getInt(data2.getColumnIndex("name"))]));
            }
            while(data2.moveToNext());


        }
        data2.close();

        // Same unlock mapping as onResume: slot n set means tile n-1 shows reve n.
        if (ValImage[1] == 1) {
            Imagepos[0] = R.drawable.reve1;
        }


        if (ValImage[2] == 2) {
            Imagepos[1] = R.drawable.reve2;
        }
        if (ValImage[6] == 6) {
            Imagepos[5] = R.drawable.reve6;
        }

        if (ValImage[4] == 4) {
            Imagepos[3] = R.drawable.reve4;
        }
        if (ValImage[5] == 5) {
            Imagepos[4] = R.drawable.reve5;
        }
        if (ValImage[3] == 3) {
            Imagepos[2] = R.drawable.reve3;
        }


        CustomGrid adapter = new CustomGrid(this, Imagepos);
        ImageGrid = findViewById(R.id.grid);
        ImageGrid.setAdapter(adapter);
        ImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridPosition = position;

                dataBHelper.addDataval(Integer.toString(GridPosition + 1));


                Intent intent = new Intent(RevelImageActivity.this, revealdetailactivity.class);
                intent.putExtra("Imageposi", GridPosition);
                startActivity(intent);
            }
        });

    }
}
