/*
 * Turns a Retrofit callback for BaseModel-wrapped replies into two hooks that subclasses
 * implement: onSuccess(data, ms) and onFailed(message). onResponse sends a 200 reply whose mc is
 * "DELIVRD" to onSuccess; any other mc goes through onError, which prefers the server's ms and
 * otherwise maps the code to a fixed Chinese message. Transport and parse failures arrive at
 * onFailure and also end in onFailed. Each reply leads to exactly one hook call, and the MWC:0003
 * code also posts a LogoutEvent on the default EventBus.
 */
package com.drarano.kuaigou.model.http.callback;

import com.google.gson.JsonSyntaxException;
import com.drarano.kuaigou.app.AppConfig;
import com.drarano.kuaigou.model.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 *
 * <p>
 *  关于请求的回调处理
 * <p>
 *  正常回调里调用 onSuccess  , 出现异常调用 onFailed
 *
 */

public abstract class ResponseCallback<T> implements Callback<BaseModel<T>> {

    @Override
    public void onResponse(Call<BaseModel<T>> call, Response<BaseModel<T>> response) {

        BaseModel<T> model = response.body();
        // isSuccessful already means a 2xx status; the extra code == 200 check narrows it, so a
        // 201 or 204, or a 200 with an empty body, goes to onFailed with the HTTP status message.
        if (response.isSuccessful()&&response.code() == 200&&model != null) {

            String mc = model.getMc();
            // Comparing from the literal side keeps a null mc from throwing; a null mc counts as
            // an error and goes to onError.
            if ("DELIVRD".equals(mc)) {
                onSuccess(model.getData(), model.getMs());
            } else {
                onError(model);
            }
        } else {
            onFailed(response.message());
        }


    }

    private void onError(BaseModel<T> model) {

        String mc = model.getMc();
        String ms = model.getMs();
        String errorMessage;
        // A non-empty server message wins over the code table, so an MWC:0003 reply that carries
        // an ms reports only that text and posts no LogoutEvent.
        if (!"".equals(ms) && ms != null) {
            onFailed(ms);
            return;
        }

        if ("MWC:0000".equals(mc)) {
            errorMessage = "操作失败";
        } else if ("MWC:0001".equals(mc)) {
            errorMessage = "系统异常";
        } else if ("MWC:0002".equals(mc)) {
            errorMessage = "获取请求参数异常";
        } else if ("MWC:0003".equals(mc)) {
            // onFailed runs before the LogoutEvent is posted, and the early return keeps the
            // shared onFailed call below from firing a second time.
            errorMessage = "请登录~";
            onFailed(errorMessage);
            EventBus.getDefault().post(new LogoutEvent());
            return;
        } else if ("MWC:0004".equals(mc)) {
            errorMessage = "平台密码错误";
        } else if ("MWC:0005".equals(mc)) {
            errorMessage = "直播未关闭";
        } else if ("MWC:0006".equals(mc)) {
            errorMessage = "直播已关闭";
        } else if ("MWC:0007".equals(mc)) {
            errorMessage = "主播被禁播";
        } else {
            // Unlisted codes are appended to the text: mc "MWC:0099" gives "未知异常MWC:0099", and a
            // null mc gives "未知异常null".
            errorMessage = "未知异常" + mc;
        }

        onFailed(errorMessage);

    }


    /**
     * 返回成功回调
     *
     * @param data 返回的实体bean对象
     * @param ms   返回的msg
     */
    public abstract void onSuccess(T data, String ms);

    /**
     * 失败的回调
     *
     * @param e 错误信息
     */
    protected abstract void onFailed(String e);

    @Override
    public void onFailure(Call<BaseModel<T>> call, Throwable t) {
        // A JsonSyntaxException, thrown when Gson cannot parse the body into BaseModel<T>, reports
        // the fixed AppConfig.noData text; any other throwable passes its own message, which can
        // be null.
        onFailed(t instanceof JsonSyntaxException ? AppConfig.noData : t.getMessage());
    }


}
