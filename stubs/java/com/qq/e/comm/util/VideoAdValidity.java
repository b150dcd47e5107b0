// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID
}
