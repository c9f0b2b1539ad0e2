package com.weldavo.learn_spotfire_bi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Shows post titles and links scraped from the sitemap page. Leaving, by Back or the button, shows
 * an interstitial ad when one is loaded, otherwise goes straight to MainActivity.
 */
public class TricksActivity extends Activity {
    // Declare Variables
    ListView mylistview;
    ListViewAdapter adapter;
    ProgressDialog mProgressDialog;
    ArrayList<HashMap<String, String>> arraylist;
    String url = "https://posts.example/sitemap.html";
    /**
     * These key names match the literals used to fill each row map in doInBackground; change both
     * together.
     */
    static String POST = "post_name";
    static String PLINK = "post_link";
    InterstitialAd mInterstitialAd;
    AsyncTask<Void, Void, Void> mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tricks);
        // Execute Jsoup Class
        mTask = new JsoupListView().execute();
        // Load The ADD
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Closing the ad requests a fresh one, then replaces this screen with MainActivity, so
        // both exit paths end in the same place.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                finish();
                Intent HomeIntent = new Intent(TricksActivity.this, MainActivity.class);
                startActivity(HomeIntent);
            }
        });

        // Loading starts at creation so an ad may be ready by the time the user leaves.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
            // Code TO exit the event and finish activity
            finish();
            Intent HomeIntent = new Intent(this, MainActivity.class);
            startActivity(HomeIntent);
        }
    }

    // A download still running is dropped with its dialog, so neither outlives this screen.
    @Override
    protected void onDestroy() {
        mTask.cancel(true);
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    public void btnTrickHandlor(View v) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // Code TO exit the event and finish activity
            finish();
            Intent HomeIntent = new Intent(this, MainActivity.class);
            startActivity(HomeIntent);
        }
    }


    // Download the post list page in background

    private class JsoupListView extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(TricksActivity.this);
            // Set Dialog Title Message
            mProgressDialog.setTitle("Learn Spotfire BI");
            // Set Progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show Progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Create an array to populate the data
            arraylist = new ArrayList<HashMap<String, String>>();
            // Only IOException is caught; after a failed download, or on a page without Post_Table,
            // the list stays empty and no rows are shown.
            try {
                // Connect to the Website URL
                Document doc = Jsoup.connect(url).get();

                // Identify which part to parse
                Element list = doc.getElementById("Post_Table");

                // Select all links inside it
                Elements PostList = list == null ? new Elements() : list.select("a[href]");

                // Locate the content container
                for (Element The_PostList : PostList) {

                    // One map per link: its title attribute and its href as written, which may be
                    // relative; a missing attribute gives an empty string.
                    HashMap<String, String> map = new HashMap<String, String>();

                    // Locate A title
                    map.put("post_name", The_PostList.getElementsByTag("a").attr("title"));
                    // Locate A Linkage
                    map.put("post_link", The_PostList.getElementsByTag("a").attr("href"));


                    arraylist.add(map);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after the download, so the ListView is bound here; the dialog
         * closes only after binding.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Locate the ListView
            mylistview = (ListView) findViewById(R.id.post_list);
            // Pass the results into ListViewAdapter.java
            adapter = new ListViewAdapter(TricksActivity.this, arraylist);
            // Bind the adapter to the ListView
            mylistview.setAdapter(adapter);
            // Close the progressdialog
            mProgressDialog.dismiss();
        }
    }

}
