package com.spark.peak.data.remote.api;

import com.spark.peak.bean.BaseBean;
import com.spark.peak.bean.CheckCodeBean;
import com.spark.peak.bean.GradesBean;
import com.spark.peak.bean.ThirdBean;
import com.spark.peak.bean.UserBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The server's endpoints, all under api/&lt;area&gt;/&lt;action&gt;; posts are forms.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseBean<UserBean>> login(@Field("username") String username, @Field("password") String password);

    /** thirdParty: 1 WeChat, 2 QQ, 3 Sina. The answer's user is null until a phone is bound. */
    @FormUrlEncoded
    @POST("api/user/thirdPartyLogin")
    Observable<BaseBean<ThirdBean>> thirdPartyLogin(@Field("thirdParty") int thirdParty, @Field("thirdPartyUid") String uid,
                                                    @Field("nickName") String nickName, @Field("headImg") String headImg);

    @FormUrlEncoded
    @POST("api/user/registrationId")
    Observable<BaseBean<Boolean>> uploadRegistrationId(@Field("registrationId") String registrationId);

    /** type: register, reset or bind. */
    @FormUrlEncoded
    @POST("api/user/sendCode")
    Observable<BaseBean<String>> sendCode(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/user/checkCode")
    Observable<BaseBean<CheckCodeBean>> checkCode(@Field("mobile") String mobile, @Field("code") String code);

    /** Fields nick, username (the phone), password, verifyCode. */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<BaseBean<UserBean>> register(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/user/resetPassword")
    Observable<BaseBean<Boolean>> resetPassword(@Field("username") String username, @Field("password") String password,
                                                @Field("verifyCode") String verifyCode);

    /** Binds the phone to the third-party link: to its account, or to a new one with the password. */
    @FormUrlEncoded
    @POST("api/user/bindPhone")
    Observable<BaseBean<UserBean>> bindPhone(@Field("thirdId") String thirdId, @Field("mobile") String mobile,
                                             @Field("verifyCode") String verifyCode, @Field("password") String password);

    @GET("api/user/grades")
    Observable<BaseBean<List<GradesBean>>> grades();

    @FormUrlEncoded
    @POST("api/user/grade")
    Observable<BaseBean<UserBean>> setGrade(@Field("grade") String grade);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
