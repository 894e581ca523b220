// Stand-in for ADSize of the GDT ad SDK (com.qq.e), which no registry here serves.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
