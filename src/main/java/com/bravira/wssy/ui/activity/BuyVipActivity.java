/*
 * Runs the VIP purchase screen. It requests the product list, which vipListEvent puts into a
 * horizontal BuyAdapter, preselecting the middle product and showing its average daily price. A
 * pay button passes the selected product and payment type to PayInterface.pay. A successful
 * PayEvent starts a background thread that polls order status every 3 seconds while the shared
 * shouldLoading flag is set. On PAID it refreshes the cached user features and posts a
 * PayResultEvent, and the success dialog then resets the login and finishes with RESULT_OK.
 */
package com.bravira.wssy.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.platform.comapi.util.NetworkUtil;
import com.bravira.net.BaseDto;
import com.bravira.net.CacheUtils;
import com.bravira.net.DataResponse;
import com.bravira.net.HttpUtils;
import com.bravira.net.InterfaceManager.LoginInterface;
import com.bravira.net.InterfaceManager.PayInterface;
import com.bravira.net.Linq;
import com.bravira.net.PayDao;
import com.bravira.net.common.CommonApiService;
import com.bravira.net.common.dto.OrderStatusDto;
import com.bravira.net.common.vo.LoginVO;
import com.bravira.net.common.vo.OrderVO;
import com.bravira.net.common.vo.ProductFeatureVO;
import com.bravira.net.common.vo.ProductVO;
import com.bravira.net.common.vo.UserFeatureVO;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.net.constants.PayTypeEnum;
import com.bravira.net.event.AutoLoginEvent;
import com.bravira.net.event.PayEvent;
import com.bravira.net.event.PayResultEvent;
import com.bravira.wssy.databinding.ActivityBuyVipBinding;
import com.bravira.wssy.ui.adapter.BuyAdapter;
import com.guanxianjiejing.ditu.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends BaseActivity<ActivityBuyVipBinding>
        implements View.OnClickListener, IWXAPIEventHandler {

    private BuyAdapter buyAdapter;
    private IWXAPI api;

    /**
     * Shared between the UI thread and the polling thread; the loop in getOrderStatus runs only
     * while it is true.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    @Override
    public void initView() {
        super.initView();
        // Registered manually because initEventBus keeps its default false; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewBinding.btWechat.setOnClickListener(this);
        viewBinding.btAliy.setOnClickListener(this);
        // Order matters here: the WeChat API is created before the button visibility check, and
        // the adapter exists before getVipList can trigger vipListEvent.
        initWechatPay();
        initPayButtonState();
        initRecyclerView();
        getVipList();
        // Opening the screen is still allowed when the user already has VIP; only a toast is
        // shown.
        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            Toast.makeText(this, "提示：当前已是VIP会员", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isWxInstall() {
        // Builds a fresh API instance on each call, keyed by the configured "wxappId".
        return WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", "")).isWXAppInstalled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        closeProgress();
        if (event != null && event.isSuccess()) {
            PayInterface.getVipList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_buy_vip;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    public void onClick(View v) {
        // The payment type is chosen by button id only; the product comes from the adapter
        // selection in payVip.
        switch (v.getId()) {
            case R.id.btAliy:
                payVip(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btWechat:
                payVip(PayTypeEnum.WXPAY_APP);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the activity reference held by the PayDao singleton before teardown, which undoes
        // the setActivity call made in payVip.
        PayDao.getInstance().setActivity(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // Only a successful PayEvent starts order polling; otherwise the event message is shown as
        // is.
        if (event.isSucceed()) {
            getOrderStatus(event.getOrderNo());
        } else {
            Toast.makeText(this, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipListEvent(ArrayList<ProductVO> vipBeanList) {
        if (vipBeanList != null && vipBeanList.size() > 0) {
            // Picks the middle item by integer division: with 5 products i is 2, so the third is
            // preselected and the span count is also set to 2. With 1 product i is 0.
            int i = vipBeanList.size() / 2;
            buyAdapter.setSelected(vipBeanList.get(i));
            buyAdapter.setSpanCount(i);
            processPriceAverage(vipBeanList.get(i));
            setData(vipBeanList);
        } else {
            if(!isFinishing()) {
                showGetDataFail();
            }
        }
        closeProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        // The progress dialog opened by getOrderStatus is closed on every result, and a null event
        // gets the data-sync message.
        closeProgress();
        if (event != null) {
            if (event.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + event.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    private void averagePriceIfSet(ProductVO product) {
        // Only recomputes the average for products that have a price.
        if (product.getPrice() != null) {
            processPriceAverage(product);
        }
    }

    private void getOrderStatus(String orderNo) {
        // The progress dialog stays up until payResultEvent closes it.
        showProgress();
        shouldLoading.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService httpService = HttpUtils.getInstance().getService(CommonApiService.class);
                // Each pass makes a blocking orderStatus call on this worker thread. A response
                // that is not successful leads straight to the next pass with no delay; only
                // PENDING sleeps.
                while (shouldLoading.get()) {
                    DataResponse<OrderVO> response = httpService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO orderVO = response.getData();
                    if (response.success()) {
                        switch (orderVO.getPayStatus()) {
                            case PAID:
                                shouldLoading.set(false);
                                // After payment the user features are fetched again and written
                                // into the cached login data, so feature checks see the new VIP
                                // state. The PayResultEvent is posted from this thread and
                                // delivered to the MAIN-mode subscriber on the UI thread.
                                DataResponse<List<UserFeatureVO>> featuresResponse = httpService.userFeatures(new BaseDto());
                                if (featuresResponse.success()) {
                                    LoginVO loginData = CacheUtils.getLoginData();
                                    loginData.setUserFeatures(featuresResponse.getData());
                                    CacheUtils.setLoginData(loginData);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case PENDING:
                                //休眠继续查询
                                try {
                                    // The wait between status checks is 3 seconds; after it the
                                    // loop queries again.
                                    Thread.sleep(3 * 1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case CLOSED:
                                // A closed or refunded order stops polling and reports a failure
                                // message through the same result event.
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                        }
                    }
                }
            }
        }).start();
    }

    private void getVipList() {
        // vipListEvent, the subscriber for ArrayList<ProductVO>, closes this progress dialog.
        showProgress();
        PayInterface.getVipList();
    }

    private void resetLoginAndExit(DialogInterface dialogInterface, int i) {
        // Runs when the user confirms the success dialog: the login data is reset, RESULT_OK is
        // set for the caller, and the screen finishes.
        LoginInterface.resetLoginDate();
        setResult(RESULT_OK);
        finish();
    }

    private void initPayButtonState() {
        // WeChat is disabled when no "wxappId" is configured; Alipay is disabled only by the
        // "disableAlipay" config flag.
        boolean disableWechat = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.btWechat.setVisibility(View.GONE);
        viewBinding.btAliy.setVisibility(View.GONE);
        boolean isShowWX = !disableWechat;
        boolean isShowAL = !disableAlipay;
        // WeChat is shown only when it is configured and the WeChat app is installed.
        if (!isShowWX || !isWxInstall()) {
            isShowWX = false;
        } else {
            isShowWX = true;
        }
        viewBinding.btWechat.setVisibility(isShowWX ? View.VISIBLE : View.GONE);
        viewBinding.btAliy.setVisibility(isShowAL ? View.VISIBLE : View.GONE);
        // If both methods end up hidden, Alipay is still shown, so at least one pay button is
        // always visible.
        if (!isShowWX && !isShowAL) {
            viewBinding.btAliy.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        buyAdapter = new BuyAdapter(this);
        // Tapping a product updates the average-price line for that product.
        buyAdapter.setOnProductSelectListener(product -> {
            averagePriceIfSet(product);
        });
        viewBinding.recyclerView.setAdapter(buyAdapter);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initWechatPay() {
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        // handleIntent must be called with this handler; onReq and onResp are the callbacks it
        // receives.
        api.handleIntent(getIntent(), this);//必须调用，且记得传入回调对象
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    private void payVip(PayTypeEnum type) {
        // No network means no PayDao setup and no order.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // The singleton gets this activity and the WeChat API before paying; onDestroy clears the
        // activity again.
        PayDao.getInstance().setActivity(this);
        PayDao.getInstance().setApi(api);
        ProductVO product = buyAdapter.getSelected();
        if (buyAdapter == null || product == null) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two trailing arguments are passed as empty strings.
        PayInterface.pay(this, product, type, "", "");
    }

    private void processPriceAverage(ProductVO product) {
        if (product == null || product.getPrice() == null) {
            return;
        }
        // Only the first product feature decides the text, because each feature maps to a string
        // and first() takes the first value.
        String priceAverage = Linq.of(product.getProductFeatures())
                .map((ProductFeatureVO feature) -> {
                        if (feature.isLimitAmount()) {
                            // A quantity-limited feature divides the price by amount × 30. For
                            // example, a price of 30 with amount 1 gives 30 / 30 = "1.00".
                            return "" +
                                    new DecimalFormat("0.00").format(
                                            product.getPrice().doubleValue() / (feature.getAmount() * 30));
                        } else if (feature.isLimitExpireTime()) {
                            int expireDay = 0;
                            // The expiry length is turned into days using 365 per year and 30 per
                            // month. For example, a price of 73 for 1 YEAR gives 73 / 365 =
                            // "0.20".
                            switch (feature.getExpireUnit()) {
                                case YEAR:
                                    expireDay = feature.getExpireLength() * 365;
                                    break;
                                case MONTH:
                                    expireDay = feature.getExpireLength() * 30;
                                    break;
                                case DAY:
                                    expireDay = feature.getExpireLength();
                                    break;
                            }
                            return new DecimalFormat("0.00")
                                    .format(product.getPrice().doubleValue() / expireDay);
                        } else {
                            //do nothing;
                        }
                        // Features that are neither quantity-limited nor time-limited show a fixed
                        // "0.01".
                        return "0.01";
                }).first();
        viewBinding.tvPriceAverage.setText("* 平均每天最多 " + priceAverage + "元");
    }

    private void setData(List<ProductVO> vipBeanList) {
        if (buyAdapter != null) {
            buyAdapter.setProducts(vipBeanList);
        }
    }

    private void showGetDataFail() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Retrying shows the progress dialog again and repeats the list request.
                        getVipList();
                    }
                }).create();
        // Touching outside does not close the dialog, but setCancelable(true) still lets the back
        // key dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void showPaySuccessDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("支付成功")
                .setCancelable(false)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    resetLoginAndExit(dialogInterface, i);
                })
                .show();
    }
}
