package dev.TaltaVo.AudioSpectrumLiveWallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import b.b.k.j;

import c.a.b.n;
import c.a.b.o;
import c.a.b.w.d_2;
import c.a.b.w.f;
import c.a.b.w.l;

import spectrum.wallpaper.app.ConfigErrorListener;
import spectrum.wallpaper.app.ConfigResponseListener;

/**
 * Splash screen. When a network is available, it starts the remote config request. After 5 s it
 * always opens MainActivity, whether or not the config has arrived.
 */
public class SplashActivity extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        boolean connected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and then no request
        // is made.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            connected = true;
        }


        if (connected) {
            String url = "https://drive.google.com/uc?export=download&id=YOUR_CONFIG_FILE_ID";
            n jsonObjectRequest = new c.a.b.w.j
                    (0, url, new ConfigResponseListener(this), new ConfigErrorListener(this));

            // 建立請求佇列
            c.a.b.w.b_2 network = new c.a.b.w.b_2(new f());
            Context applicationContext = getApplicationContext();
            l cacheDirSupplier = new l(applicationContext);
            o requestQueue = new o(new d_2(cacheDirSupplier), network);

            // 停止舊的分派執行緒後重新啟動
            c.a.b.d_2 cacheDispatcher = requestQueue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.g = true;
                cacheDispatcher.interrupt();
            }
            for (c.a.b.j networkDispatcher : requestQueue.h) {
                if (networkDispatcher != null) {
                    networkDispatcher.g = true;
                    networkDispatcher.interrupt();
                }
            }
            (requestQueue.i = new c.a.b.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
            // One network dispatcher is started per slot in h. The array length fixes how many
            // there are.
            for (int i = 0; i < requestQueue.h.length; i++) {
                c.a.b.j networkDispatcher = new c.a.b.j(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
                requestQueue.h[i] = networkDispatcher;
                networkDispatcher.start();
            }

            // 將請求加入佇列
            jsonObjectRequest.j = requestQueue;
            synchronized (requestQueue.b) {
                requestQueue.b.add(jsonObjectRequest);
            }
            jsonObjectRequest.i = requestQueue.a.incrementAndGet();
            jsonObjectRequest.b("add-to-queue");
            requestQueue.a(jsonObjectRequest, 0);
            if (!jsonObjectRequest.k) {
                requestQueue.d.add(jsonObjectRequest);
            } else {
                requestQueue.c.add(jsonObjectRequest);
            }

        }

        // This fires once after 5000 ms. The 1000 ms ticks do nothing. The config listeners hold
        // this activity even after it has finished.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished){}
            public void onFinish() {
                Intent in = new Intent(getBaseContext(), MainActivity.class);
                startActivity(in);
                finish();
            }
        }.start();
    }
}
