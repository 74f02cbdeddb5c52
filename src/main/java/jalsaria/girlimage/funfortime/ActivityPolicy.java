/*
 * Shows a bundled HTML page from the app's assets in a full-window WebView. A progress dialog is
 * shown before the load starts and is closed by the WebViewClient once a page finishes. Links open
 * inside the same view. A load error fills one shared alert dialog with the error text and shows
 * it.
 */
package jalsaria.girlimage.funfortime;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ActivityPolicy extends Activity {

    private WebView webview;
    private static final String TAG = "Main";
    private ProgressDialog progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.policyactivity);

        webview = findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        // Lets scripts in the loaded pages run, and adds pinch and zoom controls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //prevents the screen from just stretching horizontally
        webSettings.setLoadWithOverviewMode(true);
        // Together with overview mode, the page lays out at its own declared width and is then
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);


        // Built once and reused by every error callback, so each new error rewrites the title,
        // message and button of this one dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Shown before loadUrl so it covers the whole first load; it stays up until onPageFinished
        // dismisses it.
        progressBar = ProgressDialog.show(this, "Please Wait...", "Loading...");


        //prevent the url to open in default browser
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {		//whenever any link is clicked this method triggers
                Log.i(TAG, "Processing webview url Btnclick...");
                // Loading the link in this view and returning true keeps navigation inside the
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {	//page has loaded
                Log.i(TAG, "Finished loading URL: " +url);


                // The guard is needed because onPageFinished fires for later pages too, after the
                // dialog is already gone.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
            // Logs the description and shows it in the shared dialog.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);

                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The listener does nothing; the dialog button closes the dialog by itself.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        // Loaded only after the client is set, so the callbacks above apply to this first page
        // too.
        webview.loadUrl("file:///android_asset/cardloan.html");
    }  //oncreate
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
