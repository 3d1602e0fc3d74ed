/*
 * Runs two independent paths from onCreate: a one-off Volley queue whose GET answer goes to
 * ConfigResponseListener or ConfigErrorListener, and a CountDownTimer that later launches
 * MainActivity. Neither waits for the other.
 */
package dev.TaltaVo.AudioSpectrumLiveWallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import spectrum.wallpaper.app.ConfigErrorListener;
import spectrum.wallpaper.app.ConfigResponseListener;

import java.io.File;

import org.json.JSONObject;

/**
 * Splash screen. When a network is available, it starts the remote config request. After 5 s it
 * opens MainActivity once, whether or not the config has arrived.
 * Closing the splash before then cancels this.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can cancel it; onDestroy relies on onCreate having assigned it.
     */
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        boolean connected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no default network, which leaves connected false
        // so no config request is made.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            connected = true;
        }


        if (connected) {
            String url = "https://drive.google.com/uc?export=download&id=YOUR_CONFIG_FILE_ID";
            Request<JSONObject> jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.GET, url, null, new ConfigResponseListener(this), new ConfigErrorListener(this));

            // 建立請求佇列
            BasicNetwork network = new BasicNetwork(new HurlStack());
            Context applicationContext = getApplicationContext();
            // The cache directory, cacheDir/volley, is resolved lazily when the cache first needs
            // it.
            DiskBasedCache.FileSupplier cacheDirSupplier = () -> new File(applicationContext.getCacheDir(), "volley");
            // Each onCreate builds a new queue, so a recreated splash sends the config request
            // again.
            RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDirSupplier), network);

            // 停止舊的分派執行緒後重新啟動
            requestQueue.start();

            // 將請求加入佇列
            requestQueue.add(jsonObjectRequest);

        }

        // onTick does nothing; only onFinish, after 5000 ms, matters.
        timer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished){}
            public void onFinish() {
                Intent in = new Intent(getBaseContext(), MainActivity.class);
                startActivity(in);
                // Finishing here keeps Back in MainActivity from returning to the splash.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
