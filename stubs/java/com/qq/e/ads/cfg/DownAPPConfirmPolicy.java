// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}
