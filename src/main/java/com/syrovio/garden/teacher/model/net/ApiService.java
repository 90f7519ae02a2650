/*
 * Declares the teacher app's backend HTTP calls as a Retrofit interface. Each abstract method
 * fixes one request's method, path, headers and parameter encoding, and Retrofit generates the
 * implementation at runtime. Every method returns an RxJava 2 Observable. All of them except the
 * raw-URL fetch and the file download wrap their payload in HttpBaseResult, so callers unwrap the
 * same envelope for logins, uploads, course and material lists, notices, meetings, orders and
 * account edits. The interface holds no state, and with Retrofit's RxJava 2 adapter each
 * subscription to a returned Observable issues a fresh request. Several paths are declared twice,
 * with different payload types or upload file names, so the caller picks how the same request or
 * response is typed.
 */
package com.syrovio.garden.teacher.model.net;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.AccountInfoEntity;
import com.syrovio.garden.teacher.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeList;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.CourseCountEntity;
import com.syrovio.garden.teacher.model.entity.CourseDetailsEntity;
import com.syrovio.garden.teacher.model.entity.CourseManageDetailsEntity;
import com.syrovio.garden.teacher.model.entity.CourseManageEditEntity;
import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.teacher.model.entity.HomeTotalEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.model.entity.LeaveMessageReplyEntity;
import com.syrovio.garden.teacher.model.entity.LiveInfoEntity;
import com.syrovio.garden.teacher.model.entity.MakeAppointmentEntity;
import com.syrovio.garden.teacher.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.teacher.model.entity.MeetingTestEntity;
import com.syrovio.garden.teacher.model.entity.MineInfoEntity;
import com.syrovio.garden.teacher.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.teacher.model.entity.NoticePageEntity;
import com.syrovio.garden.teacher.model.entity.OrganEntity;
import com.syrovio.garden.teacher.model.entity.PayAliEntity;
import com.syrovio.garden.teacher.model.entity.PayWxEntity;
import com.syrovio.garden.teacher.model.entity.PayWxParamEntity;
import com.syrovio.garden.teacher.model.entity.PianoPurposeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseRootEntity;
import com.syrovio.garden.teacher.model.entity.SearchEntity;
import com.syrovio.garden.teacher.model.entity.TaskReViewDetailsEntity;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.model.entity.WareFileEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths here start with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path the base URL carries; a base URL ending in /api/ still sends login to
 * /ancient/login on that host.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/ancient/login")
    Observable<HttpBaseResult<String>> login(@Field("loginType") String loginType, @Field("origin") String origin,
                                             @Field("username") String username,
                                             @Field("password") String password,
                                             @Field("saveLogin") boolean saveLogin);

    /**
     * All four values travel as URL query parameters; Retrofit omits a query key whose argument is
     * null instead of sending it empty.
     */
    @GET("/ancient/sms/code")
    Observable<HttpBaseResult<String>> getSmsCode(@Query("phoneNumber") String phoneNumber,
                                                  @Query("type") String type,
                                                  @Query("userType") String userType,
                                                  @Query("checking") String checking);

    /**
     * Uses the same query keys as getSmsCode plus code; as there, a null argument drops that key
     * from the URL.
     */
    @GET("/ancient/sms/verification")
    Observable<HttpBaseResult<String>> verificationSms(@Query("phoneNumber") String phoneNumber,
                                                       @Query("code") String code,
                                                       @Query("type") String type,
                                                       @Query("userType") String userType,
                                                       @Query("checking") String checking);

    /**
     * The body is sent unchanged with whatever media type the caller gave the RequestBody; the
     * Accept header only asks the server to answer in JSON.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/user/teacherPassword")
    Observable<HttpBaseResult<String>> forgetLoginPwd(@Body RequestBody body);

    /**
     * Retrofit builds the part header as form-data; name="<annotation value>", so the escaped
     * quotes in the value close the name early and add a filename parameter, giving name="file";
     * filename="upload.jpg". The file name is therefore fixed by the method, not taken from the
     * data, and the part's content type comes from the RequestBody.
     */
    @Multipart
    @POST("/ancient/upload/file")
    Observable<HttpBaseResult<String>> uploadAvaterPicture(
            @Query("uploadFileCategory") String uploadFileCategory,
            @Part("file\"; filename=\"upload.jpg") RequestBody file);

    /**
     * Same quoting trick with task.jpg; uploadFileCategory and taskVideoId go into the URL query,
     * while only the file goes in the multipart body.
     */
    @Multipart
    @POST("/ancient/upload/fileTaskTeacher")
    Observable<HttpBaseResult<String>> uploadAvaterPicture1(
            @Query("uploadFileCategory") String uploadFileCategory,
            @Query("taskVideoId") String taskVideoId,
            @Part("file\"; filename=\"task.jpg") RequestBody file);

    /**
     * Shares its path with uploadZzryMp4; apart from the body's content type, the two requests
     * differ only in the filename in the part header, zzry.jpg here.
     */
    @Multipart
    @POST("/ancient/userTeacherZzry/fileUserTeacherZzry")
    Observable<HttpBaseResult<String>> uploadZzryPicture(
            @Query("uploadFileCategory") String uploadFileCategory,
            @Query("videoId") String videoId,
            @Part("file\"; filename=\"zzry.jpg") RequestBody file);

    /**
     * Same endpoint as uploadZzryPicture, but the part header carries zzry.mp4.
     */
    @Multipart
    @POST("/ancient/userTeacherZzry/fileUserTeacherZzry")
    Observable<HttpBaseResult<String>> uploadZzryMp4(
            @Query("uploadFileCategory") String uploadFileCategory,
            @Query("videoId") String videoId,
            @Part("file\"; filename=\"zzry.mp4") RequestBody file);

    /**
     * One of four methods posting to fileTaskTeacher with identical query keys; they differ only
     * in the fixed filename (task.jpg, upload.m4a, upload.mp3, upload.mp4), so the caller picks
     * the method that matches the file's format.
     */
    @Multipart
    @POST("/ancient/upload/fileTaskTeacher")
    Observable<HttpBaseResult<String>> uploadm4a(
            @Query("uploadFileCategory") String uploadFileCategory,
            @Query("taskVideoId") String taskVideoId,
            @Part("file\"; filename=\"upload.m4a") RequestBody file);

    /**
     * Retrofit does not check that the RequestBody's media type agrees with the .mp3 name; both
     * are sent as given.
     */
    @Multipart
    @POST("/ancient/upload/fileTaskTeacher")
    Observable<HttpBaseResult<String>> uploadmp3(
            @Query("uploadFileCategory") String uploadFileCategory,
            @Query("taskVideoId") String taskVideoId,
            @Part("file\"; filename=\"upload.mp3") RequestBody file);

    /**
     * MP4 variant of the task upload, reporting upload.mp4 as the file name.
     */
    @Multipart
    @POST("/ancient/upload/fileTaskTeacher")
    Observable<HttpBaseResult<String>> uploadMp4(
            @Query("uploadFileCategory") String uploadFileCategory,
            @Query("taskVideoId") String taskVideoId,
            @Part("file\"; filename=\"upload.mp4") RequestBody file);

    /**
     * Unlike the other uploads, this request has no query parameters and carries only the file,
     * named show.jpg.
     */
    @Multipart
    @POST("/ancient/upload/fileById")
    Observable<HttpBaseResult<String>> uploadMainShowImage(@Part("file\"; filename=\"show.jpg") RequestBody file);

    /**
     * Video counterpart of uploadMainShowImage on the same fileById path, named show.mp4.
     */
    @Multipart
    @POST("/ancient/upload/fileById")
    Observable<HttpBaseResult<String>> uploadMainShowMp4(@Part("file\"; filename=\"show.mp4") RequestBody file);


    /**
     * PUT with a caller-built body; no Accept header is added here, unlike most JSON POSTs in this
     * interface.
     */
    @PUT("/ancient/teacher/user/editUserPhoneAndPassword")
    Observable<HttpBaseResult<String>> editPhone(@Body RequestBody requestBody);


    /**
     * Parameterless GET; the account data arrives as AccountInfoEntity inside the envelope.
     */
    @GET("/ancient/student/user/account_info")
    Observable<HttpBaseResult<AccountInfoEntity>> getAccountInfo();

    /**
     * 全部课程
     *
     * @param requestBody
     * @return
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getStudentCourseListByCombine")
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseCommonList(@Body RequestBody requestBody);

    /**
     * Posts the caller's search criteria as the body and returns the same paged
     * BaseCoursePageEntity as the other course list calls.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/search")
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseSearchList(@Body RequestBody requestBody);


    /**
     * 探讨
     *
     * @param requestBody
     * @return
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getTopLiveCourseListByPagination")
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseHotliveList(@Body RequestBody requestBody);

    /**
     * Same body-in, BaseCoursePageEntity-out shape as the other course lists; any paging values
     * live in the caller's RequestBody, not in query parameters.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getRecommendCourseListByPagination")
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseRecommendList(@Body RequestBody requestBody);

    /**
     * Lists the current user's courses in the same paged type; the body alone selects what is
     * returned.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getMyCourseList")
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseMineList(@Body RequestBody requestBody);

    /**
     * 获取课程类型
     *
     * @return
     */
    @GET("/ancient/course/getCourseTypeList")
    Observable<HttpBaseResult<BaseCourseTypeList>> getCourseTypeList();


    /**
     * 获取课程类型
     *
     * @return
     */
    @GET("/ancient/courseExtType/getCourseTypeExtList")
    Observable<HttpBaseResult<BaseCourseTypeList>> getCourseTypeExtList();

    /**
     * 我的课程-我发布的
     *
     * @return
     */
    @GET("/ancient/courseForAppWithTeacher/getMyTeacherCourseCount")
    Observable<HttpBaseResult<CourseCountEntity>> getCourseCount();

    /**
     * 课程详情
     *
     * @return
     */
    @POST("/ancient/courseForAppWithTeacher/getMyTeacherCourseChapter/{chapterId}")
    Observable<HttpBaseResult<CourseDetailsEntity>> courseDetails(@Path("chapterId") int chapterId);


    /**
     * Course detail is fetched by POSTing a body rather than through a path id, unlike
     * getCourseManageDetails, which takes courseId in the path.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getTeacherCourseDetail")
    Observable<HttpBaseResult<BaseCourseDetailEntity>> getCourseDetail(
            @Body RequestBody requestBody);


    /**
     * Posts caller JSON and gets back only a string payload; no course entity is returned.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/updateInterestedPeople")
    Observable<HttpBaseResult<String>> updateInterestedPeople(
            @Body RequestBody requestBody);


    /**
     * 获取乐器列表
     *
     * @return
     */
    @GET("/ancient/instrument/getInstrumentList")
    Observable<HttpBaseResult<InstrumentEntity[]>> getInstrumentCatelog();


    /**
     * 获取乐器列表
     * @param requestBody
     * @return
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForApp/getMasterCourseList")
    Observable<HttpBaseResult<InstrumentEntity[]>> getMasterCourseList(@Body RequestBody requestBody);

    /**
     * 获取热门搜索信息
     *
     * @return
     */
    @GET("/ancient/searchKeyword/list")
    Observable<HttpBaseResult<SearchEntity[]>> getHotSearchList();

    /**
     * 获取消息内容
     *
     * @return
     */
    @GET("/ancient/courseForAppWithTeacher/getMyMessage")
    Observable<HttpBaseResult<MineInfoEntity>> getMineInfo();

    /**
     * 第一次登陆所选相关信息
     *
     * @return
     */
    @GET("/ancient/item/list/ageGroup")
    Observable<HttpBaseResult<GuideBaseEntity[]>> getGuideAgeList();

    /**
     * One of several parameterless lookups under /ancient/item/list/; this one and the age-group,
     * student-level, label and zgxl lookups all decode into GuideBaseEntity arrays.
     */
    @GET("/ancient/item/list/teachLevel")
    Observable<HttpBaseResult<GuideBaseEntity[]>> getTeachLevel();

    /**
     * The path segment stulevel is lowercase, unlike ageGroup and teachLevel; Retrofit sends it
     * exactly as written.
     */
    @GET("/ancient/item/list/stulevel")
    Observable<HttpBaseResult<GuideBaseEntity[]>> getGuideLevelList();

    /**
     * Returns the label items as a GuideBaseEntity array; saving chosen labels goes through
     * saveTeacherLabel.
     */
    @GET("/ancient/item/list/labelType")
    Observable<HttpBaseResult<GuideBaseEntity[]>> getTeacherLabel();

    /**
     * Sends the caller's label selection as the request body; the payload returned is only a
     * string.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/teacher/user/editTeacherLabel")
    Observable<HttpBaseResult<String>> saveTeacherLabel(@Body RequestBody body);

    /**
     * Another item lookup, keyed zgxl, returning the same GuideBaseEntity array shape.
     */
    @GET("/ancient/item/list/zgxl")
    Observable<HttpBaseResult<GuideBaseEntity[]>> getHighestEducation();

    /**
     * addReView and delReView post to the save and delete paths of the same teacher-task resource;
     * both take a caller-built JSON body and return a string payload.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/myCourseTaskTeacher/saveMyCourseTaskTeacher")
    Observable<HttpBaseResult<String>> addReView(@Body RequestBody body);

    /**
     * Deletion counterpart of addReView; the target is identified only by the body.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/myCourseTaskTeacher/deleteMyCourseTaskTeacher")
    Observable<HttpBaseResult<String>> delReView(@Body RequestBody body);

    /**
     * 获取任务详情
     *
     * @return
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getTaskDetailForTeacher")
    Observable<HttpBaseResult<TaskReViewDetailsEntity>> getTaskReviewDetails(@Body RequestBody requestBody);

    /**
     * 获取客户端渲染信息
     *
     * @return
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getPortalCourseList")
    Observable<HttpBaseResult<HomeTotalEntity>> getHomeList(@Body RequestBody requestBody);


    /**
     * 从微信跳转到app上获取媒体列表
     */
    @GET("")
    Observable<JSONObject> getShowUrlList(@Url String url);

    /**
     * 获取已上传工具类型
     *
     * @return
     */
    @GET("/ancient/item/uploadList")
    Observable<HttpBaseResult<GuideBaseEntity[]>> getUploadFileSize();

    /**
     * Retrofit URL-encodes courseId into the path; a null value fails the request with an error
     * instead of sending it.
     */
    @GET("/ancient/courseForAppWithTeacher/getTeacherCourseInfoDetail/{courseId}")
    Observable<HttpBaseResult<CourseManageDetailsEntity>> getCourseManageDetails(@Path("courseId") String courseId);

    /**
     * Same courseId path shape as getCourseManageDetails, but returns the editable form as
     * CourseManageEditEntity.
     */
    @GET("/ancient/courseForAppWithTeacher/getTeacherCourseInfoDetailEdit/{courseId}")
    Observable<HttpBaseResult<CourseManageEditEntity>> getCourseManageEditDetails(@Path("courseId") String courseId);

    /**
     * POST without a body: Retrofit sends an empty request body, and version goes in the query
     * string.
     */
    @POST("/ancient/student/user/judgeAndIsExamineAndroid")
    Observable<HttpBaseResult<HomeMenuStuEntity>> getHomeYc(@Query("version") String version);

    /**
     * Identical to getHomeYc except for the HuaWei path suffix; the caller chooses which one to
     * call.
     */
    @POST("/ancient/student/user/judgeAndIsExamineAndroidHuaWei")
    Observable<HttpBaseResult<HomeMenuStuEntity>> getHomeYcHW(@Query("version") String version);

    /**
     * 获取电子谱子列表
     *
     * @return
     */
    @GET("/ancient/courseForAppWithTeacher/getListDataDetailByTeacher/{dataId}")
    Observable<HttpBaseResult<TeachMaterialCatalogueEntity>> getTeachMaterialDetails(@Path("dataId") String dataId);


    /**
     * Shares TeachMaterialCatalogueEntity with getTeachMaterialDetails but hits the modify path,
     * so one entity type carries both the view data and the edit data.
     */
    @GET("/ancient/courseForAppWithTeacher/getDataDetailForModify/{dataId}")
    Observable<HttpBaseResult<TeachMaterialCatalogueEntity>> getTeachMaterialManageDetails(@Path("dataId") String dataId);

    /**
     * getTeachStyle and getTeachType use the item-list lookup but decode into PianoPurposeEntity
     * arrays instead of GuideBaseEntity.
     */
    @GET("/ancient/item/list/dataStyle")
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getTeachStyle();

    /**
     * The item key here is dataType, the same name createTeaching sends as a query key.
     */
    @GET("/ancient/item/list/dataType")
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getTeachType();

    /**
     * 我的课程 start
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/addMyCourseByFree")
    Observable<HttpBaseResult<String>> addCourseByFree(@Body RequestBody body);


    /**
     * 订单购买
     *
     * @return
     */
    @Headers("Accept:application/json")
    @POST("/ancient/goods/order/buy")
    Observable<HttpBaseResult<PayAliEntity>> buyCourseOrOpern(@Body RequestBody requestBody);

    /**
     * 订单购买微信
     *
     * @return
     */
    @Headers("Accept:application/json")
    @POST("/ancient/goods/order/buy")
    Observable<HttpBaseResult<PayWxEntity>> buyCourseOrOpernByWx(@Body RequestBody requestBody);

    /**
     * orderId is an int, so it is always present in the path; the POST carries an empty body.
     */
    @POST("/ancient/goods/order/cancel/{orderId}")
    Observable<HttpBaseResult<String>> cancelOrder(@Path("orderId") int orderId);

    /**
     * repayOrder and repayWxOrder hit the same path; this one decodes the payload as a plain
     * string, while repayWxOrder decodes it as PayWxParamEntity, so the caller picks the variant
     * whose payload type it needs.
     */
    @POST("/ancient/goods/order/repay/{orderId}")
    Observable<HttpBaseResult<String>> repayOrder(@Path("orderId") int orderId);

    /**
     * 订单二次付款接口-获取微信参数
     *
     * @param orderId
     * @return
     */
    @POST("/ancient/goods/order/repay/{orderId}")
    Observable<HttpBaseResult<PayWxParamEntity>> repayWxOrder(@Path("orderId") int orderId);

    /**
     * 我的课程 end
     */


    //**********************************************乐库
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/list_music_library2")
    Observable<HttpBaseResult<PractiseMusicTeacherEntity[]>> getMusicList(@Body RequestBody requestBody);

    /**
     * Posts to list_music_library, whereas getMusicList posts to list_music_library2; both take
     * their filter in the body and return the same array type.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/list_music_library")
    Observable<HttpBaseResult<PractiseMusicTeacherEntity[]>> getMusicMineSelfList(@Body RequestBody requestBody);

    @POST("/ancient/music_library/addMusicLibraryByteacher")
    Observable<HttpBaseResult<CreateTeachEntity>> createMus(@Body MultipartBody file);


    /**
     * 测评库
     */
    @Headers("Accept:application/json")
    @POST("/ancient/knowledgePoint/getKnowledgePointListForPagination")
    Observable<HttpBaseResult<PractiseItemPageEntity>> getPractiseSearchListList(@Body RequestBody requestBody);

    /**
     * Returns the teacher's test list in the same paged PractiseItemPageEntity as the
     * knowledge-point search above.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getTestList")
    Observable<HttpBaseResult<PractiseItemPageEntity>> getPractiseItemList(@Body RequestBody requestBody);

    /**
     * Fetches one test item in detail; its id travels in the JSON body.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getTestDetail")
    Observable<HttpBaseResult<PractiseItemEntity>> getPractiseItemDetail(@Body RequestBody requestBody);

    /**
     * Parameterless GET returning an array of PractiseRootEntity.
     */
    @GET("/ancient/courseForAppWithTeacher/getTestRootList")
    Observable<HttpBaseResult<PractiseRootEntity[]>> getPractiseRootList();

    /**
     * Takes its selection from the JSON body and returns a bare array rather than a paged entity.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/getTestNodeList")
    Observable<HttpBaseResult<PractiseNodeEntity[]>> getPractiseNodeList(@Body RequestBody requestBody);


    //获取音乐信息，歌手歌曲
    @GET("/ancient/music_library/getMusiclibraryInfoAbout")
    Observable<HttpBaseResult<MusicInfoAboutEntity>> getMusicInfoAbout();

    /**
     * 获取未读消息数量
     *
     * @return
     */
    @GET("/ancient/noticeSendedRecord/unread_count")
    Observable<HttpBaseResult<String>> getUnreadNoticeCount();

    /**
     * 获取消息未读列表
     *
     * @return
     */
    @GET("/ancient/noticeSendedRecord/page")
    Observable<HttpBaseResult<NoticePageEntity>> getUserNoticeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("sortBy") int sortBy, @Query("userId") int userId, @Query("orderBy") String orderBy);

    /**
     * Marking a notice as read is a GET here; the record id goes into the path, and a null id
     * fails the request with an error.
     */
    @GET("/ancient/noticeSendedRecord/mark_read/{noticeRecordId}")
    Observable<HttpBaseResult<String>> setNoticeRead(@Path("noticeRecordId") String noticeRecordId);

    /**
     * The payload is an array of strings decoded directly inside the envelope.
     */
    @GET("/ancient/notice/group_tag")
    Observable<HttpBaseResult<String[]>> getUserGroupTag();

    /**
     * Annotation order does not matter to Retrofit; this is a GET that carries an Accept:
     * application/json header and the id in the path.
     */
    @GET("/ancient/music_library/modifyMusicLibraryByStatus/{id}")
    @Headers("Accept:application/json")
    Observable<HttpBaseResult<String>> editStatus(@Path("id") String id);

    /**
     * Same shape as editStatus, but on the courseForAppWithTeacher data path.
     */
    @GET("/ancient/courseForAppWithTeacher/modifyDataByStatus/{id}")
    @Headers("Accept:application/json")
    Observable<HttpBaseResult<String>> editStatusJC(@Path("id") String id);

    /**
     * 版本升级
     *
     * @param category app类型
     * @return
     */
    @GET("/ancient/version/category/{category}")
    Observable<HttpBaseResult<AppVersionInfoEntity>> getAppVersionInfo(
            @Path("category") int category);

    /**
     * 学生列表
     *
     * @return
     */
    @GET("/ancient/student/user/listOrganStudentListByTeacher")
    Observable<HttpBaseResult<BasePageBean<StudentEntity>>> getStudentList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("searchText") String phone);

    /**
     * 创建会议室
     *
     * @param chapterId
     * @return
     */
    @POST("/ancient/meeting/room")
    Observable<HttpBaseResult<String>> createMeetingRoom(@Query("chapterId") String chapterId);

    /**
     * 关闭会议室
     *
     * @param chapterId
     * @return
     */
    @DELETE("/ancient/meeting/dismiss_room")
    Observable<HttpBaseResult<String>> destroyMeetingRoom(@Query("chapterId") String chapterId);

    /**
     * 会议室列表
     *
     * @return
     */
    @POST("/ancient/meetting/getMeetingList")
    Observable<HttpBaseResult<MeetingTestEntity[]>> getMeetingList();

    /**
     * Parameterless GET returning an array of LiveInfoEntity.
     */
    @GET("/ancient/meeting/curr_user/live_list")
    Observable<HttpBaseResult<LiveInfoEntity[]>> getLiveList();

    /**
     * 获取签名
     *
     * @return "
     */
    @GET("/ancient/meeting/user_sig")
    Observable<HttpBaseResult<String>> getTxSign(@Query("courseId") String courseId);

    /**
     * 获取请求房间信息
     *
     * @param courseId 课节id
     * @return "
     */
    @GET("/ancient/meeting/room_id")
    Observable<HttpBaseResult<String>> getMeetingRoom(@Query("courseId") String courseId);

    /**
     * 获取token进入会议-tx通用
     *
     * @param meetingId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/ancient/meetting/getJoinMeetingToken")
    Observable<HttpBaseResult<MeetingTestDetailEntity>> getMeetingDetail(@Field("meetingId") String meetingId,
                                                                         @Field("userId") String userId);

    ////**********************************************发布
    @Headers("Accept:application/json")
    @POST("/ancient/dataInfo/multiple_remove_data")
    Observable<HttpBaseResult<String>> delTeaching(@Body RequestBody body);

    /**
     * POST with only a path id; Retrofit sends an empty body despite the JSON Accept header.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/music_library/delete_music_library/{id}")
    Observable<HttpBaseResult<String>> delMus(@Path("id") String id);

    /**
     * downMus and downTeaching call submitDown on the music-library and data-info resources, each
     * with a caller-built JSON body.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/music_library/submitDown")
    Observable<HttpBaseResult<String>> downMus(@Body RequestBody body);

    /**
     * Data-info counterpart of downMus.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/dataInfo/submitDown")
    Observable<HttpBaseResult<String>> downTeaching(@Body RequestBody body);

    @Multipart
    @POST("/ancient/courseForAppWithTeacher/appendDataAndFiles")
    Observable<HttpBaseResult<String>> createTeaching(@Query("id") String id, @Query("catalogType") String catalogType, @Query("name") String name,
                                                      @Query("author") String author, @Query("dataType") String dataType, @Query("dataStyle") String dataStyle,
                                                      @Query("sfyxxz") String sfyxxz, @Query("dataRemark") String dataRemark,
                                                      @Part MultipartBody.Part video, @Part MultipartBody.Part audio, @Part List<MultipartBody.Part> pdf);

    @POST("/ancient/courseForAppWithTeacher/appendDataAndFiles")
    Observable<HttpBaseResult<CreateTeachEntity>> createTeaching(@Body MultipartBody body);

    /**
     * Edit counterpart of the MultipartBody createTeaching; it posts to modifyDataAndFiles and
     * returns a string payload.
     */
    @POST("/ancient/courseForAppWithTeacher/modifyDataAndFiles")
    Observable<HttpBaseResult<String>> updateTeaching(@Body MultipartBody body);

    /**
     * 电子谱 发布上架
     *
     * @param body
     */
    @Headers("Accept:application/json")
    @POST("/ancient/course/modifydown")
    Observable<HttpBaseResult<String>> courseDown(@Body RequestBody body);

    //********************************************************全局
    @Headers("Accept:application/json")
    @POST("/ancient/teacher/user/editTeacherZzry")
    Observable<HttpBaseResult<String>> commitZzry(@Body RequestBody body);

    /**
     * Both generate calls, this one and createReviewTask, are parameterless GETs that return an
     * Integer payload.
     */
    @GET("/ancient/userTeacherZzry/generateUserTeacherZzry")
    Observable<HttpBaseResult<Integer>> createZzry();

    /**
     * Same Integer-returning GET shape as createZzry, on the teacher task-video path.
     */
    @GET("/ancient/myCourseTaskTeacherVideo/generateCourseTaskTeacher")
    Observable<HttpBaseResult<Integer>> createReviewTask();

    //********************************我的
    @GET("/ancient/user/info")
    Observable<HttpBaseResult<UserInfoEntity>> getUserInfo();

    /**
     * Posts the device token data as JSON; delDeviceToken removes an entry by id through a GET
     * path instead.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/umengDeviceToken/saveOrUpdateUmengDeviceToken")
    Observable<HttpBaseResult<String>> saveDeviceToken(@Body RequestBody body);

    /**
     * Removal is a GET with the id as a path segment.
     */
    @GET("/ancient/umengDeviceToken/deleteUmengDeviceToken/{id}")
    Observable<HttpBaseResult<String>> delDeviceToken(@Path("id") String id);

    /**
     * openType is an int path segment, so it is always sent; Retrofit gives this DELETE no body.
     */
    @DELETE("/ancient/student/user/unbind/social/{openType}")
    Observable<HttpBaseResult<String>> unbindThirdAccount(@Path("openType") int openType);

    /**
     * addCollect and cancelCollect post caller-built JSON bodies to the save and delete paths of
     * teacherCollection.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/teacherCollection/saveTeacherCollection")
    Observable<HttpBaseResult<String>> addCollect(@Body RequestBody body);

    /**
     * Delete counterpart of addCollect.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/teacherCollection/deleteTeacherCollection")
    Observable<HttpBaseResult<String>> cancelCollect(@Body RequestBody body);

    /**
     * Posts the appointment status change as JSON; the payload is a string.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/appointmentStudent/editAppointmentStudentByStatus")
    Observable<HttpBaseResult<String>> acceptAppointment(@Body RequestBody body);

    /**
     * PUT with a caller body; getLoginTeacherInfo reads from the same teacher/user resource.
     */
    @PUT("/ancient/teacher/user/edit")
    Observable<HttpBaseResult<String>> editLoginTeacherInfo(@Body RequestBody body);

    /**
     * The response type is the nested MakeAppointmentEntity.DetailBean, not the outer entity.
     */
    @GET("/ancient/appointmentStudent/getAppointmentTeacherByDetailAndTeacher/{id}")
    Observable<HttpBaseResult<MakeAppointmentEntity.DetailBean>> getMakeAppointmentDetails(@Path("id") String id);

    /**
     * getUserInfo, getLoginStudentInfo and getLoginTeacherInfo all decode into UserInfoEntity,
     * from the user, student and teacher paths respectively.
     */
    @GET("/ancient/student/user/info")
    Observable<HttpBaseResult<UserInfoEntity>> getLoginStudentInfo();

    /**
     * Edits the student profile via PUT with a caller body, mirroring editLoginTeacherInfo.
     */
    @PUT("/ancient/student/user/edit")
    Observable<HttpBaseResult<String>> editLoginStudentInfo(@Body RequestBody body);

    /**
     * Sends a JSON body with an Accept header to the student password path.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/user/studentPassword")
    Observable<HttpBaseResult<String>> setLoginPwd(@Body RequestBody body);

    /**
     * Reads the teacher profile into the same UserInfoEntity as the other user-info calls.
     */
    @GET("/ancient/teacher/user/info")
    Observable<HttpBaseResult<UserInfoEntity>> getLoginTeacherInfo();


    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);


    /**
     * getStudentOrgan and getTeacherOrgan both return OrganEntity arrays; changeOrgan selects one
     * by id.
     */
    @GET("/ancient/student/user/organization/list")
    Observable<HttpBaseResult<OrganEntity[]>> getStudentOrgan();

    /**
     * Teacher-side organization list, decoded like the student one.
     */
    @GET("/ancient/teacher/user/organization/list")
    Observable<HttpBaseResult<OrganEntity[]>> getTeacherOrgan();

    /**
     * organizationId is URL-encoded into the path; a null value fails the request before it is
     * sent.
     */
    @PUT("/ancient/user/organization/selected/{organizationId}")
    Observable<HttpBaseResult<String>> changeOrgan(@Path("organizationId") String organizationId);

    /**
     * Deletes files of a teaching item through a POSTed JSON body, not a DELETE request.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/deleteFileByDataInfoIdAndFileId")
    Observable<HttpBaseResult<String>> teachingDelFiles(@Body RequestBody body);

    /**
     * Posts a JSON body to studentCollection and returns a string payload; iSCancellation reads
     * from the neighbouring studentIsCollection path with a GET.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/student/user/studentCollection")
    Observable<HttpBaseResult<String>> cancellation(@Body RequestBody body);

    /**
     * Parameterless GET returning a string payload.
     */
    @GET("/ancient/student/user/studentIsCollection")
    Observable<HttpBaseResult<String>> iSCancellation();

    /**
     * The id goes into the path, and the courseware file data arrives as WareFileEntity.
     */
    @GET("/ancient/courseForApp/getCourseChapterCoursewareFileByApp/{id}")
    Observable<HttpBaseResult<WareFileEntity>> getWareFile(@Path("id") String id);

    //*************************************授课
    @PUT("/ancient/student/user/bind/mobile")
    Observable<HttpBaseResult<String>> bindPhone(@Body RequestBody body);

    /**
     * Parameterless GET on the same bind/mobile area that bindPhone writes with a PUT.
     */
    @GET("/ancient/student/user/is/bind/mobile")
    Observable<HttpBaseResult<String>> isBindPhone();

    /**
     * Posts a JSON body to isNewPassword and gets a string back.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/user/isNewPassword")
    Observable<HttpBaseResult<String>> idSetPwd(@Body RequestBody body);

    /**
     * The Java parameter is named dataId but fills the commentId path segment, so the value must
     * be a comment id.
     */
    @GET("/ancient/courseForAppWithTeacher/getCourseCommentDetailForTeacherApp/{commentId}")
    Observable<HttpBaseResult<LeaveMessageReplyEntity>> leaveMessageInfo(@Path("commentId") String dataId);

    /**
     * addReply and delReply post JSON bodies to create and remove comment replies.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseComment/generateCourseCommentReply")
    Observable<HttpBaseResult<String>> addReply(@Body RequestBody body);

    /**
     * Removal counterpart of addReply; the reply to remove is named only in the body.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseComment/removeCourseCommentReplyById")
    Observable<HttpBaseResult<String>> delReply(@Body RequestBody body);

    /**
     * regType is a primitive and always sent; if openId or unionId is null, Retrofit leaves that
     * key out of the query.
     */
    @GET("/ancient/student/user/check/social")
    Observable<HttpBaseResult<String>> checkThirdState(@Query("openId") String openId, @Query("regType") int regType, @Query("unionId") String unionId);

    /**
     * Unlike most update calls here, this one returns the full BaseCourseDetailEntity, the same
     * type as getCourseDetail.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/courseForAppWithTeacher/updateCourseStudyStatus")
    Observable<HttpBaseResult<BaseCourseDetailEntity>> updateStudyState(@Body RequestBody body);

    /**
     * DELETE with no parameters and no body; the payload is a string.
     */
    @DELETE("/ancient/token/logout")
    Observable<HttpBaseResult<String>> logout();

    /**
     * PUT without a body: Retrofit sends an empty request body, and a string payload comes back in
     * the envelope.
     */
    @PUT("/ancient/token/refresh")
    Observable<HttpBaseResult<String>> refreshToken();

    /**
     * Browsing-history removal uses a POST whose JSON body describes what to delete.
     */
    @Headers("Accept:application/json")
    @POST("/ancient/browseHistory/deleteBrowseHistory")
    Observable<HttpBaseResult<String>> delLookHistory(@Body RequestBody body);

    /**
     * No Accept header is declared here, unlike most JSON POSTs, so only the body's own media type
     * accompanies the request.
     */
    @POST("/ancient/student/user/social/register")
    Observable<HttpBaseResult<String>> registerThird(@Body RequestBody body);

    /**
     * PUT with a caller body on the bind/social path, the counterpart of unbindThirdAccount's
     * DELETE.
     */
    @PUT("/ancient/student/user/bind/social")
    Observable<HttpBaseResult<String>> bindThird(@Body RequestBody body);

}
