package jalsaria.girlimage.funfortime;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen. It starts the StartApp SDK with a custom splash, starts OneSignal, and fetches a
 * list of recommended apps from a backend in the background to fill a four-column grid. On the
 * first run only, it also sends a one-off background request to a second endpoint. The text button
 * opens OptionActivity and then shows an interstitial ad. The privacy link opens ActivityPolicy.
 * Tapping a grid item opens that app's store page.
 */
public class StartGridActivity extends AppCompatActivity {
    RecyclerView AdRecycler;
    /**
     * Filled in AdGetInfo.onPostExecute and read by position in the grid click handler; it stays
     * null until that task finishes.
     */
    private ArrayList<Addatamodel> Admodel;
    private StartAdapter AdAdapter = null;
    private StartAppAd startAppAd = new StartAppAd(this);
    LinearLayout Policy;
    ListView lv_data;

    ImageView banner;
    private LinearLayout adView;

    @Override
    public void onBackPressed() {

        // The default handling finishes this activity, then ExitApp is started.
        super.onBackPressed();
        startActivity(new Intent(this,ExitApp.class));

    }
    /**
     * Key of the first-run flag, kept in a preferences file named after the package.
     */
    private static String INSTALL_PREF = "new_AppInstall";

    /**
     * Returns the flag's previous value and sets it on the first call. The first launch returns
     * false and writes true with commit, which writes synchronously; every later call returns
     * true.
     */
    public static boolean checkInstall( Context c )
    {
        SharedPreferences mAppPref = c.getSharedPreferences(c.getPackageName(),Context.MODE_PRIVATE);
        boolean result = mAppPref.getBoolean(INSTALL_PREF,false);

        if (!result)
        {
            mAppPref.edit().putBoolean(INSTALL_PREF,true).commit();
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstapp);
        // The SDK is initialised before the splash and before any ad call below.
        StartAppSDK.init(this, getString(R.string.startapp_id), true);

        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.USER_DEFINED)
                        .setCustomScreen(R.layout.splash)
        );
        // Runs the recommended-apps request off the main thread; the grid is only built in
        // onPostExecute.
        new AdGetInfo().execute();

        OneSignal.startInit(this).init();

        AdRecycler=findViewById(R.id.recycle_view_exit);
        startAppAd.show();

        TextView next=findViewById(R.id.txtfirst);
         // Only the first launch sends AppDownload. The flag is written before the request runs,
         // so a failed request is not sent again on later launches.
         if(!checkInstall(this))
            {
                new AppDownload().execute();
            }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // OptionActivity is started first and the interstitial is shown after, from this
                // activity's context.
                Intent intent = new Intent(StartGridActivity.this,OptionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

                    StartAppAd.showAd(StartGridActivity.this);

            }
        });



        Policy =findViewById(R.id.txtPrivacy);

        Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Intent policyIntent = new Intent(getApplicationContext(), ActivityPolicy.class);

                policyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Add the flag of CLEAR_TOP


                startActivity(policyIntent); //start the Intent





            }
        });

    }



    /**
     * Binds each Addatamodel to the item layout, setting the app name as text and loading the icon
     * through Picasso. Clicks are not handled here but by RecyclerTouchListener.
     */
    public static class StartAdapter extends RecyclerView.Adapter<StartAdapter.ViewHolder> {

        private ArrayList<Addatamodel> dataAdapterBeans;
        private Context context;



        /**
         * Leaves the list null, so getItemCount would throw if this adapter were ever attached.
         */
        public StartAdapter()
        {
        }

        public StartAdapter(Context context,ArrayList<Addatamodel> dataAdapterBeans)
        {

            this.dataAdapterBeans=dataAdapterBeans;
            this.context=context;

        }



        @Override
        public StartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType)
        {

            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder,final int position)
        {

            holder.appName.setText(dataAdapterBeans.get(position).getAppName());
            // A TextView only runs its marquee scroll while selected, so it is set selected.
            holder.appName.setSelected(true);

            // Picasso fetches the icon from the model's icon string and fills the ImageView when
            // the download is done.
            Picasso.with(context).load(dataAdapterBeans.get(position).getAppIcon()).into(holder.appIcon);


        }

        @Override
        public int getItemCount()
        {

            return dataAdapterBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView appName;
            private ImageView appIcon;
            private CardView relback;
            public ViewHolder(View itemView)
            {
                super(itemView);
                appName= itemView.findViewById(R.id.appName1);
                appIcon= itemView.findViewById(R.id.appIcon1);


            }
        }


        /**
         * Callback for a tapped or long-pressed grid child, given with its adapter position.
         */
        public interface ClickListener
        {
            void onClick(View view,int position);
            void onLongClick(View view,int position);
        }

        /**
         * Turns raw touches on a RecyclerView into click and long-click callbacks through a
         * GestureDetector, without consuming the events.
         */
        public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
            private GestureDetector gestureDetector;
            private ClickListener clickListener;

            public RecyclerTouchListener(Context context,final RecyclerView recyclerView,final ClickListener clickListener)
            {

                this.clickListener=clickListener;

                gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
                {

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Returning true here makes gestureDetector.onTouchEvent report true for
                        // the up event of a single tap, which is what onInterceptTouchEvent
                        // checks.
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Looks up the child under the press point and reports it only when one
                        // exists and a listener is set.
                        View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
                        if(child!=null && clickListener!=null)
                        {
                            clickListener.onLongClick(child,recyclerView.getChildPosition(child));

                        }
                    }
                });
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child=rv.findChildViewUnder(e.getX(),e.getY());
                // The detector only sees events that land on a child while a listener is set,
                // because of short-circuit evaluation; it answers true once per tap, so onClick
                // fires once per tap.
                if(child!=null && clickListener!=null&& gestureDetector.onTouchEvent(e))
                {

                    clickListener.onClick(child,rv.getChildPosition(child));

                }
                // Returning false never steals the gesture, so scrolling and child views keep
                // getting their events.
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


    /*............................. AppRecommandation ..........................................*/



    private class AdGetInfo extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground on a worker thread and read in onPostExecute on the main
         * thread; AsyncTask makes the write visible there.
         */
        String responsestr;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String app_id = getApplicationContext().getPackageName();

            // The package name is sent as the app id. The raw response is kept in responsestr, and
            // a null response leaves the grid empty.
            responsestr = AdApi.callAPI(StartGridActivity.this, "http://www.apps-backend.example/api/GetAppGrid.php", app_id);
            Log.i("response_login", "response_login:" + responsestr);


            // The result goes through responsestr, not the return value.
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            Log.i("res_que", "res_que : " + responsestr);

            // A fresh list is built on each run and replaces the field that the click handler
            // reads.
            Admodel = new ArrayList<Addatamodel>();

            JSONObject jsonObj;
            if (responsestr != null)
            {

                try {
                    jsonObj = new JSONObject(responsestr);

                    // getJSONArray throws JSONException when "data" is missing or is not an array.
                    // The catch then logs it, and the list keeps only the entries added before the
                    // failure.
                    if (jsonObj.getJSONArray("data") != null) {

                        JSONArray dataArray = jsonObj.getJSONArray("data");

                        for (int i = 0; i < dataArray.length(); i++) {

                            // Each element must be an object with appName, appIcon and
                            // appPackageName; a missing key also ends the loop through the catch.
                            JSONObject appObject = (JSONObject) dataArray.get(i);

                            String appName = appObject.getString("appName");
                            String appIcon = appObject.getString("appIcon");
                            String appPackageName = appObject.getString("appPackageName");

                            // The constructor takes name, package, icon, which is not the order in
                            // which they were read.
                            Admodel.add(new Addatamodel(appName, appPackageName, appIcon));


                        }




                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The adapter is built even when the list is empty, so a failed request shows an empty
            // grid.
            AdAdapter = new StartAdapter(getApplicationContext(), Admodel);


            AdRecycler.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
            AdRecycler.setLayoutManager(layoutManager);
            AdRecycler.setAdapter(AdAdapter);


            // A tap reads the package at the tapped position and opens its store page through
            // ACTION_VIEW; long presses do nothing.
            AdRecycler.addOnItemTouchListener(new StartAdapter.RecyclerTouchListener(getApplicationContext(), AdRecycler, new StartAdapter.ClickListener() {
                @Override
                public void onClick(View view, int position) {

                    String AD_Package = Admodel.get(position).getAppPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AD_Package)));
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        }
    }

    /**
     * Sends the package name to a counting endpoint in the background; the response is only
     * logged.
     */
    private class AppDownload extends AsyncTask<String, String, String> {
        String responsestr;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String app_id = getApplicationContext().getPackageName();

            responsestr = AdApi.callAPI(StartGridActivity.this, "http://apps-backend.example/api/SaveAppCount.php", app_id);
            Log.i("response_login", "response_login:" + responsestr);


            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            Log.i("res_que", "res_que : " + responsestr);



            }

    }

}
