/*
 * Shows the wallpaper cards kept by LWApplication in a RecyclerView, and lets the user add a card
 * through a dialog, remove cards in remove mode, and apply one through the system live wallpaper
 * chooser. The dialog field links the dialog builders to onActivityResult: a result with request
 * code 3 fills the path and name fields of the stored dialog, while code 7 makes
 * LWApplication.pendingCard, set in onCardClick, the active card. Cards are saved to data.json in
 * onPause and read back in onResume, where each path not yet listed starts a CardLoadTask that
 * reports back through onCardLoaded. onCreate also sets up ad views and loaders with unit ids from
 * RemoteConfig.Values.
 */
package dev.TaltaVo.AudioSpectrumLiveWallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.m;

import c.b.b.c.a.f;
import c.b.b.c.a.l;
import c.b.b.c.b.l.d_2;
import c.b.b.c.e.a.bo;
import c.b.b.c.e.a.e20;
import c.b.b.c.e.a.fm;
import c.b.b.c.e.a.fn;
import c.b.b.c.e.a.i50;
import c.b.b.c.e.a.in;
import c.b.b.c.e.a.kn;
import c.b.b.c.e.a.kq;
import c.b.b.c.e.a.lq;
import c.b.b.c.e.a.mm;
import c.b.b.c.e.a.ut;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import spectrum.wallpaper.app.AddWallpaperCancelListener;
import spectrum.wallpaper.app.AddWallpaperConfirmListener;
import spectrum.wallpaper.app.Card;
import spectrum.wallpaper.app.CardAdapter;
import spectrum.wallpaper.app.CardLoadTask;
import spectrum.wallpaper.app.ChooseFileListener;
import spectrum.wallpaper.app.MainAdContentHandler;
import spectrum.wallpaper.app.MainAdLoadHandler;
import spectrum.wallpaper.app.RemoteConfig;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the CardAdapter.Listener given to the adapter (onCardClick) and as the
 * CardLoadTask.Callback given to each load task (onCardLoaded).
 */
public class MainActivity extends AppCompatActivity implements CardAdapter.Listener, CardLoadTask.Callback {
    /**
     * Its removeMode flag is turned on by the remove menu item and off by cancelRemoveCardFab, and
     * each change is followed by notifyDataSetChanged so every row redraws in the new mode.
     */
    public CardAdapter adapter=null;
    public CoordinatorLayout coordinatorLayout=null;
    public FloatingActionButton addCardFab=null;
    public FloatingActionButton cancelRemoveCardFab=null;
    public LayoutInflater layoutInflater=null;
    /**
     * Written by both showAddWallpaperDialog and showTipsDialog, and read by onActivityResult to
     * find the path and name fields.
     */
    public AlertDialog dialog=null;
    public FrameLayout adContainer;
    public c.b.b.c.a.h adView;
    /**
     * Not assigned anywhere in this class; onActivityResult uses it only once something has set
     * it.
     */
    public c.b.b.c.a.y.a_2 rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /* 權限要求 */
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request is made only while READ_EXTERNAL_STORAGE is not granted, and the rest of
            // onCreate runs without waiting for the user's answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // showAddWallpaperDialog and showTipsDialog inflate their views with this inflater, so it
        // must be set before the first-start tips dialog just below can open.
        layoutInflater=getLayoutInflater();

        // 檢查第一次執行
        SharedPreferences prefs=getSharedPreferences("firstStartPref", Context.MODE_PRIVATE);
        // showedTipsKey is set to true only by the tips dialog's OK button, so closing that dialog
        // any other way shows it again on the next launch.
        boolean isFirstStart=!prefs.getBoolean("showedTipsKey", false);
        if(isFirstStart){
            showTipsDialog();
        }

