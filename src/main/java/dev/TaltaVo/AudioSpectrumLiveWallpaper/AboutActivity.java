package dev.TaltaVo.AudioSpectrumLiveWallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The About screen, opened from the main menu. */
public class AboutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
