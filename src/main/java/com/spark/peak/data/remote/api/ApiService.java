package com.spark.peak.data.remote.api;

import com.spark.peak.bean.AfantiBean;
import com.spark.peak.bean.BarrierBean;
import com.spark.peak.bean.AnswerStatistic;
import com.spark.peak.bean.BannerBean;
import com.spark.peak.bean.BaseBean;
import com.spark.peak.bean.BookBean;
import com.spark.peak.bean.PatchTest;
import com.spark.peak.bean.RelateBean;
import com.spark.peak.bean.WrongQuestionListBean;
import com.spark.peak.bean.WrongQuestionStatistics;
import com.spark.peak.bean.PatchQuestion;
import com.spark.peak.bean.ReportBean;
import com.spark.peak.bean.SpecialBean;
import com.spark.peak.bean.QuestionBean;
import com.spark.peak.bean.QuestionDetails;
import com.spark.peak.bean.VersionBean;
import com.spark.peak.bean.BookDirBean;
import com.spark.peak.bean.CheckCodeBean;
import com.spark.peak.bean.AddressBean;
import com.spark.peak.bean.MyOrderBean;
import com.spark.peak.bean.OrderDetail;
import com.spark.peak.bean.ProductBaseBean;
import com.spark.peak.bean.RegionBean;
import com.spark.peak.bean.WeChatBean;
import com.spark.peak.bean.ErrorQuestion;
import com.spark.peak.bean.GradesBean;
import com.spark.peak.bean.GradesTagBean;
import com.spark.peak.bean.LeavemsgDetail;
import com.spark.peak.bean.LogoutBean;
import com.spark.peak.bean.MessageBean;
import com.spark.peak.bean.MyMessageBean;
import com.spark.peak.bean.ThirdBean;
import com.spark.peak.bean.UserBean;
import com.spark.peak.listenspeak.bean.LSReportBean;
import com.spark.peak.listenspeak.bean.ListenSpeakData;
import com.spark.peak.listenspeak.bean.ProblemBean;
import com.spark.peak.listenspeak.bean.SpecialListBean;
import com.spark.peak.listenspeak.bean.SpecialListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Query;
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

    /** Signs in with the last code sent to that phone. */
    @FormUrlEncoded
    @POST("api/user/codeLogin")
    Observable<BaseBean<UserBean>> codeLogin(@Field("mobile") String mobile, @Field("verifyCode") String code);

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

    @GET("api/ask/gradeTags")
    Observable<BaseBean<GradesTagBean>> gradeTags();

    /** images: the uploaded names, comma separated, or "". */
    @FormUrlEncoded
    @POST("api/ask/ask")
    Observable<BaseBean<Boolean>> ask(@Field("title") String title, @Field("askDesc") String desc,
                                      @Field("askDescImgs") String images, @Field("tag") String tag);

    @FormUrlEncoded
    @POST("api/ask/leaveMessage")
    Observable<BaseBean<Boolean>> leaveMessage(@Field("title") String title, @Field("description") String description);

    /** The book's chapters, or with parentDirId the sections of that chapter. */
    @GET("api/ask/dirs")
    Observable<BaseBean<List<BookDirBean>>> bookDirs(@Query("bookId") String bookId, @Query("parentDirId") String parentDirId);

    @GET("api/ask/questions")
    Observable<BaseBean<List<ErrorQuestion>>> dirQuestions(@Query("dirId") String dirId);

    @FormUrlEncoded
    @POST("api/ask/bookQuestion")
    Observable<BaseBean<Boolean>> askBookQuestion(@Field("chapterDesc") String chapterDesc, @Field("questionDesc") String questionDesc,
                                                  @Field("dirId") String dirId, @Field("questionId") String questionId);

    /** The picture's bytes as the body. */
    @POST("api/ask/photoSearch")
    Observable<BaseBean<List<AfantiBean>>> photoSearch(@Body RequestBody picture);

    /** The products on sale (type 1 = the plan) and the user's default address. */
    @GET("api/order/products")
    Observable<BaseBean<ProductBaseBean>> products();

    @GET("api/order/addresses")
    Observable<BaseBean<List<AddressBean>>> addresses();

    /** Fields contactName, contactMobile, provinceId, cityId, districtId, details, isDefault; with
     *  deliveryAddrId it updates that address, keeping the fields sent empty. */
    @FormUrlEncoded
    @POST("api/order/saveAddress")
    Observable<BaseBean<AddressBean>> saveAddress(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/order/deleteAddress")
    Observable<BaseBean<Boolean>> deleteAddress(@Field("id") String id);

    /** parentId "0" gives the provinces. */
    @GET("api/order/regions")
    Observable<BaseBean<List<RegionBean>>> regions(@Query("parentId") String parentId);

    /** Answers the new order's id; the server prices it from its own prices, not from totalPrice. */
    @FormUrlEncoded
    @POST("api/order/create")
    Observable<BaseBean<String>> createOrder(@Field("payType") String payType, @Field("productIds") String productIds,
                                             @Field("totalPrice") String totalPrice, @Field("addressId") String addressId);

    @GET("api/order/list")
    Observable<BaseBean<MyOrderBean>> orders(@Query("page") int page, @Query("pageSize") String pageSize);

    @GET("api/order/detail")
    Observable<BaseBean<OrderDetail>> orderDetail(@Query("orderId") String orderId);

    /** Alipay's order string for an unpaid order, signed by the server. */
    @FormUrlEncoded
    @POST("api/order/aliPay")
    Observable<BaseBean<String>> aliPay(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/order/weChatPay")
    Observable<BaseBean<WeChatBean>> weChatPay(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/order/cancel")
    Observable<BaseBean<Boolean>> cancelOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/order/confirmReceipt")
    Observable<BaseBean<Boolean>> confirmReceipt(@Field("orderId") String orderId);

    /** Ends this session on the server. */
    @POST("api/user/logout")
    Observable<LogoutBean> logout();

    @GET("api/user/info")
    Observable<BaseBean<UserBean>> userInfo();

    @FormUrlEncoded
    @POST("api/user/nickname")
    Observable<BaseBean<Boolean>> modifyNickName(@Field("nickname") String nickname);

    /** headImgUrl: a name that upload answered. */
    @FormUrlEncoded
    @POST("api/user/headImage")
    Observable<BaseBean<Boolean>> updateHeadImage(@Field("headImgUrl") String headImgUrl);

    /** The picture's bytes as the body; answers the name it is stored under. */
    @POST("api/file/upload")
    Observable<BaseBean<String>> upload(@Query("name") String fileName, @Body RequestBody picture);

    @FormUrlEncoded
    @POST("api/feedback/submit")
    Observable<BaseBean<Boolean>> submitFeedback(@Field("content") String content);

    @GET("api/message/list")
    Observable<BaseBean<MyMessageBean>> messages(@Query("pageNum") int pageNum, @Query("pageSize") String pageSize);

    @GET("api/message/detail")
    Observable<BaseBean<MessageBean>> message(@Query("id") String id);

    /** The messages this user left for the editors (api/ask/leaveMessage), newest first. */
    @GET("api/leavemsg/list")
    Observable<BaseBean<List<LeavemsgDetail>>> leavemsgs();

    @GET("api/leavemsg/detail")
    Observable<BaseBean<LeavemsgDetail>> leavemsg(@Query("id") String id);

    /** The newest version for the platform (1: Android); its downloadUrl serves the file. */
    @GET("api/main/version")
    Observable<BaseBean<VersionBean>> version(@Query("platform") int platform);

    @GET("api/exercise/guestBarriers")
    Observable<BaseBean<List<BarrierBean>>> guestBarriers();

    /** The signed-in user's barriers: a comprehensive one opens when the one before it is passed. */
    @GET("api/exercise/barriers")
    Observable<BaseBean<List<BarrierBean>>> barriers();

    /** type "1" explained, "2" waiting; gradeId and tag "" for all. */
    @GET("api/jingjiang/questions")
    Observable<BaseBean<QuestionBean>> questions(@Query("type") String type, @Query("gradeId") String gradeId, @Query("tag") String tag,
                                                 @Query("pageNum") int pageNum, @Query("pageSize") String pageSize);

    @GET("api/jingjiang/guestQuestions")
    Observable<BaseBean<QuestionBean>> guestQuestions(@Query("type") String type, @Query("gradeId") String gradeId, @Query("tag") String tag,
                                                      @Query("pageNum") int pageNum, @Query("pageSize") String pageSize);

    @GET("api/jingjiang/myQuestions")
    Observable<BaseBean<QuestionBean>> myQuestions(@Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") String pageSize);

    /** 同问. */
    @FormUrlEncoded
    @POST("api/jingjiang/follow")
    Observable<BaseBean<Boolean>> follow(@Field("askId") String askId);

    @GET("api/jingjiang/detail")
    Observable<BaseBean<QuestionDetails>> questionDetail(@Query("askId") String askId);

    /** The address of the question's page, to send to others. */
    @GET("api/jingjiang/shareUrl")
    Observable<BaseBean<String>> shareUrl(@Query("askId") String askId);

    @GET("api/listenspeak/regions")
    Observable<BaseBean<List<RegionBean>>> listenSpeakRegions();

    /** The special types and simulated papers of a region (RegionBean.id) and study period. */
    @GET("api/listenspeak/home")
    Observable<BaseBean<ListenSpeakData>> listenSpeakData(@Query("regionId") String regionId, @Query("studyPeriod") int studyPeriod);

    /** Options cityId, studyPeriod, type, pageNum (from 1), pageSize. */
    @GET("api/listenspeak/specials")
    Observable<BaseBean<SpecialListResponse>> specialList(@QueryMap Map<String, String> options);

    /** A simulated paper's items. */
    @GET("api/listenspeak/paper")
    Observable<BaseBean<ArrayList<SpecialListBean>>> paper(@Query("paperId") String paperId);

    @GET("api/listenspeak/problems")
    Observable<BaseBean<List<ProblemBean>>> problems(@Query("specialId") String specialId);

    /** The address the audio file of that name is played from. */
    @GET("api/listenspeak/audioUrl")
    Observable<BaseBean<String>> audioUrl(@Query("fileName") String fileName);

    /** Fields cityId, studyPeriod, type, paperId, problemIdsAnswers ("problemId:subProblemId:problemType:answer:result" joined by "*"). */
    @FormUrlEncoded
    @POST("api/listenspeak/submit")
    Observable<BaseBean<LSReportBean>> submitAnswers(@FieldMap Map<String, String> fields);

    /** Binds the book with that code (printed in the book, in its QR code or its barcode) to the signed-in user. */
    @FormUrlEncoded
    @POST("api/book/bind")
    Observable<BaseBean<Boolean>> bindBook(@Field("code") String code);

    /** The signed-in user's books, with what the books tab reads of each. */
    @GET("api/book/myBooks")
    Observable<BaseBean<List<BookBean>>> myBooks();

    /** A section's questions in their groups, each marked wrong or not for the signed-in user. */
    @GET("api/wrong/questions")
    Observable<BaseBean<List<ErrorQuestion>>> wrongQuestions(@Query("dirId") String dirId);

    /** answers: "questionId:flag" joined by "*"; flag 0 marks the question wrong, 1 takes the mark off. */
    @FormUrlEncoded
    @POST("api/wrong/submit")
    Observable<BaseBean<Boolean>> submitWrongQuestions(@Field("dirId") String dirId, @Field("answers") String answers);

    /** The book's chapters and their sections, with the user's wrong-question counts. */
    @GET("api/wrong/dirs")
    Observable<BaseBean<List<BookDirBean>>> wrongDirs(@Query("bookId") String bookId);

    @GET("api/wrong/statistics")
    Observable<BaseBean<List<WrongQuestionStatistics>>> wrongStatistics();

    /** The user's wrong questions of one kind (special), page from 1. */
    @GET("api/wrong/list")
    Observable<BaseBean<WrongQuestionListBean>> wrongList(@Query("special") String special, @Query("page") int page);

    @GET("api/book/banners")
    Observable<BaseBean<List<BannerBean>>> banners();

    /** The book with its resource directories, resource count and whether it has questions and tests. */
    @GET("api/book/detail")
    Observable<BaseBean<BookBean>> bookDetail(@Query("bookId") String bookId);

    /** The book's companion tests, each marked handed in or not by the signed-in user. */
    @GET("api/book/relates")
    Observable<BaseBean<List<RelateBean>>> bookRelates(@Query("bookId") String bookId);

    @GET("api/book/patchTests")
    Observable<BaseBean<List<PatchTest>>> patchTests(@Query("bookId") String bookId);

    /** The address a resource is played from. */
    @GET("api/book/resUrl")
    Observable<BaseBean<String>> resUrl(@Query("resId") String resId);

    /** The signed-in user's counts: quesFrom 1 wrong questions entered from paper books, 2 questions done online. */
    @GET("api/book/statistics")
    Observable<BaseBean<List<AnswerStatistic>>> answerStatistics();

    /** A test's questions: a book's (bookRelateId) or a barrier's (barrierId), the other null. */
    @GET("api/patch/questions")
    Observable<BaseBean<List<PatchQuestion>>> patchQuestions(@Query("bookRelateId") String bookRelateId, @Query("barrierId") String barrierId);

    /** The questions with the right answers and the signed-in user's latest hand-in. */
    @GET("api/patch/analysis")
    Observable<BaseBean<List<PatchQuestion>>> patchAnalysis(@Query("bookRelateId") String bookRelateId, @Query("barrierId") String barrierId);

    /** One question, analysed as in the user's latest hand-in that holds it. */
    @GET("api/patch/question")
    Observable<BaseBean<PatchQuestion>> patchQuestion(@Query("parentId") String parentId);

    /** questionIdsAnswers: "questionId:answer:seconds" joined by "*". */
    @FormUrlEncoded
    @POST("api/patch/submit")
    Observable<BaseBean<Boolean>> submitPatchAnswers(@Field("bookRelateId") String bookRelateId, @Field("barrierId") String barrierId,
                                                     @Field("questionIdsAnswers") String questionIdsAnswers);

    @GET("api/patch/report")
    Observable<BaseBean<ReportBean>> patchReport(@Query("bookRelateId") String bookRelateId, @Query("barrierId") String barrierId);

    /** A special's levels for the signed-in user. */
    @GET("api/patch/specials")
    Observable<BaseBean<List<SpecialBean>>> specials(@Query("special") int special);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
