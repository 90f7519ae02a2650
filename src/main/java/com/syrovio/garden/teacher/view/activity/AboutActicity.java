/*
 * An "About" screen that shows the installed version name, opens the privacy and service
 * agreements in a web view, and checks for an app update. Tapping the version row shows a loading
 * dialog and asks HomePresenter for version info. The result comes back through
 * getAppVersionSuccess or getAppVersionFail. checkUpadteResult compares the version names as
 * dotless integers and, if the server's is larger, offers a download. The download runs through
 * the presenter and reports through onDownloading, onDownloadSuccess and onDownloadFail, and a
 * finished file is handed to the system package installer. Permission checks go through
 * DynamicPermission, with activity results forwarded to it.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.HomeTotalEntity;
import com.syrovio.garden.teacher.model.entity.LiveInfoEntity;
import com.syrovio.garden.teacher.presenter.HomePresenter;
import com.syrovio.garden.teacher.presenter.iview.IHomeView;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.other.toast.RingToast;
import com.ljy.devring.util.FileUtil;

import java.io.File;

public class AboutActicity extends BaseActivity implements IHomeView {

    @BindView(R.id.version_tv)
    TextView versionTv;
    /**
     * Unlike versionTv, these rows are not bound by ButterKnife; initView assigns them with
     * findViewById before initEvent attaches listeners.
     */
    RelativeLayout secret_rl, fw_rl, app_version_rl;

    private HomePresenter mHomePresenter;

    /**
     * 升级文件
     */
    File mFileSave;

    /**
     * 下载更新的风火轮
     */
    private ProgressDialog pd;


    private DynamicPermission dynamicPermission;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.mine_about);
        mHomePresenter = new HomePresenter(this);
        // The callback passed in has an empty body, so passing the permission check triggers no
        // extra action on this screen.
        dynamicPermission = new DynamicPermission(mContext, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {

            }
        });
        //检查是否通过用户权限
        dynamicPermission.getPermissionStart();

        fw_rl = findViewById(R.id.fw_rl);
        secret_rl = findViewById(R.id.secret_rl);
        app_version_rl = findViewById(R.id.app_version_rl);
        // getVersionName throws if the package lookup fails; the exception is only printed, and
        // versionTv keeps whatever the layout shows.
        try {
            versionTv.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        secret_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that FastClickUtil judges too close together, so one double tap
                // doesn't open two web views.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), BaseWebviewActivity.class);
                // BaseWebviewActivity receives the page title and the page address under these two
                // extra keys.
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.secret_text));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.company.example/agreement/policies_teacher.html");
                startActivity(intent);
            }
        });
        fw_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.service_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.company.example/agreement/agreement-teacher.html");
                startActivity(intent);
            }
        });
        // The same fast-click guard keeps a double tap from firing two version requests.
        app_version_rl.setOnClickListener(view -> {
            if (FastClickUtil.isTooFast()) {
                return;
            }
            checkUpdate();
        });
    }

    private void checkUpdate() {
        // The loading dialog is dismissed in both getAppVersionSuccess and getAppVersionFail.
        showLoadingDialog();
        mHomePresenter.getAppVersionInfo();
    }

    @Override
    public void getAppVersionSuccess(AppVersionInfoEntity data) {
        dismissLoadingDialog();
        final AppVersionInfoEntity appInfo = data;
        checkUpadteResult(appInfo);
    }

    @Override
    public void getAppVersionFail(int code, String msg) {
        // Every failure shows the same network message; code and msg are not used.
        Toast.makeText(mContext, R.string.network_failed, Toast.LENGTH_SHORT).show();
        dismissLoadingDialog();
    }

    /**
     * Compares versions by deleting dots and comparing the results as integers. Example: server
     * "1.10.0" becomes 1100 and current "1.9.9" becomes 199. Their digit counts differ (4 vs 3),
     * so the first digits are compared; 1 is not below 1, so the check falls through. Then 1100 >
     * 199, and the update dialog is offered.
     */
    public void checkUpadteResult(final AppVersionInfoEntity data) {
        final String packageName = getApplicationContext().getPackageName();

        // 获取currentVersionCode
        String currentVersionName;
        try {
            currentVersionName = getPackageManager().getPackageInfo(
                    packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves an empty name, which skips the first-digit check below.
            currentVersionName = "";
            e.printStackTrace();
        }
        String serverVersionName = data.getVersion();
        if ((serverVersionName.length() > 0)
                && (currentVersionName.length() > 0)) {
            // The lengths are taken after the integer round trip, so leading zeros vanish.
            // Example: "0.9" becomes "09", then 9, which has length 1.
            int len1 = String.valueOf(
                    StringUtils.toInt(serverVersionName.replace(".", ""),
                            0)).length();
            int len2 = String.valueOf(
                    StringUtils.toInt(currentVersionName.replace(".", ""),
                            0)).length();
            LogUtil.d("wxl update str1.len" + len1 + "\n" + "str2.len"
                    + len2);
            // 当两个字符串长度不相等的时候判断第一位
            if (len1 != len2) {

                // When the digit counts differ, only the leading digits decide an early "already
                // latest". If the server's leading digit is smaller, the method stops here without
                // consulting the integer comparison.
                String s1 = (StringUtils.toInt(serverVersionName.replace(".", ""), 0) + "").substring(0, 1);
                String s2 = (StringUtils.toInt(currentVersionName.replace(".", ""), 0) + "").substring(0, 1);
                if (Integer.parseInt(s1) < Integer.parseInt(s2)) {
                    Toast.makeText(mContext, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        }
        // A dialog is shown only when a download URL exists and the server's dotless number is
        // strictly greater. Equal versions fall to the "already latest" toast.
        if (!TextUtils.isEmpty(data.getDownloadUrl())
                && !TextUtils.isEmpty(serverVersionName)
                && StringUtils.toInt(serverVersionName.replace(".", ""), 0) >
                StringUtils.toInt(currentVersionName.replace(".", ""), 0)) {
            BaseDialog.Builder builder = new BaseDialog.Builder(mContext);

            // 检测到新版本X.X.X,是否更新？
            builder.setTitle("检测到新版本V" + data.getVersion() + ",是否立即下载新版本?");

            // 设置确定按钮
            builder.setNegativeButton(R.string.yes,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            downLoadApk(data.getDownloadUrl());

                        }
                    });

            // 设置允许取消弹框
            builder.setPositiveButton(R.string.no,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                        }
                    });

            // 生成对象
            builder.create().show();
        } else {
            Toast.makeText(mContext, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载新版本提示
     *
     * @param downLoadUrl apk地址
     */
    @SuppressWarnings("static-access")
    protected void downLoadApk(String downLoadUrl) {
        // The file goes in the external cache directory under a fixed name, so each download
        // writes to the same path.
        if (mFileSave == null) {
            mFileSave = FileUtil.getFile(FileUtil.getExternalCacheDir(this), "artgarden.apk");
        }

        // The download starts before the dialog is built. Progress reaches onDownloading, which
        // reads pd, so pd is expected to exist by the first progress callback.
        mHomePresenter.downloadFile(mFileSave, downLoadUrl);

        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        // Neither Back nor an outside tap can close the dialog, so it stays up until a progress,
        // success or failure callback dismisses it.
        pd.setCancelable(false);// 设置是否可以通过点击Back键取消
        pd.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        pd.show();
    }

    /**
     * 安装新版本apk
     */
    public void installApp(File fileSave) {
        String name = fileSave.getName();
        // Takes the text after the last dot. A name with no dot gives lastIndexOf -1, so the whole
        // name is compared; only a name ending in "apk" goes on to install.
        String fileType = name.substring(name.lastIndexOf(".") + 1, name.length());

        if (fileType.equals("apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ECLAIR_MR1 is API 7, so effectively every device takes the FileProvider branch. The
            // authority string must match the provider declared in the app manifest.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
                //通过FileProvider创建一个content类型的Uri
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.syrovio.garden.teacher.fileprovider", fileSave);
                // Grants the installer read access to the content URI; without it the installer
                // cannot open the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                Uri uri = Uri.fromFile(fileSave);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    /**
     * This screen uses only the version and download parts of IHomeView, so the home, unread,
     * course and live callbacks are left empty.
     */
    @Override
    public void getHomeInfoSuccess(HomeTotalEntity data) {

    }

    @Override
    public void getHomeInfoFail(int code, String msg) {

    }

    @Override
    public void getUnreadCountSuccess(String data) {

    }

    @Override
    public void getUnreadCountFail(int code, String msg) {

    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity data, boolean loadMore) {

    }

    @Override
    public void getCourseCommonListFail(int code, String msg) {

    }

    @Override
    public void getLiveListSuccess(LiveInfoEntity[] data) {

    }

    @Override
    public void getLiveListFail(int code, String msg) {

    }

    @Override
    public void onDownloading(ProgressInfo progressInfo) {
        LogUtil.e(progressInfo.getPercent() + "/100");
        // A maximum of 100 makes the bar show the percentage directly.
        pd.setMax(100);
        pd.setProgress(progressInfo.getPercent());

        double total = progressInfo.getContentLength();
        double downloadCount = progressInfo.getCurrentbytes();

        // Converts bytes to megabytes with two decimals. Example: 5242880 of 10485760 bytes shows
        // as "5.00M/10.00M".
        pd.setProgressNumberFormat(String.format("%.2fM/%.2fM", downloadCount / 1024 / 1024, total / 1024 / 1024));

        if (progressInfo.isFinish()) {// 如果安装文件下载完成
            pd.dismiss();// 结束掉进度条对话框
        }
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        pd.dismiss();// 结束掉进度条对话框
        // Installs from mFileSave, the path given to the presenter, rather than the filePath
        // argument.
        installApp(mFileSave);
    }

    @Override
    public void onDownloadFail(long flag, String msg) {
        pd.dismiss();
        // Only a flag of 0 shows the message; other flags close the dialog silently.
        if (flag == 0) {
            RingToast.show(msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to DynamicPermission, which owns the permission request flow started in
        // initView.
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从权限设置页返回后重新检查权限
        if (requestCode == 10034) {
            dynamicPermission.getPermissionStart();
        } else {
            // Request codes other than the settings-page return go to the base class as usual.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 介绍：获取当前本地apk的版本
     *
     * @param
     * @return 当前应用的版本号
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }
}
