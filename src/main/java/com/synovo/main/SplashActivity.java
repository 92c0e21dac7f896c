/*
 * Shows a splash image, then closes itself. It first disconnects the chat session and checks the
 * network; with no network it shows a finishing dialog instead. The image comes from SplashManager
 * when one is stored, otherwise from a URL chosen by language and screen shape. Once Glide reports
 * success or failure, the shared listener starts the timer that finishes the activity. A
 * background task downloads splash_url and hands the bitmap back to SplashManager for later
 * launches.
 */
package com.synovo.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synovo.android.R;
import com.synovo.manager.ConnectionManager;
import com.synovo.manager.SplashManager;
import com.synovo.utils.BaseConst;
import com.synovo.utils.GlideApp;
import com.synovo.utils.LanguageUtil;
import com.synovo.utils.NetworkUtils;
import com.sendbird.android.SendBird;
import com.sendbird.utils.PreferenceUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    private ImageView img_splash;
    private String splash_url;

    /**
     * Static, so it is shared by every timer and every instance; splashCloseTimer resets it to 0
     * each time it starts a timer.
     */
    private static long count;
    private Timer timer = null;
    private TimerTask task = null;

    /**
     * Both outcomes start the close timer, so the splash closes even when loading fails. Returning
     * false lets Glide go on to show the image or the error drawable.
     */
    private RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            splashCloseTimer();
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            splashCloseTimer();
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        mContext = this;
        setContentView( R.layout.activity_splash );
        permissionCheck();
        initLayout();

        // Clears the connected flag only once the disconnect callback fires, not when logout is
        // called.
        ConnectionManager.logout( new SendBird.DisconnectHandler() {
            @Override
            public void onDisconnected() {
                PreferenceUtils.setConnected( false );
            }
        } );

        // Without a network the splash is never loaded, so the timer never starts and the dialog
        // is the only way forward.
        if (!NetworkUtils.isNetworkContected( SplashActivity.this )) {
            showNotificationDialog( BaseConst.NOTI_DIALOG_TYPE_FINISH,
                    getString( R.string.notifity_title ),
                    getString( R.string.network_error_not_available ), null );
        } else {
            showSplash();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeated on each resume, so returning to this screen also drops the chat connection.
        ConnectionManager.logout( new SendBird.DisconnectHandler() {
            @Override
            public void onDisconnected() {
                PreferenceUtils.setConnected( false );
            }
        } );
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        img_splash = (ImageView) findViewById( R.id.img_splash );
    }

    @Override
    protected void setLanguagePack() {
        super.setLanguagePack();
    }

    @Override
    public void onClick(View view) {
        super.onClick( view );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applied when the activity leaves the foreground, including when it finishes after the
        // timer.
        overridePendingTransition( R.anim.fade_in, 0 );
    }

    // Ticks once a second and closes the splash after three seconds
    private void splashCloseTimer() {
        // With a delay of 0 and a period of 1000 ms, run sees count 0, 1 and 2 at about 0 s, 1 s
        // and 2 s. At about 3 s it sees 3, then cancels the timer and finishes.
        task = new TimerTask() {
            @Override
            public void run() {
                if (count == 3) {
                    timer.cancel();
                    finish();
                }
                count++;
            }
        };

        count = 0;
        timer = new Timer();
        timer.schedule( task, 0, 1000 );
    }

    private void showSplash() {
        // A stored splash takes priority; the URL is built only when SplashManager returns null.
        if (SplashManager.getInstance( mContext ).getSplash() != null) {
            GlideApp.with( mContext )
                    .load( SplashManager.getInstance( mContext ).getSplash() )
                    .listener( requestListener )
                    .error( R.drawable.idt_splash_default )
                    .into( img_splash );
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics( metrics );
            float width = metrics.widthPixels;
            float height = metrics.heightPixels;

            String str = "";
            // Any language other than Chinese falls back to the English image set.
            if (LanguageUtil.getLanguage().toLowerCase().equals( "zh" ))
                str = "_cn";
            else str = "_en";

            splash_url = "";

            // Pick the image variant by screen aspect ratio (width / height)
            if (width / height >= 9 / 19.5)
                splash_url = str + "_919.png";

            if (width / height >= 9 / 19.0)
                splash_url = str + "_919.png";

            if (width / height >= 9 / 18.5)
                splash_url = str + "_918.png";

            if (width / height >= 9 / 18.0)
                splash_url = str + "_918.png";

            if (width / height >= 9 / 16.0)
                splash_url = str + "_916.png";

            // A screen narrower than 9/19.5, such as 1080x2400 at 0.45, meets no threshold and
            // falls back to _916.
            if (splash_url.equals( "" ))
                splash_url = str + "_916.png";

            splash_url = "http://splash-host.example/img/splash/idt_splash" + splash_url;

            GlideApp.with( mContext )
                    .load( splash_url )
                    .listener( requestListener )
                    .error( R.drawable.idt_splash_default )
                    .into( img_splash );
        }

        // Starts the download whichever branch ran, so it reads splash_url as it stands at this
        // point.
        new OpenHttpConnection().execute();
    }

    /**
     * Downloads splash_url off the main thread, then passes the decoded bitmap to SplashManager on
     * the main thread.
     */
    private class OpenHttpConnection extends AsyncTask<Object, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Object... params) {
            Bitmap bitmap = null;

            try {
                URL aURL = new URL( splash_url );
                InputStream inputStream = aURL.openStream();
                bitmap = BitmapFactory.decodeStream( inputStream );
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute( bitmap );

            // Receives null whenever the download failed.
            SplashManager.getInstance( mContext ).saveSplash( bitmap );
        }
    }
}
