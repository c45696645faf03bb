// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp): form POSTs over okhttp, answers read by gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static HttpUrl baseUrl;
    private static final Gson GSON = new Gson();

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String path) {
        this.path = path;
    }

    /** The client and the base URL relative paths resolve against. */
    public static void init(OkHttpClient okHttpClient, String base) {
        client = okHttpClient;
        baseUrl = HttpUrl.get(base);
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /** Sends the request on the io scheduler when subscribed; a non-2xx answer is an error. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            HttpUrl url = baseUrl == null ? HttpUrl.get(path) : baseUrl.resolve(path);
            if (url == null) throw new IOException("bad url " + path);
            Request request = new Request.Builder().url(url).post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                // Any non-2xx answer fails here as a plain IOException; RxHttp itself fails such
                // an answer with its HttpStatusCodeException.
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " " + url);
                T value = GSON.fromJson(body.string(), type);
                if (value == null) throw new IOException("empty answer " + url);
                return value;
            }
        }).subscribeOn(Schedulers.io());
    }
}
