// Stand-in for the GDT / Tencent ad SDK (com.qq.e), which no registry serves.
package com.qq.e.comm.compliance;

/** 下载确认监听; the stand-in never asks for a download confirmation */
public interface DownloadConfirmListener {
}
