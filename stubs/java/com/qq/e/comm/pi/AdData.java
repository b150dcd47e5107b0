// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.comm.pi;

public class AdData {

    /** 1: 图文, 不是视频 */
    public int getAdPatternType() {
        return 1;
    }
}
