/*
 * Offers an app update described by EquipmentWWResponse.AppUp: its install description fills the
 * body, and the update button passes its install URL to updateApp. A force value of 1 makes the
 * dialog uncancelable and swallows the back key; any other value lets back and outside taps close
 * it. Without storage write permission, or when downType is 1, the URL goes to a browser.
 * Otherwise xUtils downloads it to apkpath while a progress dialog counts in KiB. A finished
 * download installs only if its package name and signature set match the running app.
 */
package com.jalredex.weiwei.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.response.user.EquipmentWWResponse;
import com.jalredex.weiwei.utils.FileWWUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateWWDialog extends Dialog {
    public String TAG = "UpdateDialog";
    private final Activity activity;
    private final EquipmentWWResponse.AppUp appUp;
    private TextView tv_update_title,
            tv_update_content,
            tv_update_yes,
            tv_update_tips;

    /**
     * Created in onStarted and dismissed in onFinished; onLoading uses it in between.
     */
    private ProgressDialog progressDialog;// 进度条
    //包含文件名称 及 类型
    private String apkpath = FileWWUtils.getSdPath() + "weiwei-update.apk";


    public UpdateWWDialog(@NonNull Activity activity, EquipmentWWResponse.AppUp appUp) {
        super(activity, R.style.dialog_custom);
        setContentView(R.layout.dialog_update_ww);
        this.activity = activity;
        this.appUp = appUp;
        if (appUp.getIsforce() == 1) {
            //不可触摸外部  不可返回
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // Returning true for every back event keeps both press and release from the dialog's
            // default handling; other keys pass through.
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else {
            //可触摸外部  可返回
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // A transparent window background means only the layout's own shape is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        initView();
    }

    private void initView() {
        tv_update_title = findViewById(R.id.tv_update_title);
        tv_update_content = findViewById(R.id.tv_update_content);
        tv_update_content.setText(appUp.getInstalldesc());
        tv_update_yes = findViewById(R.id.tv_update_yes);
        tv_update_tips = findViewById(R.id.tv_update_tips);

        tv_update_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateApp(appUp.getInstallurl());
            }
        });
    }

    private void updateApp(String downPath) {
        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // In-app download is used only with write permission, and even then downType 1 sends the
        // URL to the browser; without permission the browser always handles it.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            //有sdcard写入权限，可以下载apk保存
            if (appUp.getDownType() == 1) {
                //类型 1浏览器下载
                UiWWManager.getInstance().toOpenBrowserActivity(activity, downPath);
            } else {
                //应用内下载
                downloadApk(downPath);
            }
        } else {
            //无写入权限时交给浏览器下载
            UiWWManager.getInstance().toOpenBrowserActivity(activity, downPath);
        }
    }

    /**
     * 下载apk
     **/
    private void downloadApk(String url) {
        RequestParams params = new RequestParams(url);
        //设置断点续传
        params.setAutoResume(true);
        // The response body is written straight to apkpath, and with auto resume a partial file
        // there can be continued.
        params.setSaveFilePath(apkpath);

        Log.e("info", "params..." + params);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

                Log.e(TAG, "onWaiting...");
            }

            @Override
            public void onStarted() {
                Log.e(TAG, "onStarted...");

                // Built on each start against the owning activity; shown only if that activity is
                // not finishing, otherwise a toast reports the update instead.
                progressDialog = new ProgressDialog(UpdateWWDialog.this.activity);
                progressDialog.setTitle("更新中...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置可横向展开的进度条
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                if (activity != null && !activity.isFinishing()) {
                    progressDialog.show();
                } else {
                    UiWWManager.showShortToast("正在更新中...");
                }

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e(TAG, "onLoading..." + current + "/" + total);

                // Progress is in KiB: for 5,242,880 of 10,485,760 bytes it sets 5120 of 10240.
                // This relies on onStarted having created progressDialog first.
                progressDialog.setProgress((int) current / 1024);
                progressDialog.setMax((int) total / 1024);
            }

            @Override
            public void onSuccess(File result) {
                Log.e(TAG, "onSuccess..." + result);
                // The install follows directly and reads apkpath, not the File handed to this
                // callback.
                UiWWManager.showShortToast("下载成功");
                //下载成功后 自动安装
                installAPK();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.e(TAG, "onError..." + ex.toString());
                UiWWManager.showShortToast("下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "onCancelled..." + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "onFinished...");
                // Runs at the end of the request whatever the outcome, so the progress dialog
                // closes after success, error or cancel.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 将本应用APK安装
     */
    private void installAPK() {
        //根据路径  安装APK
        UiWWManager.showShortToast("开始安装apk");
        try {
            File file = new File(apkpath);
            if (file.exists()) {
                // Refuses any file whose package name or signatures differ from this app's.
                if (!isSameAppArchive(file)) {
                    UiWWManager.showShortToast("安装失败...");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android 7.0 (N) a file URI cannot be shared with another app, so a
                // FileProvider content URI with a read grant is used; the authority string must
                // match the provider this app declares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //判读版本是否在7.0以上
                    //临时添加一个读取权限
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //通过FileProvider创建一个content类型的Uri
                    Uri uri = FileProvider.getUriForFile(activity, "com.jalredex.weiwei.fileprovider", file);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    // Below N a plain file URI is accepted.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
            } else {
                UiWWManager.showShortToast("没有找到安装文件");
            }
        } catch (Exception e) {
            // Any exception here, such as FileProvider rejecting the path or no activity handling
            // the intent, ends in the failure toast.
            e.printStackTrace();
            Log.e(TAG, "installAPK: ========" + e.getMessage());
            UiWWManager.showShortToast("安装失败...");
        }
    }

    /**
     * 检查安装包与本应用的包名及签名是否一致
     */
    private boolean isSameAppArchive(File file) {
        // Reads the archive's package info with signatures; a null result, no signatures or a
        // different package name each fail at once.
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // Compares the signatures as sets, so order and duplicates don't matter; a failed
            // lookup of this app or missing installed signatures gives false.
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
