/*
 * Shows a grid of six pictures, each drawn with a lock image until it has been opened once.
 * Tapping a cell stores position + 1 through HelperDatabase and opens GidgetailActivity with that
 * position. Each stored number k sets ValImage[k] = k, which swaps Imagepos[k - 1] from the lock
 * image to that picture's cover image. onResume re-reads the table and redraws the grid.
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

public class ImageActivity extends AppCompatActivity {

    GridView ImageGrid;
    LinearLayout LiLayout;
    public int GridPosition;
    HelperDatabase dataBHelper;

    int itemID;

      @Override
      @SuppressLint("WrongConstant")
      protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mainpage);

        LiLayout =findViewById(R.id.linear);
        dataBHelper = new HelperDatabase(this);

        Cursor cursor1 = dataBHelper.getData();

        // Leaves itemID at the ID of the last row, or at 0 when the table is empty.
        while (cursor1.moveToNext()){
            itemID = cursor1.getInt(0);
        }
        cursor1.close();

        // A second cursor, used to mark which pictures have been opened.
        final Cursor data = dataBHelper.getData();
        // nothing unlocked yet: show the grid with the current images
        if (data == null || !data.moveToFirst()){
            data.close();
            // On an empty table ValImage is still all zeros, so none of these tests pass and every
            // cell keeps the lock image.
            if (ValImage[1]==1){ Imagepos[0] = R.drawable.pic1cloth; }
            if (ValImage[2]==2){ Imagepos[1] = R.drawable.pic2cloth; }
            if (ValImage[6]==6){ Imagepos[5] = R.drawable.pic6cloth; }
            if (ValImage[4]==4){ Imagepos[3] = R.drawable.pic4cloth; }
            if (ValImage[5]==5){ Imagepos[4] = R.drawable.pic5cloth; }
            if (ValImage[3]==3){ Imagepos[2] = R.drawable.pic3withcloth; }
            CustomGrid adapter = new CustomGrid(this, Imagepos);
            ImageGrid =findViewById(R.id.grid);
            ImageGrid.setAdapter(adapter);
            ImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    GridPosition = position;
                    // Stored before the detail screen starts, so onResume sees it on return. For
                    // example, tapping cell 2 stores "3".
                    dataBHelper.addDataval(Integer.toString(GridPosition+1));

                    Intent in = new Intent(ImageActivity.this, GidgetailActivity.class);
                    in.putExtra("Imagepos", GridPosition);
                    startActivity(in);
                }
            });
        }
        if (data != null && data.moveToFirst()){
        do {
            int index = data.getColumnIndex("name");
            // A stored k sets slot k. ValImage has 10 slots, so values 0 to 9 fit. Duplicate rows
            // just set the same slot again.
            ValImage[data.getInt(index)]=data.getInt(index);
          // Counts the rows read.
          value++;
            Log.i("DDD", Integer.toString(ValImage[data.getInt(index)]));

        } while (data.moveToNext());
    }
        // Reached whether or not the table had rows. The grid built below replaces the adapter and
        // listener set in the empty-table branch.
        data.close();
        // Slot k drives cell k - 1. For example, ValImage[3] == 3 turns cell index 2 into
        // pic3withcloth.
        if (ValImage[1]==1)
        {
           Imagepos[0] = R.drawable.pic1cloth;
        }

        if (ValImage[4]==4){ Imagepos[3] = R.drawable.pic4cloth; }
        if (ValImage[5]==5){ Imagepos[4] = R.drawable.pic5cloth; }
        if (ValImage[6]==6){ Imagepos[5] = R.drawable.pic6cloth; }

        if (ValImage[3]==3){
            Imagepos[2] = R.drawable.pic3withcloth;
        }
        if (ValImage[2]==2){
            Imagepos[1] = R.drawable.pic2cloth;
        }
        CustomGrid adapter = new CustomGrid(this, Imagepos);
        ImageGrid =findViewById(R.id.grid);
        ImageGrid.setAdapter(adapter);
        ImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                GridPosition = position;
                dataBHelper.addDataval(Integer.toString(GridPosition+1));

                Intent in = new Intent(ImageActivity.this, GidgetailActivity.class);
                in.putExtra("Imagepos", GridPosition);
                startActivity(in);
            }
        });


    }


    /**
     * Slot 0 is never marked, because stored numbers start at 1.
     */
    int[] ValImage = new int[10];


    /**
     * Six cells, all locked at the start. Entries are only ever switched to cover images, never
     * back to the lock.
     */
    int[] Imagepos ={R.drawable.lockpic,
            R.drawable.lockpic,
            R.drawable.lockpic,
            R.drawable.lockpic,
            R.drawable.lockpic,
            R.drawable.lockpic};


    private LinearLayout adView;
    private RelativeLayout nativeBannerAdContainer;


    int value=0;

    StartAppAd startAppAd = new StartAppAd(this);



    @Override
    public void onBackPressed() {
        // Opens OptionActivity instead of running the default back handling, so this screen is not
        // finished.
        StartAppAd.onBackPressed(this);
        Intent in2= new Intent(ImageActivity.this,OptionActivity.class);
        startActivity(in2);

        }
    @Override
    protected void onResume() {
          // Re-reads the stored numbers, so a picture opened since onCreate shows as unlocked.
          Cursor data = dataBHelper.getData();
          // Every row is read again, so the repeated marks from onCreate are harmless.
          while (data.moveToNext()){
              ValImage[data.getInt(data.getColumnIndex("name"))] = data.getInt(data.getColumnIndex("name"));
          }
          data.close();
          // Each marked slot swaps its cell. The grid is then redrawn from its adapter, which was
          // built from this same Imagepos array.
          if (ValImage[1]==1)
        {
           Imagepos[0] = R.drawable.pic1cloth;
        }if (ValImage[3]==3)
        {
            Imagepos[2] = R.drawable.pic3withcloth;
        }
        if (ValImage[2]==2)
        {
            Imagepos[1] = R.drawable.pic2cloth;
        }
        if (ValImage[4]==4)
        {
            Imagepos[3] = R.drawable.pic4cloth;
        }
        if (ValImage[5]==5)
        {
            Imagepos[4] = R.drawable.pic5cloth;
        }
        if (ValImage[6]==6)
        {
            Imagepos[5] = R.drawable.pic6cloth;
        }
        ((CustomGrid) ImageGrid.getAdapter()).notifyDataSetChanged();

        super.onResume();
    }


}
