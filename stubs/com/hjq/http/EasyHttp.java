// Stand-in for EasyHttp (com.hjq.http, not served), over OkHttp: EasyHttp.get/post(owner).api(api).request(listener).
// GET sends base URL + getApi() (the api object's fields, if any, as query); POST sends the fields as a
// form (BodyType.FORM) or a JSON object. The call runs on OkHttp's threads, the configured handler turns
// the response into the listener's type there, and the outcome reaches the listener on the main thread
// unless the owner is destroyed by then.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class EasyHttp {

    private final LifecycleOwner mOwner;
    private final boolean mPost;
    private IRequestApi mApi;

    private EasyHttp(LifecycleOwner owner, boolean post) {
        mOwner = owner;
        mPost = post;
    }

    public static EasyHttp get(LifecycleOwner owner) {
        return new EasyHttp(owner, false);
    }

    public static EasyHttp post(LifecycleOwner owner) {
        return new EasyHttp(owner, true);
    }

    public EasyHttp api(IRequestApi api) {
        mApi = api;
        return this;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void request(OnHttpListener listener) {
        EasyConfig config = EasyConfig.getInstance();
        Type type = resultType(listener);
        Map<String, Object> fields = fields(mApi);
        HttpUrl url = HttpUrl.get(config.getServer() + mApi.getApi());
        Request.Builder builder = new Request.Builder();
        if (!mPost) {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(query.build());
        } else if (mApi instanceof IRequestType && ((IRequestType) mApi).getBodyType() == BodyType.JSON) {
            builder.url(url).post(RequestBody.create(new Gson().toJson(fields), MediaType.get("application/json; charset=utf-8")));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(url).post(form.build());
        }
        config.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures reach onFail as they come: an IOException is wrapped in HttpException,
                // and whatever requestSucceed throws passes unchanged. EasyHttp first passes them
                // through the handler's requestFail, which this stub leaves out.
                deliver(listener, null, new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    deliver(listener, config.getHandler().requestSucceed(mApi, r, type), null);
                } catch (Exception e) {
                    deliver(listener, null, e);
                }
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void deliver(OnHttpListener listener, Object result, Exception error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A destroyed owner only drops the outcome here, and the call itself still runs to its
            // end, whereas EasyHttp cancels an owner's calls once it is destroyed.
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (error == null) {
                listener.onSucceed(result);
            } else {
                listener.onFail(error);
            }
        });
    }

    /**
     * T of the listener's OnHttpListener<T>; Object when it is not given.
     */
    private static Type resultType(OnHttpListener<?> listener) {
        for (Type t : listener.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /**
     * The api object's own non-static fields that hold a value (null ones are left out).
     */
    private static Map<String, Object> fields(IRequestApi api) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Each declared field is sent under its own name, and EasyHttp's @HttpIgnore and
        // @HttpRename annotations have no effect here.
        for (Field f : api.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            try {
                f.setAccessible(true);
                Object value = f.get(api);
                if (value != null) {
                    map.put(f.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
