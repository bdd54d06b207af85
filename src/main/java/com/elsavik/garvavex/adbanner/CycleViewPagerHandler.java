/*
 * A Handler that keeps the Context passed at construction and adds no message handling.
 */
package com.elsavik.garvavex.adbanner;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
    Context context;
    public CycleViewPagerHandler(Context context){
           this.context=context;
    }
}