        // 初始化項目
        adapter=new CardAdapter(this, LWApplication.getCards(this), this);
        RecyclerView recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.coordinator_layout);
        addCardFab=(FloatingActionButton)findViewById(R.id.addCardFab);
        addCardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddWallpaperDialog(MainActivity.this);
            }
        });
        cancelRemoveCardFab=(FloatingActionButton)findViewById(R.id.cancelRemoveCardFab);
        // Remove mode starts off, so only addCardFab is visible; the two buttons swap each time
        // remove mode changes.
        cancelRemoveCardFab.hide();
        cancelRemoveCardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapter.removeMode){
                    adapter.removeMode=false;
                    adapter.notifyDataSetChanged();
                    cancelRemoveCardFab.hide();
                    addCardFab.show();
                }
            }
        });

        // redirectFlag must be non-null here or equals throws. finish() does not end onCreate, so
        // the ad setup below still runs before the activity is torn down.
        if (RemoteConfig.Values.redirectFlag.equals("1")) {
            Intent intent =new Intent("android.intent.action.VIEW", Uri.parse(RemoteConfig.Values.redirectUrl));
            startActivity(intent);
            finish();
        }



        // The callback passed here reads the adView and adContainer fields, which are only
        // assigned further down in onCreate, so it depends on those assignments having run by the
        // time it fires.
        m.e.x0(this, new c.b.b.c.a.w.c_2() {
            @Override
            public void a(c.b.b.c.a.w.b_2 initializationStatus) {
                // 初始化完成後建立廣告載入器
                MainActivity context = MainActivity.this;
                String adUnitId = RemoteConfig.Values.nativeAdUnitId;
                m.e.t(context, "context cannot be null");
                in adManager = kn.f.b;
                e20 adapterFactory = new e20();
                if (adManager == null) {
                    throw null;
                }
                bo loader = (bo) new fn(adManager, context, adUnitId, adapterFactory).d(context, false);
                c.b.b.c.a.a0.b_2.c_2 nativeAdListener = new c.b.b.c.a.a0.b_2.c_2() {};
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loader.H3(new i50(nativeAdListener));
                } catch (RemoteException e) {
                    d_2.u3("Failed to add google native ad listener", e);
                }
                // adView is given a size and sent a request only from this listener's c(...)
                // method, which also makes adContainer visible; nothing else in the class does
                // either.
                c.b.b.c.a.c_2 adListener = new c.b.b.c.a.c_2() {
                    @Override
                    public void c(l error) {
                        Display d = getWindowManager().getDefaultDisplay();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        d.getMetrics(displayMetrics);

                        float adWidthPixels = displayMetrics.widthPixels;
                        float density = displayMetrics.density;
                        // Converts the display width from pixels to density-independent units,
                        // truncating: a 1080-pixel-wide screen at density 2.75 gives 392.7, stored
                        // as 392.
                        int adWidth = (int) (adWidthPixels / density);

                        f adSize = f.a(MainActivity.this, adWidth);

                        adView.setAdSize(adSize);
                        adView.a(LWApplication.getAdRequestBuilder().a());

                        adContainer.setVisibility(View.VISIBLE);
                    }
                };
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loader.C1(new fm(adListener));
                } catch (RemoteException e) {
                    d_2.u3("Failed to set AdListener.", e);
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loader.U3(new ut(4, false, -1, false, 1, null, false, 0));
                } catch (RemoteException e) {
                    d_2.u3("Failed to specify native ad options", e);
                }
                c.b.b.c.a.d_2 adLoader;
                // If building fails, adLoader is made from a kq over a new lq instead, so adLoader
                // is always assigned and the request below is still sent.
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adLoader = new c.b.b.c.a.d_2(context, loader.b(), mm.a);
                } catch (RemoteException e) {
                    d_2.g3("Failed to build AdLoader.", e);
                    lq emptyDelegate = new lq();
                    adLoader = new c.b.b.c.a.d_2(context, new kq(emptyDelegate), mm.a);
                }
                adLoader.a(LWApplication.getAdRequestBuilder().a());
            }
        });


        //show the ad
        adContainer = findViewById(R.id.adView_container);
        adView = new c.b.b.c.a.h(MainActivity.this);
        adView.setAdUnitId(RemoteConfig.Values.bannerAdUnitId);

        adContainer.addView(adView);



        c.b.b.c.a.e adRequest = LWApplication.getAdRequestBuilder().a();
        c.b.b.c.a.y.a_2.a(this, RemoteConfig.Values.rewardedAdUnitId, adRequest, new MainAdLoadHandler(this));
    }


    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // This block runs on every activity result, whatever its request code, once rewardedAd is
        // non-null; it passes this activity to rewardedAd.c and a new MainAdContentHandler to
        // rewardedAd.b.
        if (rewardedAd != null) {
            rewardedAd.c(MainActivity.this);
            rewardedAd.b(new MainAdContentHandler(MainActivity.this));
        }


        // Code 3 fills the fields of whichever dialog was stored last. If that dialog has no such
        // fields (the tips dialog, for example), the lookups return null and nothing is filled.
        // A recreated activity (after a rotation) has stored none, so the add dialog opens again.
        if(requestCode==3&&resultCode==Activity.RESULT_OK){
            if(data!=null){
                final Uri uri=data.getData();
                if(uri==null) return;
                // Persisting the read grant keeps the content URI readable after the activity and
                // process go away, since the URI string itself is what goes into the path field.
                getContentResolver().takePersistableUriPermission(uri,Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if(dialog==null) showAddWallpaperDialog(this);
                EditText name_et= dialog.findViewById(R.id.name_edit_text);
                EditText path_et=dialog.findViewById(R.id.path_edit_text);
                if(path_et!=null && name_et!=null){
                    path_et.setText(uri.toString());
                    if(Objects.equals(uri.getScheme(), "file")){
                        name_et.setText(uri.getLastPathSegment());
                    }else{
                        // Other schemes are asked for OpenableColumns.DISPLAY_NAME; a null cursor
                        // returns with only the path filled in.
                        Cursor cursor=getContentResolver().query(uri,null,null,null,null);
                        if (cursor == null) return;
                        int nameIndex=cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        cursor.moveToFirst();
                        // A missing column or an empty result leaves the name field as it was;
                        // moveToFirst runs first, but the row-count check covers the case where it
                        // found no row.
                        if(nameIndex<0||cursor.getCount()==0){cursor.close();return;}
                        String name=cursor.getString(nameIndex);
                        // A null or empty display name keeps whatever the user had already typed.
                        if(name!=null&&name.length()!=0){
                            name_et.setText(name);
                        }
                        cursor.close();
                    }
                }
            }
        }else if(requestCode==7){
            // Only RESULT_OK from the chooser makes the pending card active; on cancel the active
            // card stays as it was. Either way pendingCard is cleared.
            if(resultCode==Activity.RESULT_OK) {
                LWApplication.setActiveCard(this, LWApplication.pendingCard);
                adapter.notifyDataSetChanged();
            }
            LWApplication.pendingCard=null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 項目
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SharedPreferences prefs=getSharedPreferences("options",MODE_PRIVATE);
        // The title names the action the next tap would take: with slideWallpaper true (default
        // false) it shows action_disallow_slide.
        menu.findItem(R.id.action_toggle_slide).setTitle((prefs.getBoolean("slideWallpaper",false)?R.string.action_disallow_slide:R.string.action_allow_slide));
        return true;
    }

    /**
     * Requires a non-null activity whose layoutInflater onCreate has already set; onActivityResult
     * also calls it when no dialog has been stored yet.
     */
    public static void showAddWallpaperDialog(final MainActivity activity){
        if (activity == null) {
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.add_wallpaper);

        // 創建視圖
        View dialogContent=activity.layoutInflater.inflate(R.layout.add_wallpaper_dialog,null);
        builder.setView(dialogContent);

        // 增加按鈕
        builder.setPositiveButton(R.string.ok, new AddWallpaperConfirmListener(activity));
        AddWallpaperCancelListener cancelListener = new AddWallpaperCancelListener(activity);
        builder.setNegativeButton(R.string.cancel, cancelListener);

        // Stored in activity.dialog so a later code 3 result can fill this dialog's fields.
        activity.dialog = builder.create();
        activity.dialog.show();

        // 瀏覽檔案動作
        Button browse_bt=activity.dialog.findViewById(R.id.choose_file_button);
        if(browse_bt!=null){
            browse_bt.setOnClickListener(new ChooseFileListener(activity));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        /* 目前桌布不是本程式時，清除設定 */

        WallpaperInfo info=WallpaperManager.getInstance(this).getWallpaperInfo();
        // When no live wallpaper is set (info is null) or it belongs to another package, the
        // active card is cleared so no card shows as applied.
        if(info==null||!Objects.equals(info.getPackageName(),getPackageName())){
            LWApplication.setActiveCard(this, null);
            adapter.notifyDataSetChanged();
        }

        /* Load Cards 從json取資料 */

        List<Card> items=LWApplication.getCards(this);

        // data.json has the form {"cards":[{"name":...,"path":...}]}, as written by onPause; a
        // missing file, as on first run, is only caught and logged.
        try{
            FileInputStream fis=openFileInput("data.json");
            try{
                BufferedReader bfr=new BufferedReader(new InputStreamReader(fis));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                while ((line=bfr.readLine())!=null) {
                    stringBuilder.append(line).append('\n');
                }
                String data=stringBuilder.toString();
                JSONObject jsonObject=new JSONObject(data);
                JSONArray jsonArray=jsonObject.getJSONArray("cards");
                // Only entries whose path matches no card already in the list start a
                // CardLoadTask; the task adds its card later through onCardLoaded.
                for(int i=0;i<jsonArray.length();i++){
                    boolean[] found=new boolean[1];
                    found[0]=false;
                    // An entry without name or path throws JSONException, which is caught below
                    // and ends the loop for all remaining entries.
                    String name=jsonArray.getJSONObject(i).getString("name");
                    String path=jsonArray.getJSONObject(i).getString("path");
                    for(Card item:items){
                        if(Objects.equals(item.path,path)){
                            found[0]=true;
                            break;
                        }
                    }
                    if(!found[0]){
                        new CardLoadTask(this,this).execute(name,path);
                    }
                }
                bfr.close();
            }finally{
                fis.close();
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(){
        super.onPause();

        /* Save Cards 將資料存入json */

        try{
            // Saves the card list under "cards" in the shape onResume reads; openFileOutput in
            // MODE_PRIVATE replaces the previous file.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("cards",LWApplication.getCardsJson());
            FileOutputStream fos=openFileOutput("data.json",Context.MODE_PRIVATE);
            try{
                // toString(2) pretty-prints with two-space indents; any failure is only logged.
                fos.write(jsonObject.toString(2).getBytes());
            }finally{
                fos.close();
            }
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 處理項目的點擊事件
        switch(item.getItemId()){
            case R.id.action_remove:
                // 進入刪除模式
                Snackbar.make(coordinatorLayout, R.string.remove_tips, Snackbar.LENGTH_LONG).show();
                // Remove mode only changes how the adapter treats its rows; cancelRemoveCardFab,
                // shown here in place of addCardFab, is the way back out.
                adapter.removeMode=true;
                adapter.notifyDataSetChanged();
                addCardFab.hide();
                cancelRemoveCardFab.show();
                break;
            case R.id.action_toggle_slide:
                // 是否開放安卓原有功能，默認不開放
                SharedPreferences prefs=getSharedPreferences("options", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=prefs.edit();
                // Flips the stored flag (default false); the warning Snackbar is shown only when
                // the flag turns on.
                boolean toggle=!prefs.getBoolean("slideWallpaper",false);
                editor.putBoolean("slideWallpaper",toggle);
                editor.apply();
                item.setTitle((toggle?R.string.action_disallow_slide:R.string.action_allow_slide));
                if(toggle) {
                    Snackbar.make(coordinatorLayout,R.string.slide_warning, Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.action_about:
                startActivity(new Intent(this,AboutActivity.class),ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.action_tips:
                showTipsDialog();
                break;
            default:
                break;
        }
        // Every branch, handled or not, returns the superclass result to the menu framework.
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("InflateParams")
    public final void showTipsDialog(){
        // 創建提示對話窗
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(R.string.action_tips);
        View dialogContent=layoutInflater.inflate(R.layout.tips_dialog,null);
        builder.setView(dialogContent);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 寫入SharedPreferences
                SharedPreferences prefs=getSharedPreferences("firstStartPref",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=prefs.edit();
                // The key only ever goes from false to true here; apply() writes it
                // asynchronously.
                if(!prefs.getBoolean("showedTipsKey",false)){
                    editor.putBoolean("showedTipsKey",true);
                }
                editor.apply();
            }
        });
        dialog=builder.create();
        dialog.show();
    }

    @Override
    public void onCardLoaded(Card card){
        // Appends the card and redraws all rows, so cards appear in the order their tasks report
        // back.
        LWApplication.getCards(this).add(card);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCardClick(Card card){
        // The system chooser for this app's wallpaper service; its result comes back with code 7.
        LWApplication.pendingCard=card;
        Intent intent=new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(this,LWService.class));
        startActivityForResult(intent,7);
    }
}
