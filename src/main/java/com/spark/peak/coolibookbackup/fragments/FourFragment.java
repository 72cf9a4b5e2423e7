/*
 * Shows a contact page with an ask row, a phone row and two messaging rows, and turns a tap on
 * each into an outside action. initViews attaches a listener to each row, and each listener calls
 * contact with the row's displayed text and a type key ("ask", "qq", "call", "wechat"). contact
 * dispatches on that key: it starts an editor screen, opens a chat link, opens the dialer, or
 * copies text and shows a dialog whose positive button calls openWeChat. The list callbacks only
 * forward messages and errors to toasts, and page start and end are reported to analytics in
 * onResume and onPause.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.askeditor.AskEditorActivity;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FourFragment extends BaseFragment implements ListContract.ResourceActionListener
{
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.rl_ask)
    View mRlAsk;

    @BindView(R.id.rl_qq)
    View mRlQq;

    @BindView(R.id.tv_qq)
    TextView mTvQq;

    @BindView(R.id.tv_call)
    TextView mTvCall;

    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    @BindView(R.id.rl_call)
    View mRlCall;

    @BindView(R.id.rl_wechat)
    View mRlWechat;

    /**
     * The empty argument bundle still makes getArguments non-null in onCreate.
     */
    public static FourFragment newInstance()
    {
        FourFragment fragment = new FourFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent)
    {
        // Builds the list component with a ListModule given this fragment and injects into it,
        // although this class declares no @Inject field of its own.
        DaggerListComponent.builder().appComponent(appComponent).listModule(new ListModule(this)).build().inject(this);
    }

    final void onAskClick(View v)
    {
        // The number is empty because the "ask" branch of contact never reads it.
        contact("", "ask");
    }

    @Override
    protected void initViews()
    {
        mRlAsk.setOnClickListener(c ->
        {
            onAskClick(c);
        });
        mRlQq.setOnClickListener(v -> onQqClick(v));
        mRlCall.setOnClickListener(v -> onCallClick(v));
        mRlWechat.setOnClickListener(v -> onWechatClick(v));
    }

    private void onQqClick(View v)
    {
        // The label's current text is the contact value, so the layout text decides which account
        // is opened.
        contact(mTvQq.getText().toString(), "qq");
    }

    private void onCallClick(View v)
    {
        contact(mTvCall.getText().toString(), "call");
    }

    private void onWechatClick(View v)
    {
        contact(mTvWechat.getText().toString(), "wechat");
    }

    /**
     * 联系我们
     *
     * @param num
     */
    public void contact(final String num, String type)
    {
        // Branches use equals on type, so a null type throws; any type other than "ask", "qq" or
        // "call" falls through to the last branch, including "wechat".
        if (type.equals("ask"))
        {
            startActivity(new Intent(getContext(), AskEditorActivity.class));
        } else if (type.equals("qq"))
        {
            try
            {
                // Trims the label text so surrounding spaces in the layout do not end up inside
                // the uin parameter.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + num.trim();
                // If no installed app handles this scheme, startActivity throws, and the catch
                // below logs the error and shows a toast instead of crashing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e)
            {
                Log.e(getClass().getSimpleName(), e.getMessage());
                Toast.makeText(mContext, "您的手机未安装QQ！", Toast.LENGTH_SHORT).show();
            }
        } else if (type.equals("call"))
        {
            //拨打电话
            String newNum = num.replaceAll("-", "");
            // Dashes are removed first, so "400-123-4567" becomes "tel:4001234567". ACTION_DIAL
            // only opens the dialer with the number filled in and does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri
                    .parse("tel:" + newNum)));
        } else
        {
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText("示例公众号");

            // A fixed text has already been put on the clipboard above. The dialog's positive
            // button calls openWeChat and its negative button calls dismissDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.cool_i_book_add_wechat));
            AlertDialog alertDialog = builder.setPositiveButton("去微信加关注", (dialog, which) ->
            {
                openWeChat(dialog, which);
            }).setNegativeButton("", (dialog, which) -> dismissDialog(dialog, which)).create();
            alertDialog.show();
        }
    }

    final void openWeChat(DialogInterface dialog, int which)
    {
        try
        {
            // Targets the messaging app's launcher activity by explicit package and class name,
            // with NEW_TASK so it opens as its own task.
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (Exception e)
        {
            Toast.makeText(mContext, "您的手机未安装微信！", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the launch succeeded, so the dialog always closes after the positive
        // button.
        dialog.dismiss();
    }

    static void dismissDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    public FourFragment()
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_four;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; attaching to any other
        // context throws.
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        } else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showMessage(String message)
    {
        showToast(message);
    }

    @Override
    public void hideLoading()
    {
        dismissLoading();
    }

    @Override
    public void showError(String errorMessage)
    {
        showToast(errorMessage);
    }

    @Override
    public void onDataReceived(Object o)
    {

    }

    @Override
    public void showEmpty(String msg)
    {

    }

    @Override
    public void onListReceived(List list)
    {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is keyed by the class name, and onPause ends the same key, so each visible
        // period is reported as one page.
        MobclickAgent.onPageStart(getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
