/*
 * Holds one splash bitmap in a static field shared by all instances. Every constructor call resets
 * that field to null, so a bitmap saved before a new instance is made is lost.
 */
package com.synovo.manager;

import android.content.Context;
import android.graphics.Bitmap;

public class SplashManager {

    public static Bitmap mBitmap;
    public static volatile SplashManager instance;
    public Context mContext;

    public SplashManager(Context context){
        this.mContext = context;
        mBitmap = null;
    }

    public static SplashManager getInstance(Context context){
        if(instance == null){
            synchronized (SplashManager.class){
                if(instance == null){
                    instance = new SplashManager(context);
                }
            }
        }
        return instance;
    }

    public void saveSplash(Bitmap bitmap){
        mBitmap = bitmap;
    }

    public Bitmap getSplash(){
        return mBitmap;
    }

}
