// Stand-in for NativeExpressADView of the GDT ad SDK (com.qq.e), which no registry here serves. The stand-in
// loads no ads, so none of these views is ever made.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }
}
