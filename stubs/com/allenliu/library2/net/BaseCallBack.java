// Replacement for the unpublished com.allenliu library2 Retrofit callback, written from its callers.
package com.allenliu.library2.net;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Posts every outcome as a CommonEvent of the given type; an error's message is the raw error body.
public class BaseCallBack<T> implements Callback<T> {
    private final int eventType;

    public BaseCallBack(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        CommonEvent<T> event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setResponseCode(response.code());
        if (response.isSuccessful()) {
            event.setSuccessful(true);
            event.setData(response.body());
        } else {
            String message = response.message();
            try (ResponseBody body = response.errorBody()) {
                if (body != null) message = body.string();
            } catch (Exception ignored) {
            }
            event.setSuccessful(false);
            event.setMessage(message);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        CommonEvent<T> event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setSuccessful(false);
        event.setMessage(t.getMessage() != null ? t.getMessage() : t.toString());
        EventBus.getDefault().post(event);
    }
}
