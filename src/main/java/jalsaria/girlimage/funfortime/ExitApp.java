/*
 * Exit screen that asks the user to confirm leaving. "Yes" hands over to ExitAppBox's dialog, and
 * "No" starts StartGridActivity. A background task posts the package name to a server through
 * AdApi. From the JSON reply it stores the banner image URL and banner package in static ValConst
 * fields, then lists the returned apps in a four-column grid. Tapping a grid item or the banner
 * opens that app's Play Store page.
 */
package jalsaria.girlimage.funfortime;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitApp extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ArrayList<Addatamodel> appLists;
    private ExitAdapter adapterExit=null;
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    ImageView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitapp);

        recyclerView = findViewById(R.id.recycle_view_exit);

        Button yes_button=findViewById(R.id.btn_yes);

        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What happens next is decided by ExitAppBox's dialog.
                new ExitAppBox().showDialog(ExitApp.this);
            }
        });
        Button no_button=findViewById(R.id.btn_no);
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so it stays on the back stack under the new
                // StartGridActivity.
                startActivity(new Intent(ExitApp.this,StartGridActivity.class));
            }
        });
        banner=findViewById(R.id.banner_icon);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appbannerpackage must be non-null here. An empty value means no banner target is
                // known, and the tap is ignored.
                if(!ValConst.Appbannerpackage.isEmpty()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ValConst.Appbannerpackage));
                    startActivity(browserIntent);
                }
            }
        });


        // The ValConst fields are static, so this shows whatever banner an earlier fetch in this
        // process stored. onPostExecute loads the banner again from the new reply.
        if(ValConst.banner_icon != null) {
            try {
                // No disk cache is used, so the URL is fetched again each time. If loading fails,
                // icon128 is shown instead.
                Glide.with(this).load(ValConst.banner_icon).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.drawable.icon128).into(banner);
            } catch (Exception e) {
            }
         }
            // Started after the views are looked up, because onPostExecute uses recyclerView and
            // banner.
            new getExitData().execute();
        }
    /**
     * The empty body swallows the back key. This screen can only be left through its buttons, the
     * banner or an app tap.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * An inner class, so it can reach the activity's views and the appLists field.
     */
    private class getExitData extends AsyncTask<String , String , String> {
        /**
         * Holds the reply because doInBackground returns null; onPostExecute reads this field
         * instead of its parameter.
         */
        String responsestr;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String...strings) {
            String packageName = getApplicationContext().getPackageName();
            String URL = "http://www.appgrid.example/apps/GetAppGrid.php";
            // Runs on the worker thread, so AdApi's blocking call does not stall the UI.
            this.responsestr = AdApi.callAPI(ExitApp.this, URL, packageName);
            Log.i("response_login", "response_login:" + this.responsestr);
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            Log.i("res_que", "res_que : " + responsestr);
            // The list is replaced before parsing. A null reply leaves it empty, and a parse error
            // keeps only the entries added before the error.
            appLists = new ArrayList<>();
            if (responsestr != null) {
                try {
                    JSONObject jsonObject =new JSONObject(responsestr);

                    // Both banner keys are read before the list. If either key is missing,
                    // getString throws, parsing stops, and the grid is built empty.
                    ValConst.banner_icon = jsonObject.getString("appbanner");
                    ValConst.Appbannerpackage = jsonObject.getString("banner_PackageName");

                    // A missing or non-array "data" key throws a JSONException here and ends
                    // parsing.
                    if (jsonObject.getJSONArray("data") != null) {
                        JSONArray data_jsonArray = jsonObject.getJSONArray("data");
                        // Every element needs all three string keys. For example, if element 2
                        // lacks "appIcon", the list keeps elements 0 and 1 and stops.
                        for (int i = 0; i < data_jsonArray.length(); i++) {
                            JSONObject data_obj = (JSONObject) data_jsonArray.get(i);
                            String appName = data_obj.getString("appName");
                            String appIcon = data_obj.getString("appIcon");
                            String appPackageName = data_obj.getString("appPackageName");
                            appLists.add(new Addatamodel(appName, appPackageName, appIcon));
                        }
                   }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
           adapterExit = new ExitAdapter(getApplicationContext(),appLists);
            recyclerView.setHasFixedSize(true);
            // Four columns with reverseLayout set to true, so filling starts at the bottom: the
            // first app appears in the bottom row.
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4,GridLayoutManager.VERTICAL,true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapterExit);
            // The touch listener reports the adapter position of the tapped child. That position
            // indexes appLists, the same list the adapter draws.
            recyclerView.addOnItemTouchListener(new ExitAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new ExitAdapter.ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Builds the Play Store details link from that entry's package name.
                    String appPackage = appLists.get(position).getAppPackageName();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+appPackage));
                    startActivity(browserIntent);
                }
                @Override
                public void onLongClick(View view, int position) {
                }
            }));

            // Shows the banner URL that this reply just stored.
            if(ValConst.banner_icon != null) {
                try {
                    Glide.with(ExitApp.this).load(ValConst.banner_icon).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.drawable.icon128).into(banner);
                } catch (Exception e) {
                }
            }
        }
    }



    /**
     * Binds each Addatamodel to the "item" layout: the name goes to the text view, and the icon
     * URL is loaded with Picasso.
     */
    public static class ExitAdapter extends RecyclerView.Adapter<ExitAdapter.ViewHolder> {

        private ArrayList<Addatamodel> dataAdapterBeans;
        private Context context;

        public ExitAdapter() {
        }
        public ExitAdapter(Context context, ArrayList<Addatamodel> dataAdapterBeans) {
            this.dataAdapterBeans=dataAdapterBeans;
            this.context=context;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item, parent, false);
            return new ViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            holder.appName.setText(dataAdapterBeans.get(position).getAppName());
            holder.appName.setSelected(true);
            // Picasso loads the icon URL asynchronously into the holder's ImageView.
            Picasso.with(context).load(dataAdapterBeans.get(position).getAppIcon()).into(holder.appIcon);
        }
        @Override
        public int getItemCount() {
            return dataAdapterBeans.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView appIcon;
            private TextView appName;
            private CardView relback;

            public ViewHolder(View viewHolder) {
                super(viewHolder);
                appName = viewHolder.findViewById(R.id.appName1);
                appIcon = viewHolder.findViewById(R.id.appIcon1);
            }
        }

        public interface ClickListener {
            void onClick(View view, int position);

            void onLongClick(View view, int position);
        }
        /**
         * Turns raw touches on the RecyclerView into item clicks and long presses through a
         * GestureDetector.
         */
        public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

            private GestureDetector gestureDetector;
            private ClickListener clickListener;

            public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clickListener) {
                this.clickListener = clickListener;
                gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Returning true makes the detector report the finishing up event of a
                        // single tap, which is what triggers onClick below.
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        // A long press fires from the detector's own timer, so the child under the
                        // press point is looked up again here.
                        View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null && clickListener != null) {
                            clickListener.onLongClick(child, recycleView.getChildPosition(child));
                        }
                    }
                });
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // Every intercepted event is fed to the detector. Only when it reports a tap does
                // the item under the finger get onClick.
                if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                    clickListener.onClick(child, rv.getChildPosition(child));
                }
                // Returning false never claims the gesture, so the RecyclerView still scrolls
                // normally.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        }


    }
}
