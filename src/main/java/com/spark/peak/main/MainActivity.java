/*
 * Hosts four tab fragments (book, exercise, ask, my zone) and switches between them from a radio
 * group, keeping the selected index across recreation. onCreate builds the fragments, or recovers
 * them by tags "0" to "3", and hands them to a FragmentSwitcher. initViews then shows a
 * first-launch guide, registers a network receiver and a push receiver, asks the injected
 * presenter for data and requests runtime permissions. The presenter reports back through the View
 * methods, and showVersionUpdate can offer an APK download. The receivers record offline state in
 * AppSettings and message flags in shared preferences, and onDestroy unregisters both, so
 * initViews must have registered them first.
 */
package com.spark.peak.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.utils.SPUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.ask.AskFragment;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.VersionBean;
import com.spark.peak.coolibookbackup.CoolIBookFragment;
import com.spark.peak.exercise.ExerciseFragment;
import com.spark.peak.myzone.MyZoneFragment;
import com.spark.peak.coolibook.AppSettings;
import com.spark.peak.receiver.NetWorkStateReceiver;
import com.spark.peak.utils.FragmentSwitcher;
import com.spark.peak.utils.UpdateChecker;
import com.spark.peak.utils.VersionUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements MainContract.View, OnFragmentInteractionListener {

    /**
     * Bundle key under which onSaveInstanceState stores currentIndex; onCreate reads it back and
     * falls back to 0 when it is absent.
     */
    private final static String FRAGMENT_STATE_KEY = "STATE_FRAGMENT_SHOW";

    private final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    private PushReceiver pushReceiver;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @Inject
    MainPresenter presenter;
    @BindView(R.id.iv_guide)
    ImageView mIvGuide;

    /**
     * Built by the no-argument constructor while the activity's fields are initialised, so it is
     * bound to the main looper and handleMessage runs on the UI thread; any what other than 0
     * counts as online.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The receiver's report: 1 connected, 0 none.
            AppSettings.offline = msg.what == 0;
            if (coolIBookFragment != null) {
            }
        }
    };

    /**
     * Registered in initViews and unregistered in onDestroy; it reports connectivity changes
     * through the handler above.
     */
    final NetWorkStateReceiver networkReceiver = new NetWorkStateReceiver(handler);
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast instead of exiting.
     */
    private long lastBackPressTime = 0L;

    /**
     * Holds the tab fragments in index order (0 book, 1 exercise, 2 ask, 3 my zone); a fragment's
     * position matches both currentIndex and the tag used to find it after recreation.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Selected tab, 0 to 3, set by selectTab and saved in onSaveInstanceState.
     */
    int currentIndex = 0;
    private FragmentSwitcher fragmentSwitcher;
    /**
     * Assigned in onCreate, on a fresh start and on recreation. Every use is
     * null-checked.
     */
    private CoolIBookFragment coolIBookFragment;
    /**
     * Same rule as coolIBookFragment.
     */
    MyZoneFragment myZoneFragment;
    /**
     * Version last offered in the update dialog; it stays null until showVersionUpdate offers one,
     * and shareApp passes it on to the download.
     */
    private String newVersion;
    /**
     * 1 while the first guide image is showing, 2 once the second one is.
     */
    private int guideStep = 1;
    private SPUtils userPreferences = new SPUtils("user");

    @OnClick(R.id.iv_guide)
    public void nextGuide(View view) {
        // The first tap swaps in the second guide image; the second tap hides the guide.
        if (guideStep == 1) {
            mIvGuide.setImageResource(R.mipmap.guide_addbook_1);
            guideStep = 2;
        } else if (guideStep == 2) {
            mIvGuide.setVisibility(View.GONE);

            // Resetting to 1 makes the guide start from its first step if it is shown again.
            guideStep = 1;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // On recreation the fragment manager may still hold the old fragments, so they are looked
        // up by tag rather than created twice.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(FRAGMENT_STATE_KEY, 0);
            fragments.clear();
            // A tag that is not found gets a fresh instance, so the list always holds four
            // fragments in tag order.
            Fragment coolI = fragmentManager.findFragmentByTag("0");
            if (coolI == null) {
                coolI = CoolIBookFragment.newInstance();
            }
            fragments.add(coolI);
            coolIBookFragment = (CoolIBookFragment) coolI;

            Fragment exercise = fragmentManager.findFragmentByTag("1");
            if (exercise == null) {
                exercise = ExerciseFragment.newInstance("", "");
            }
            fragments.add(exercise);

            Fragment ask = fragmentManager.findFragmentByTag("2");
            if (ask == null) {
                ask = AskFragment.newInstance("ask");
            }
            fragments.add(ask);

            Fragment my = fragmentManager.findFragmentByTag("3");
            if (my == null) {
                my = MyZoneFragment.newInstance();
            }
            fragments.add(my);
            myZoneFragment = (MyZoneFragment) my;

            if (fragmentSwitcher == null) {
                fragmentSwitcher = new FragmentSwitcher(fragmentManager, fragments);
            }
            // The restored fragments stay added; the switcher shows the selected one and hides the others.
            fragmentSwitcher.switchTo(currentIndex, R.id.fragment_container);
        } else {
            // On a fresh start the book fragment is the only one added to the container here,
            // under tag "0"; the other three are only put in the list.
            coolIBookFragment = CoolIBookFragment.newInstance();
            Fragment exerciseFragment = ExerciseFragment.newInstance("", "");
            Fragment askFragment = AskFragment.newInstance("ask");
            myZoneFragment = MyZoneFragment.newInstance();

            fragments.add(coolIBookFragment);
            fragments.add(exerciseFragment);
            fragments.add(askFragment);
            fragments.add(myZoneFragment);

            fragmentManager.beginTransaction().add(R.id.fragment_container, coolIBookFragment, "0").commit();
            fragmentSwitcher = new FragmentSwitcher(fragmentManager, fragments);
            fragmentSwitcher.showDefault(coolIBookFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Example: with the ask tab selected, 2 is saved here and onCreate later calls
        // switchTo(2).
        outState.putInt(FRAGMENT_STATE_KEY, currentIndex);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Injects presenter; until this has run presenter is null, and both requestData and
        // downloadUpdate depend on it.
        DaggerMainComponent.builder().appComponent(appComponent).mainModule(new MainModule(this)).build().inject(this);
    }

    public void selectTab(int checkedId) {
        // An id not listed leaves currentIndex unchanged, so the current tab is simply switched to
        // again.
        switch (checkedId) {
            case R.id.rb_book:
                currentIndex = 0;
                break;
            case R.id.rb_exercise:
                currentIndex = 1;
                break;
            case R.id.rb_ask:
                currentIndex = 2;
                break;
            case R.id.rb_myzone:
                currentIndex = 3;
                break;
        }
        fragmentSwitcher.switchTo(currentIndex, R.id.fragment_container);
    }


    @Override
    protected void initViews() {

        SPUtils _first_ = new SPUtils("_First_");
        // Only the key's presence is tested, so the guide appears once per install and the stored
        // value does not matter.
        if (!_first_.contains("isFirst")) {

            _first_.putBoolean("isFirst", false);

            mIvGuide.setVisibility(View.VISIBLE);
        }

        mRadioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(networkReceiver, connectivityFilter);
        requestData();
        requestAppPermissions();

        // This handler is created on the UI thread, so the refreshZone call posted to it runs
        // there.
        pushReceiver = new PushReceiver(new Handler());
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        registerReceiver(pushReceiver, filter);
    }


    final void onCheckedChanged(RadioGroup group, int checkedId) {
        selectTab(checkedId);
    }

    public void checkVersion() {
        UpdateChecker.getInstance().check(this);
    }

    private void requestData() {
        presenter.requestData(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    class PushReceiver extends BroadcastReceiver {

        Handler handler;

        public PushReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Missing extras become "", which JSONObject rejects with a JSONException that the
            // catch blocks below absorb.
            String extra = bundle == null ? "" : bundle.getString(JPushInterface.EXTRA_EXTRA, "");
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(extra);
                    SPUtils msgUtils = new SPUtils("notify_message");
                    // getInt also throws a JSONException when "type" is missing or not a number,
                    // so no flag is set in that case.
                    int type = jsonObject.getInt("type");
                    // Types 1 and 3 set notifyMessage and type 5 sets editMessage; any other type
                    // sets no flag.
                    switch (type) {
                        case 1:
                        case 3:

                            msgUtils.putBoolean("notifyMessage", true);
                            break;
                        case 5:
                            msgUtils.putBoolean("editMessage", true);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(extra);
                    int type = jsonObject.getInt("type");

                    SPUtils msgUtils = new SPUtils("notify_message");
                    switch (type) {
                        case 1:
                        case 3:

                            msgUtils.putBoolean("notifyMessage", true);
                            break;
                        case 5:
                            msgUtils.putBoolean("editMessage", true);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Runs after either action and even when parsing failed, so the my-zone message dots
            // are refreshed on every broadcast.
            handler.post(this::refreshZone);
        }

        final void refreshZone() {

            if (myZoneFragment != null) {
                myZoneFragment.refreshMessageDots();
            }
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onFragmentInteraction(Uri data) {

        // "/loginsucc" reloads the book fragment's data; "/bookresource" and any other path do
        // nothing.
        if (data.getPath().equals("/bookresource")) {


        } else if (data.getPath().equals("/loginsucc")) {//登录完成返回

            if (coolIBookFragment != null) {
                coolIBookFragment.loadData();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Example: a press at 10000 ms and another at 11500 ms gives 1500, which exits; a press at
        // 12500 ms instead gives 2500, shows the toast and restarts the window.
        long timepass = System.currentTimeMillis() - lastBackPressTime;

        if (timepass <= 2000) {
            super.onBackPressed();
            // Lets the analytics SDK save its data before System.exit ends the process.
            MobclickAgent.onKillProcess(mContext);
            System.exit(0);
        } else {
            Toast toast = Toast.makeText(mContext, "再按一次退出应用", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
            // Starts the 2000 ms window in which a second press exits.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if a receiver was never registered, so this relies on
        // initViews having run.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(pushReceiver);
    }

    @Override
    public void showVersionUpdate(final VersionBean versionBean) {
        // A null result from the presenter is ignored without a dialog.
        if (versionBean == null) {
            return;
        }

        // This local shadows the field, so the field is set only through this.newVersion below.
        String newVersion = versionBean.version;
        // 获取当前版本号
        String version = VersionUtils.getVersionName(mContext);

        if (!TextUtils.isEmpty(newVersion)) {
            // Only a comparison result of 1 opens the dialog; any other result just logs.
            if (VersionUtils.compareVersion(newVersion, version) == 1) {
                this.newVersion = newVersion;
                AlertDialog.Builder updateDialog = new AlertDialog.Builder(this);
                // The positive button passes the bean's download URL to the presenter; the
                // negative button only dismisses the dialog.
                updateDialog.setTitle("版本升级").setMessage(versionBean.updateDesc).setPositiveButton("立即下载", (dialog, which) -> downloadUpdate(versionBean, dialog, which)).setNegativeButton("取消", MainActivity::dismissDialog);
                AlertDialog updateDg = updateDialog.create();
                if (!(updateDg instanceof AlertDialog)) {
                    updateDg.show();
                } else {
                    VdsAgent.showDialog((AlertDialog) updateDg);
                }
            } else {
                Log.e("MainActivity", "当前已经是最新版本了");
            }
        } else {
            Log.e("MainActivity", "未能获取服务器版本号");
        }
    }

    final void downloadUpdate(VersionBean versionBean, DialogInterface dialog, int which) {

        presenter.downloadApk(versionBean.downloadUrl);
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

    @Override
    public void shareApp(String downloadUrl) {

        // A null or empty URL starts no download; the file is named with newVersion from the last
        // dialog.
        if (!TextUtils.isEmpty(downloadUrl)) {
            VersionUtils.with(mContext).download(downloadUrl, "巅峰训练", newVersion);
        }
    }

    public void requestAppPermissions() {
        // Request code 273 must match the @PermissionGrant and @PermissionDenied values and the
        // permission proxy.
        MPermissions.requestPermissions(this, 273, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // MPermissions maps the result to the method annotated with this request code,
        // onPermissionsGranted or onPermissionsDenied.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(273)
    public void onPermissionsGranted() {
        Log.e("MainActivity", "succ");
    }

    @PermissionDenied(273)
    public void onPermissionsDenied() {
        Log.e("MainActivity", "failed");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with onPause so the analytics SDK can time each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
