package unnamed;

import com.tool.baselib.BaseApplication;

import java.lang.reflect.Proxy;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** 接口请求在 io 线程执行，结果回到主线程；每个请求带上登录 token 和渠道 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();
    /** 接口地址，BaseApplication 从资源 api_base_url 读取 */
    public String baseUrl;

    /** 所有接口共用一个 OkHttpClient 和它的连接池 */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request.Builder builder = chain.request().newBuilder();
        if (UserManager.getInstance().isLogin()) {
            builder.header("token", UserManager.getInstance().loginResp.token);
        }
        if (BaseApplication.reporter.channel != null) {
            builder.header("channel", BaseApplication.reporter.channel);
        }
        return chain.proceed(builder.build());
    }).build();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        T api = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build().create(service);
        // 每个接口返回的 Observable 切回主线程
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> ((Observable<?>) method.invoke(api, args)).observeOn(AndroidSchedulers.mainThread()));
    }
}
