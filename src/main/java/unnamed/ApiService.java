package unnamed;

import com.tool.doodle.http.model.LoginResp;
import com.tool.doodle.http.model.MemberAuthorityResp;
import com.tool.doodle.http.model.VersionResp;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    @GET("app/version")
    Observable<VersionResp> checkVersion();

    @GET("member/authority")
    Observable<MemberAuthorityResp> getMemberAuthority();

    @FormUrlEncoded
    @POST("feedback")
    Observable<Object> feedback(@Field("type") String type, @Field("content") String content, @Field("contact") String contact);

    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResp> login(@Field("phone") String phone, @Field("password") String password);
}
