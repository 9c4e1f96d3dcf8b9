/*
 * Shows a splash layout, then a background thread waits before starting CountyActivity and
 * finishing this activity. The wait ends early if _active becomes false.
 */
package com.zenvitra.zenvitra_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ZenviTra extends Activity {
    protected boolean _active = true;
    protected int _splashTime = 2000; // time to display the splash screen in ms

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenvitra_splash);

        // thread for displaying the SplashScreen
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Sleeps in 100 ms steps until waited reaches _splashTime, so 2000 ms takes 20
                    // steps; waited grows only while _active is true.
                    while(_active && (waited < _splashTime)) {
                        sleep(100);
                        if(_active) {
                            waited += 100;
                        }
                    }
                } catch(InterruptedException e) {
                	return;
                } finally {
                	startActivity(new Intent(ZenviTra.this,
                                 CountyActivity.class));
                	ZenviTra.this.finish();
                }
            }
        };
        splashThread.start();
    }

}
