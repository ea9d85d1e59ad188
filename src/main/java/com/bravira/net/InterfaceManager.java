/*
 * Runs CommonApiService calls on the AppExecutors pool and reports outcomes through EventBus, not
 * return values, so callers subscribe to AutoLoginEvent, ArrayList<ProductVO> or PayEvent. Login
 * data is cached in CacheUtils before its event is posted, so a subscriber reading CacheUtils sees
 * it. The WeChat path of pay needs PayDao.setApi called first.
 */
package com.bravira.net;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.bravira.net.common.CommonApiService;
import com.bravira.net.common.dto.CreateOrderDto;
import com.bravira.net.common.dto.LoginDto;
import com.bravira.net.common.vo.LoginVO;
import com.bravira.net.common.vo.OrderVO;
import com.bravira.net.common.vo.ProductVO;
import com.bravira.net.constants.PayTypeEnum;
import com.bravira.net.event.AutoLoginEvent;
import com.bravira.net.event.PayEvent;
import com.bravira.net.util.GsonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class InterfaceManager {

    /**
     * Asked of HttpUtils on each call rather than kept in a field.
     */
    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    public static class LoginInterface {
        /** 未登录时获取配置 */
        public static void loadConfigs() {
            AppExecutors.runNetworkIO(() -> saveLogin(service().loadConfigs(new BaseDto()), null, null));
        }

        /** 登录（服务器自动注册新用户名） */
        public static void Login(String userName, String password) {
            AppExecutors.runNetworkIO(() -> saveLogin(service().login(new LoginDto(userName, password)), userName, password));
        }

        /** 重新获取当前缓存用户的登录数据与权益 */
        public static void resetLoginDate() {
            // No stored user name means only configs are reloaded; otherwise the saved user name
            // and password are sent again.
            CacheUtils.UserPassword user = CacheUtils.getUserPassword();
            if (TextUtils.isEmpty(user.getUserName())) {
                loadConfigs();
            } else {
                Login(user.getUserName(), user.getPassword());
            }
        }

        /**
         * Shared end of loadConfigs and Login: a null userName skips credential storage, so a
         * config load keeps saved credentials; on failure nothing is cached, but AutoLoginEvent is
         * still posted with false.
         */
        private static void saveLogin(DataResponse<LoginVO> response, String userName, String password) {
            boolean success = response.success() && response.getData() != null;
            if (success) {
                CacheUtils.setLoginData(response.getData());
                if (userName != null) {
                    CacheUtils.setUserPassword(userName, password);
                }
            }
            EventBus.getDefault().post(new AutoLoginEvent(success));
        }
    }

    public static class PayInterface {
        public static void getVipList() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<ArrayList<ProductVO>> response = service().getVipList(new BaseDto());
                // A failed response and null data both become an empty list, so subscribers never
                // receive null.
                ArrayList<ProductVO> list = response.success() ? response.getData() : null;
                EventBus.getDefault().post(list == null ? new ArrayList<ProductVO>() : list);
            });
        }

        /** 创建订单后调起支付；只有支付方确认已支付时 PayEvent 才为成功 */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String subject, String remark) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<OrderVO> response = service().createOrder(new CreateOrderDto(product.getId(), payType));
                OrderVO order = response.getData();
                // Failed or empty createOrder responses end here with the server message and no
                // order number.
                if (!response.success() || order == null) {
                    EventBus.getDefault().post(new PayEvent(false, null, response.getMsg()));
                } else if (payType == PayTypeEnum.ALIPAY_APP) {
                    Map<String, String> result = new PayTask(activity).payV2(order.getOrderInfo(), true);
                    // Only resultStatus "9000" counts as paid; "6001" picks the cancelled message,
                    // and anything else, null included, picks the failure message.
                    boolean paid = "9000".equals(result.get("resultStatus"));
                    EventBus.getDefault().post(new PayEvent(paid, order.getOrderNo(), paid ? "支付成功" : "6001".equals(result.get("resultStatus")) ? "支付已取消" : "支付失败"));
                } else {
                    // Any payType but ALIPAY_APP lands here; orderInfo must be PayReq JSON, and
                    // success stays false because only the send of the request is known here.
                    IWXAPI api = PayDao.getInstance().getApi();
                    boolean sent = api != null && api.sendReq(GsonUtil.fromJson(order.getOrderInfo(), PayReq.class));
                    EventBus.getDefault().post(new PayEvent(false, order.getOrderNo(), sent ? "请在微信中完成支付" : "微信支付调起失败"));
                }
            });
        }
    }
}
