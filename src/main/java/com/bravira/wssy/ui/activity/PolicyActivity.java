/*
 * Shows either the user agreement or the privacy policy, chosen by the int extra "type" that
 * startIntent puts in the launch intent. Both texts are built in code around the app's name.
 */
package com.bravira.wssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravira.net.util.PublicUtil;
import com.bravira.wssy.databinding.ActivityPolicyBinding;
import com.guanxianjiejing.ditu.R;

/**
 * 用户协议(type=1) / 隐私政策(type=2)
 */
public class PolicyActivity extends BaseActivity<ActivityPolicyBinding> {

    /**
     * Starts the activity with the given type. Per the class note, 1 selects the agreement and 2
     * the policy.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        String appName = PublicUtil.getAppName(this);
        // A missing extra defaults to 1 and shows the agreement. Any other value shows the privacy
        // policy, not only 2: a type of 0 or 3 lands there as well.
        if (getIntent().getIntExtra("type", 1) == 1) {
            setTitle("用户协议");
            viewBinding.tvContent.setText("欢迎使用" + appName + "。\n\n"
                    + "1. 本应用提供卫星地图、地址搜索、街景、景点浏览、指南针、水平仪和磁场检测等服务。\n\n"
                    + "2. 您注册时应设置用户名和密码并妥善保管，账号下的行为由您负责；您可以随时在设置中注销账号。\n\n"
                    + "3. VIP会员为付费服务，开通后可在有效期内使用相应功能。\n\n"
                    + "4. 请遵守法律法规，不得利用本应用从事违法活动。地图和街景数据仅供参考。");
        } else {
            setTitle("隐私政策");
            viewBinding.tvContent.setText(appName + "非常重视您的隐私。\n\n"
                    + "1. 位置信息：仅在您授权后用于地图定位、周边搜索和指南针经纬度显示。\n\n"
                    + "2. 账号信息：您的用户名、密码和会员信息用于登录和提供VIP服务。\n\n"
                    + "3. 传感器：方向和磁场传感器数据只在本机使用，不会上传。\n\n"
                    + "4. 我们不会向第三方出售您的个人信息；注销账号后，服务器上的账号数据将被删除。");
        }
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_policy;
    }
}
